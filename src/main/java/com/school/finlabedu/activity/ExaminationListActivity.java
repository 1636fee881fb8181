/*
 * Lists the exam papers of one subject and opens the one the user picks. The intent's type sets
 * the toolbar title and the adapter: "1" groups papers under two expandable headers, and any other
 * value shows a flat list. The code needs initView to run before initData, because getData's
 * callback fills whichever adapter initView created. A paper's enter button leads through
 * getExaminationData to getExaminationContentData. That method stores the paper in the
 * ExaminationDataManager singleton and starts ExaminationContentActivity only when the paper has
 * items.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ExaminationCompleteListAdapter;
import com.school.finlabedu.adapter.ExaminationOtherListAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.ExaminationSelectDialog;
import com.school.finlabedu.entity.ExaminationContentEntity;
import com.school.finlabedu.entity.ExaminationListEntity;
import com.school.finlabedu.entity.ExaminationListParentEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;
import com.school.finlabedu.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

public class ExaminationListActivity extends BaseActivity {
    @BindView(R.id.rvList)
    RecyclerView                      rvList;
    private CommonToolbar             toolbar;
    private ExaminationCompleteListAdapter completeAdapter;
    private ExaminationOtherListAdapter otherAdapter;
    /**
     * A missing or empty value is replaced by "0", which falls into the flat-list branch and
     * leaves the title unset.
     */
    private String                    type;//1整套试题，2高频考点，3章节试题
    private String subjectId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_examination_list;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        // Replacing null avoids the NullPointerException that a Java switch on a null String
        // throws in initToolbar.
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Only "1" uses the grouped adapter, while "2", "3", "0" and any other value share the
        // flat adapter, so only one of the two adapter fields is ever non-null.
        if (("1").equals(type)) {//整套
            initCompleteAdapter();
        } else {
            initOtherAdapter();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        subjectId = getIntent().getStringExtra("subjectId");
        getData();
    }

    private void initToolbar() {
        toolbar = new CommonToolbar(this).setTitleBold().setLeftPicture(R.drawable.icon_toolbar_return).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Values other than 1 to 3 match no case, so the toolbar keeps no title text.
        switch (type) {
            case "1":
                toolbar.setTitleText("整套试题");
                break;
            case "2":
                toolbar.setTitleText("高频考点");
                break;
            case "3":
                toolbar.setTitleText("章节试题");
                break;
        }
    }

    private void initCompleteAdapter() {
        // Created with no data, and filled later when getData's request succeeds.
        completeAdapter = new ExaminationCompleteListAdapter(null);
        rvList.setAdapter(completeAdapter);
        completeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvInto:
                        // The grouped list holds header entities as well as paper rows, so the
                        // item is cast only after the type check.
                        if (completeAdapter.getItem(position) instanceof ExaminationListEntity.RowsBean) {
                            ExaminationListEntity.RowsBean rowsBean = (ExaminationListEntity.RowsBean) completeAdapter.getItem(position);
                            // Whole papers always open in test mode, since isExercise is false.
                            getExaminationData(rowsBean.getId(), false);
                        }
                        break;
                }
            }
        });
    }

    private void initOtherAdapter() {
        otherAdapter = new ExaminationOtherListAdapter(R.layout.item_examination_other_list, null);
        rvList.setAdapter(otherAdapter);
        otherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvInto:
                        // Only chapter papers ask the user to choose between exercise and test
                        // mode, and every other type opens straight in test mode.
                        if (("3").equals(type)) {
                            //章节练习
                            ExaminationSelectDialog dialog = new ExaminationSelectDialog();
                            dialog.show(getSupportFragmentManager(), "ExaminationSelectDialog");
                            // The listener is set after show, and both callbacks capture position
                            // and read the item only when a dialog button is pressed.
                            dialog.setListener(new ExaminationSelectDialog.OnClickListener() {
                                @Override
                                public void onClickExercise() {
                                    dialog.dismiss();
                                    getExaminationData(otherAdapter.getItem(position).getId(), true);
                                }

                                @Override
                                public void onClickTest() {
                                    dialog.dismiss();
                                    getExaminationData(otherAdapter.getItem(position).getId(), false);
                                }
                            });
                        } else {
                            getExaminationData(otherAdapter.getItem(position).getId(), false);
                        }
                        break;
                }
            }
        });
    }

    private void getData() {
        // The same type string sent to the server also decides below which adapter receives the
        // rows.
        HttpUtils.getExaminationList(subjectId, type, this, new IrregularDefaultObserver<ExaminationListEntity>(this) {
            @Override
            public void onRequestResultSuccess(ExaminationListEntity examinationListEntity) {
                if (("1").equals(type)) {
                    ExaminationListParentEntity mockTestListParentEntity = new ExaminationListParentEntity("模拟试题");
                    ExaminationListParentEntity pastPaperListParentEntity = new ExaminationListParentEntity("历年真题");

                    for (ExaminationListEntity.RowsBean row : examinationListEntity.getRows()) {
                        // Classification 2 goes to the past-paper group, and every other value
                        // goes to the mock group, for example classifications 1, 2, 2, 3 give mock
                        // two rows and past two rows.
                        if (2 == row.getClassification()) {
                            pastPaperListParentEntity.addSubItem(row);
                        } else {
                            mockTestListParentEntity.addSubItem(row);
                        }
                    }

                    // The mock header is always first and the past-paper header second, and both
                    // are added even when one has no rows.
                    List list = new ArrayList<>();
                    list.add(mockTestListParentEntity);
                    list.add(pastPaperListParentEntity);
                    completeAdapter.setNewData(list);
                    // Expanding all headers shows every paper without the user opening a group.
                    completeAdapter.expandAll();
                } else {
                    otherAdapter.setNewData(examinationListEntity.getRows());
                }
            }

            @Override
            public void onRequestResultFail(ExaminationListEntity examinationListEntity) {
                // Any failed list request shows the "no paper" toast, and the list keeps whatever
                // it showed before.
                ToastUtils.showShortToast(getContext(), "暂无试卷");
            }
        });
    }

    /**
     * 判断是否已做过该试卷，成功时保存答题记录 id，随后都获取试题内容
     */
    private void getExaminationData(final String paperId, final boolean isExercise) {
        // Both outcomes go on to load the content, so a failed check only means no record id is
        // stored here.
        HttpUtils.isTakeTheExam(paperId, this, new IrregularDefaultObserver<String>() {
            @Override
            public void onRequestResultSuccess(String s) {
                ExaminationDataManager.getInstance().setRecordId(s);
                getExaminationContentData(paperId, isExercise);
            }

            @Override
            public void onRequestResultFail(String s) {
                getExaminationContentData(paperId, isExercise);
            }
        });
    }

    /**
     * 获取试题内容的接口
     */
    private void getExaminationContentData(String paperId, boolean isExercise) {
        HttpUtils.getExaminationContentData(paperId, this, new IrregularDefaultObserver<ExaminationContentEntity>(this) {
            @Override
            public void onRequestResultSuccess(ExaminationContentEntity examinationContentEntity) {
                // Two emptiness checks apply: the raw detail list in the response, then the item
                // list the manager exposes after setEntity, and either being empty shows the "no
                // paper" toast.
                if (examinationContentEntity.getDetailsexaminationpapersEntities().size() == 0) {
                    ToastUtils.showShortToast(getContext(), "暂无试卷");
                } else {
                    // The mode and the entity are stored in the singleton before the item list is
                    // read, because the next screen gets its data from there.
                    ExaminationDataManager.getInstance().setExercise(isExercise);
                    ExaminationDataManager.getInstance().setEntity(examinationContentEntity);
                    if (ExaminationDataManager.getInstance().getItemList() == null || ExaminationDataManager.getInstance().getItemList().size() == 0) {
                        ToastUtils.showShortToast(getContext(), "暂无试卷");
                    } else {
                        // The intent carries no extras, so ExaminationContentActivity depends
                        // entirely on the state just written to ExaminationDataManager.
                        startActivity(new Intent(getActivity(), ExaminationContentActivity.class));
                    }
                }
            }

            @Override
            public void onRequestResultFail(ExaminationContentEntity examinationContentEntity) {
                ToastUtils.showShortToast(getContext(), "暂无试卷");
            }
        });
    }
}
