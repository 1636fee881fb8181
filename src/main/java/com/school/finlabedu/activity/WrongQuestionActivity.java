/*
 * Shows a subject's wrong questions in one RecyclerView with two tabs: a flat list of every
 * question, and a list grouped by knowledge point. getData fetches the questions for subjectId,
 * fills the flat adapter and rebuilds the groups. A group's children are taken from the flat
 * adapter's data the first time that group is expanded. A successful single delete, a successful
 * delete-all, or a RESULT_OK return from the detail screen each call getData again, so both tabs
 * are rebuilt from the server list rather than edited in place.
 */
package com.school.finlabedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.WrongQuestionAllAdapter;
import com.school.finlabedu.adapter.WrongQuestionClassificationAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.WrongQuestionEntity;
import com.school.finlabedu.entity.WrongQuestionParentEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.view.CommonToolbar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WrongQuestionActivity extends BaseActivity {

    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvClassification)
    TextView tvClassification;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Backs the 全部 tab, and its data list is also where the classification groups take their
     * children from.
     */
    private WrongQuestionAllAdapter allAdapter;
    /**
     * Backs the 分类 tab; its top-level items are WrongQuestionParentEntity groups, one per distinct
     * knowledge point.
     */
    private WrongQuestionClassificationAdapter classificationAdapter;

    /**
     * Subject whose questions are shown; it is read from the launching intent and reused for every
     * reload and delete request.
     */
    private String subjectId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wrong_question;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when opening a question's detail page; only a RESULT_OK
        // return reloads, and any other return keeps the current lists.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            getData(subjectId);
        }
    }

    @OnClick({R.id.tvAll, R.id.tvClassification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                switchAll();
                break;
            case R.id.tvClassification:
                switchClassification();
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        initToolbar();
        initAdapter();
        // The 全部 tab is selected before any data has arrived, so the empty flat adapter shows
        // until getData fills it.
        switchAll();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra yields null when the caller set no subjectId, and that null is then
        // passed on to every request.
        subjectId = getIntent().getStringExtra("subjectId");
        getData(subjectId);
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("错题集")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightPicture(R.drawable.icon_my_order_delect)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete-all runs only from the confirm button; the cancel button just
                        // closes the dialog.
                        DialogUtils.selectDialog(getContext(), "是否删除全部问题",
                                17, "取消", "确定", false, false,
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        DialogUtils.dismissSelectDialog();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        DialogUtils.dismissSelectDialog();
                                        delectAll(subjectId);
                                    }
                                });
                    }
                });
    }

    private void initAdapter() {
        // One layout manager serves both adapters, because the tabs swap adapters on this same
        // RecyclerView.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        //全部
        allAdapter = new WrongQuestionAllAdapter(R.layout.item_wrong_question_all, null);
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WrongQuestionContentActivity.class);
                // The item goes in as a Serializable extra, which WrongQuestionEntity is.
                intent.putExtra("data", allAdapter.getItem(position));
                intent.putExtra("subjectId", subjectId);
                // Request code 100 lets onActivityResult recognise this return and reload the
                // list.
                startActivityForResult(intent, 100);
            }
        });

        allAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelect:
                        // Only the row's delete icon is handled; other child views fall through
                        // with no action.
                        DialogUtils.selectDialog(getContext(), "是否删除该问题", 17, "取消",
                                "确定", false, false, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        DialogUtils.dismissSelectDialog();
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        DialogUtils.dismissSelectDialog();
                                        // The question's id and its type, turned into a string by
                                        // concatenation, are sent together with the subject;
                                        // position is the one captured when the icon was tapped.
                                        delect(subjectId, allAdapter.getItem(position).getQuestionsId(), allAdapter.getItem(position).getQuestiontype() + "");
                                    }
                                });
                        break;
                }
            }
        });
        //根据分类
        classificationAdapter = new WrongQuestionClassificationAdapter(null);
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only group rows react to taps; question rows under an expanded group are not
                // WrongQuestionParentEntity and are ignored.
                if (classificationAdapter.getItem(position) instanceof WrongQuestionParentEntity) {
                    WrongQuestionParentEntity entity = (WrongQuestionParentEntity) classificationAdapter.getItem(position);
                    if (entity.isExpanded()) {
                        // notifyItemChanged redraws the group row itself after it is collapsed or
                        // expanded.
                        adapter.collapse(position);
                        adapter.notifyItemChanged(position);
                    } else {
                        // Children are attached only while the group has none, so repeated expands
                        // add no duplicates. Example: a flat list with knowledge points A, B, A
                        // gives group A two children and group B one child, on the first expand of
                        // each.
                        if (entity.getSubItems() == null || entity.getSubItems().size() == 0) {
                            for (WrongQuestionEntity data : allAdapter.getData()) {
                                // Matching uses exact string equality between the group title and
                                // each question's knowledge point.
                                if (entity.getTitle().equals(data.getTopics().getKnowledgePoints())) {
                                    entity.addSubItem(data);
                                }
                            }
                        }
                        adapter.expand(position);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    private void switchAll() {
        // The selected tab gets white text and its selected background, and the other gets grey
        // text and its unselected background; switchClassification mirrors this.
        tvAll.setTextColor(0xffffffff);
        tvClassification.setTextColor(Color.parseColor("#888888"));
        tvAll.setBackgroundResource(R.drawable.bg_btn_wrong_question_all_selected);
        tvClassification.setBackgroundResource(R.drawable.bg_btn_wrong_question_classification_unselect);
        // Each tab's data lives in its own adapter, so switching tabs does not refetch anything.
        rvList.setAdapter(allAdapter);
    }

    private void switchClassification() {
        tvAll.setTextColor(Color.parseColor("#888888"));
        tvClassification.setTextColor(0xffffffff);
        tvAll.setBackgroundResource(R.drawable.bg_btn_wrong_question_all_unselect);
        tvClassification.setBackgroundResource(R.drawable.bg_btn_wrong_question_classification_selected);
        rvList.setAdapter(classificationAdapter);
    }

    /**
     * 全部错题
     */
    private void getData(String subjectId) {
        // The response is a plain list of WrongQuestionEntity, unlike the delete calls, which
        // receive a Response.
        HttpUtils.getWrongQuestionData(subjectId, this, new IrregularDefaultObserver<List<WrongQuestionEntity>>(this) {
            @Override
            public void onRequestResultSuccess(List<WrongQuestionEntity> response) {
                // The flat tab takes the server list as it is.
                allAdapter.setNewData(response);
                // One group per knowledge point for the "分类" tab; its questions are added on
                // the first expand.
                List<MultiItemEntity> groups = new ArrayList<>();
                // The LinkedHashSet makes each knowledge point yield one group, in the order it
                // first appears; add returns false for a repeat, which skips it.
                Set<String> titles = new LinkedHashSet<>();
                for (WrongQuestionEntity data : response) {
                    if (titles.add(data.getTopics().getKnowledgePoints())) {
                        groups.add(new WrongQuestionParentEntity(data.getTopics().getKnowledgePoints()));
                    }
                }
                // New parent entities replace the old ones, so children cached before the reload
                // are dropped and taken again from the fresh flat list on the next expand.
                classificationAdapter.setNewData(groups);
            }

            @Override
            public void onRequestResultFail(List<WrongQuestionEntity> response) {
            }
        });
    }

    /**
     * 删除-根据问题id
     */
    private void delect(String subjectId, String questionId, String questionType) {
        // Deletes one question on the server; on success the whole list is fetched again rather
        // than the row being removed locally.
        HttpUtils.delectWrongQuestion(subjectId, questionId, questionType, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "删除成功");
                // subjectId here is the parameter, which callers pass from the field.
                getData(subjectId);
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 删除-全部删除
     */
    private void delectAll(String subjectId) {
        // Removes every wrong question of the subject, then fetches again, so both tabs show
        // whatever the server now returns.
        HttpUtils.delectAllWrongQuestion(subjectId, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "删除成功");
                getData(subjectId);
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }
}
