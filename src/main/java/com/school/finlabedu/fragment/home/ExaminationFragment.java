/*
 * Shows the exam home screen for one chosen subject: three paper categories with their counts,
 * plus time-used, completion and correctness figures. initData first fills placeholder rows and
 * then asks for industries. The industry reply picks an industry and asks for its subjects. The
 * subject reply selects the first subject and asks for the three paper counts and, when logged in,
 * the three figures. The picker popup lets the user switch industry, which reloads subjects, or
 * subject, which reloads all six values. Every callback shares industryId, subjectId, industryList
 * and subjectList, and each request reads subjectId at the moment it is sent.
 */
package com.school.finlabedu.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.ExaminationListActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.WrongQuestionActivity;
import com.school.finlabedu.adapter.ExaminationHomeAdapter;
import com.school.finlabedu.adapter.ExaminationHomeSubjectAdapter;
import com.school.finlabedu.adapter.MyExaminationIndustryAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.ExaminationHomeEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.SubjectEntity;
import com.school.finlabedu.entity.TestpaperEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.UnitTransformUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;
import com.school.finlabedu.utils.data.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExaminationFragment extends BaseFragment {

    @BindView(R.id.tvIndustry)
    TextView tvIndustry;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvCorrect)
    TextView tvCorrect;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Holds the three rows built by setData. getItem1Data, getItem2Data and getItem3Data update
     * rows 0, 1 and 2 by position, so that order must be kept.
     */
    private ExaminationHomeAdapter homeAdapter;

    /**
     * The popup's views and adapters are created again each time the popup opens. The two lists
     * below outlive the popup, so the selection flags carry over between openings.
     */
    private RecyclerView rvIndustryList;
    private MyExaminationIndustryAdapter industryAdapter;
    private RecyclerView rvSubjectList;
    private ExaminationHomeSubjectAdapter subjectAdapter;
    private List<IndustryEntity> industryList;
    private List<SubjectEntity.RowsBean> subjectList;

    /**
     * Set from HomeActivity or from the first industry in the reply, then changed by taps in the
     * popup. It is the only input to the subject request.
     */
    private String industryId;
    /**
     * The selected subject. It is read by every figure and paper-count request and is passed to
     * both launched activities. It stays null until a subject reply with at least one row arrives.
     */
    private String subjectId;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_examination;
    }

    /**
     * Both ids reach this single method and are told apart by view id. The wrong-question screen
     * opens only when MyAppUtils.isLogined returns true, and it receives the current subjectId.
     */
    @OnClick({R.id.tvIndustry, R.id.ivWrongQuestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvIndustry:
                showIndustryPopupWindow();
                break;
            case R.id.ivWrongQuestion:
                if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                    Intent intent = new Intent(getContext(), WrongQuestionActivity.class);
                    intent.putExtra("subjectId", subjectId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setData writes into homeAdapter, so initAdapter (called from initView) must already have
        // run.
        setData();
        getIndustryData();
    }

    private void initAdapter() {
        homeAdapter = new ExaminationHomeAdapter(R.layout.item_examination_home, null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tvInto:
                        if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                            Intent intent = new Intent(getContext(), ExaminationListActivity.class);
                            intent.putExtra("subjectId", subjectId);
                            // Maps the list position to the type code that ExaminationListActivity
                            // receives: row 0 becomes "3", row 1 becomes "1", row 2 becomes "2".
                            // These are the same codes the paper-count requests use for those
                            // rows.
                            switch (i) {
                                case 0:
                                    intent.putExtra("type", "3");
                                    break;
                                case 1:
                                    intent.putExtra("type", "1");
                                    break;
                                case 2:
                                    intent.putExtra("type", "2");
                                    break;
                                case 3:
                                    ToastUtils.showShortToast(getContext(), "本功能暂未开放");
                                    break;
                            }
                            // tvIndustry shows the selected subject's name, so the next screen
                            // receives that name through ExaminationDataManager.
                            ExaminationDataManager.getInstance().setSubjectName(tvIndustry.getText().toString());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The counts start as placeholders and are replaced when the paper-count replies arrive. Each
     * row's position fixes which request updates it.
     */
    private void setData() {
        List<ExaminationHomeEntity> list = new ArrayList<>();
        list.add(new ExaminationHomeEntity(R.drawable.icon_examination_home_1, "章节试题", "共0章"));
        list.add(new ExaminationHomeEntity(R.drawable.icon_examination_home_2, "整套试题", "共0章"));
        list.add(new ExaminationHomeEntity(R.drawable.icon_examination_home_3, "高频考点", "共0章"));
        homeAdapter.setNewData(list);
    }

    /**
     * Each call builds a fresh popup from a newly inflated layout, shown 10dp below tvIndustry.
     * Because it is focusable it takes input while open, and tapping the vEmpty mask closes it.
     */
    private void showIndustryPopupWindow() {
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_examination_home_industry, null);
        rvIndustryList = view.findViewById(R.id.rvIndustryList);
        rvSubjectList = view.findViewById(R.id.rvSubjectList);
        View mask = view.findViewById(R.id.vEmpty);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvIndustry, 0, UnitTransformUtils.dp2px(getContext(), 10));
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        rvIndustryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        industryAdapter = new MyExaminationIndustryAdapter(R.layout.item_my_examination_type, industryList);
        rvIndustryList.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clears every flag and then sets the tapped one, so only one industry is marked.
                // For example, tapping position 2 leaves only item 2 selected.
                for (IndustryEntity entity : industryAdapter.getData()) {
                    entity.setSelect(false);
                }
                industryAdapter.getItem(i).setSelect(true);
                industryAdapter.notifyDataSetChanged();
                industryId = industryAdapter.getItem(i).getId();
                // Keeps the adapter's list, so the new flag is still there when the popup is
                // opened again.
                industryList = industryAdapter.getData();
                // Changing the industry reloads its subjects; the reply resets the selection to
                // the first subject, if there is one, and refreshes the open popup's subject
                // adapter.
                getSubjectData();
            }
        });

        rvSubjectList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        subjectAdapter = new ExaminationHomeSubjectAdapter(getContext(), R.layout.item_examination_home_industry, subjectList);
        rvSubjectList.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Subjects use the same one-selection rule. A pick updates subjectId and the
                // label, reloads the three figures and the three counts, and then closes the
                // popup. Unlike the subject reply, this path asks for the figures without checking
                // login.
                for (SubjectEntity.RowsBean rowsBean : subjectAdapter.getData()) {
                    rowsBean.setSelect(false);
                }
                subjectAdapter.getData().get(i).setSelect(true);
                subjectId = subjectAdapter.getData().get(i).getId();
                tvIndustry.setText(subjectAdapter.getData().get(i).getName());
                subjectList = subjectAdapter.getData();
                getExaminationTime();
                getExaminationComplete();
                getExaminationCorrect();
                getItem1Data();
                getItem2Data();
                getItem3Data();
                popupWindow.dismiss();
            }
        });

        // Subjects are requested only when none have been loaded, so reopening the popup reuses
        // the earlier list.
        if (subjectList == null) {
            getSubjectData();
        }
    }

    private void getIndustryData() {
        HttpUtils.getIndustryData("1207829087528292352", "",
                "", this, new DefaultObserver<Response<List<IndustryEntity>>>(getContext()) {
                    @Override
                    public void onRequestResultSuccess(Response<List<IndustryEntity>> response) {
                        // When the host is HomeActivity, the activity's industryId replaces the
                        // current one before the selection is decided.
                        HomeActivity activity = null;
                        if (getActivity() instanceof HomeActivity) {
                            activity = (HomeActivity) getActivity();
                            industryId = activity.industryId;
                        }
                        // With no id, this branch takes the first entry, so it expects the reply
                        // to hold at least one industry. Otherwise every entry whose id matches is
                        // flagged, and if none matches, the id is kept with nothing flagged.
                        if (TextUtils.isEmpty(industryId)) {
                            // 默认第一个被选中
                            response.getBody().get(0).setSelect(true);
                            industryId = response.getBody().get(0).getId();
                        } else {
                            for (IndustryEntity entity : response.getBody()) {
                                if (industryId.equals(entity.getId())) {
                                    entity.setSelect(true);
                                }
                            }
                        }
                        // Clearing the activity's id means the preset applies to this load only;
                        // later reloads keep the fragment's own choice.
                        if (activity != null) {
                            activity.industryId = null;
                        }
                        industryList = response.getBody();
                        getSubjectData();
                    }

                    @Override
                    public void onRequestResultFail(Response<List<IndustryEntity>> response, String code, String errorCode, String message) {

                    }
                });
    }

    private void getSubjectData() {
        HttpUtils.getSubjectData(industryId, this, new IrregularDefaultObserver<SubjectEntity>(this) {
            @Override
            public void onRequestResultSuccess(SubjectEntity response) {
                // The reply replaces the cached list, so the flags set in an earlier popup for the
                // old industry are dropped.
                subjectList = response.getRows();
                // An industry without subjects keeps the current subject and its figures; an open
                // popup shows the empty list.
                if (subjectList.isEmpty()) {
                    if (subjectAdapter != null) subjectAdapter.setNewData(subjectList);
                    return;
                }
                // The first subject becomes the default.
                subjectList.get(0).setSelect(true);
                subjectId = subjectList.get(0).getId();
                if (tvIndustry != null) tvIndustry.setText(subjectList.get(0).getName());

                getItem1Data();
                getItem2Data();
                getItem3Data();

                // subjectAdapter exists only after the popup has been opened once. Until then the
                // list is only cached for the next opening.
                if (subjectAdapter != null) {
                    subjectAdapter.setNewData(subjectList);
                }
                // Figures are requested only for a logged-in user. Otherwise tvTime, tvComplete
                // and tvCorrect keep whatever they showed before.
                if (UserDataManager.getInstance().isLogined()) {
                    getExaminationTime();
                    getExaminationComplete();
                    getExaminationCorrect();
                }
            }

            @Override
            public void onRequestResultFail(SubjectEntity response) {

            }
        });
    }

    // 已用时间
    private void getExaminationTime() {
        // A failure shows "0", so the label never keeps a value from the previous subject. The
        // same holds for the completion and correctness requests.
        HttpUtils.getExaminationTime(subjectId, this, new IrregularDefaultObserver<String>(this) {
            @Override
            public void onRequestResultSuccess(String response) {
                if (tvTime != null) {
                    tvTime.setText(response);
                }
            }

            @Override
            public void onRequestResultFail(String response) {
                if (tvTime != null) {
                    tvTime.setText("0");
                }
            }
        });
    }

    // 完成率
    private void getExaminationComplete() {
        HttpUtils.getExaminationComplete(subjectId, this, new IrregularDefaultObserver<String>(this) {

            @Override
            public void onRequestResultSuccess(String response) {
                if (tvComplete != null) {
                    tvComplete.setText(response);
                }
            }

            @Override
            public void onRequestResultFail(String response) {
                if (tvComplete != null) {
                    tvComplete.setText("0");
                }
            }
        });
    }

    // 正确率
    private void getExaminationCorrect() {
        HttpUtils.getExaminationCorrect(subjectId, this, new IrregularDefaultObserver<String>(this) {
            @Override
            public void onRequestResultSuccess(String response) {
                if (tvCorrect != null) {
                    tvCorrect.setText(response);
                }
            }

            @Override
            public void onRequestResultFail(String response) {
                if (tvCorrect != null) {
                    tvCorrect.setText("0");
                }
            }
        });
    }

    // 获取试卷总数 type: 3:章节 1:整套 2:高频考点
    private void getItem1Data() {
        // Type "3" fills row 0. For example, a total of 12 makes that row's hint "共12章", and only
        // that row is redrawn.
        HttpUtils.getTestpaperData(subjectId, "3", this, new IrregularDefaultObserver<TestpaperEntity>(this) {
            @Override
            public void onRequestResultSuccess(TestpaperEntity response) {
                if (homeAdapter != null) {
                    homeAdapter.getData().get(0).setHint("共" + response.getTotal() + "章");
                    homeAdapter.notifyItemChanged(0);
                }
            }

            @Override
            public void onRequestResultFail(TestpaperEntity response) {

            }
        });
    }

    private void getItem2Data() {
        HttpUtils.getTestpaperData(subjectId, "1", this, new IrregularDefaultObserver<TestpaperEntity>(this) {
            @Override
            public void onRequestResultSuccess(TestpaperEntity response) {
                if (homeAdapter != null) {
                    // Type "1" fills row 1; the row index must match the order in setData.
                    homeAdapter.getData().get(1).setHint("共" + response.getTotal() + "章");
                    homeAdapter.notifyItemChanged(1);
                }
            }

            @Override
            public void onRequestResultFail(TestpaperEntity response) {

            }
        });
    }

    private void getItem3Data() {
        HttpUtils.getTestpaperData(subjectId, "2", this, new IrregularDefaultObserver<TestpaperEntity>(this) {
            @Override
            public void onRequestResultSuccess(TestpaperEntity response) {
                if (homeAdapter != null) {
                    // Type "2" fills row 2. A failed request leaves the row's previous hint in
                    // place.
                    homeAdapter.getData().get(2).setHint("共" + response.getTotal() + "章");
                    homeAdapter.notifyItemChanged(2);
                }
            }

            @Override
            public void onRequestResultFail(TestpaperEntity response) {

            }
        });
    }

}
