/*
 * Runs an exam home screen for one industry. It loads that industry's subjects, picks one, and
 * then fills the time, completion and accuracy counters and the chapter counts of three fixed
 * practice rows for the chosen subject. The industry id comes from the shared filter position in
 * IndustryDataManager at start, or later from setIndustryId, and each subject load resets the
 * selection to the first subject. A drop-down popup under the industry label lists the loaded
 * subjects and lets the user switch, and a switch re-requests all six values. Replies may arrive
 * after the views are unbound, which is why the callbacks check views for null.
 */
package com.school.finlabedu.fragment.industry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.school.finlabedu.activity.WrongQuestionActivity;
import com.school.finlabedu.adapter.ExaminationHomeAdapter;
import com.school.finlabedu.adapter.ExaminationHomeSubjectAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.ExaminationHomeEntity;
import com.school.finlabedu.entity.SubjectEntity;
import com.school.finlabedu.entity.TestpaperEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.UnitTransformUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;
import com.school.finlabedu.utils.data.IndustryDataManager;
import com.school.finlabedu.utils.data.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class IndustryLearnExaminationFragment extends BaseFragment {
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
     * Backs rvList with the three rows built by setData. The count requests update rows 0 to 2 by
     * index.
     */
    private ExaminationHomeAdapter homeAdapter;
    private String industryId;
    /**
     * Id of the selected subject. It is sent with every statistics and chapter-count request and
     * with each launched screen, and it stays null until a non-empty subject list arrives or a
     * subject is picked.
     */
    private String subjectId;
    /**
     * Last loaded subject rows, shared with the popup's adapter. The field is null until the first
     * load replies.
     */
    private List<SubjectEntity.RowsBean> subjectList;
    /**
     * Both popup fields are replaced each time the popup opens. subjectAdapter stays null until
     * the first opening, so subject replies before then only update subjectList.
     */
    private RecyclerView rvSubjectList;
    private ExaminationHomeSubjectAdapter subjectAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_industry_learn_examination;
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setData fills homeAdapter, which initAdapter created in initView, so the adapter must
        // exist before this runs.
        setData();
        int position = IndustryDataManager.getInstance().getFilterPosition();
        // The industry comes from the shared filter position, the same index the industry switcher
        // writes.
        industryId = IndustryDataManager.getInstance().getFilterEntityList().get(position).getId();
        getSubjectData();
    }

    /**
     * Changing the industry reloads the subjects, which resets the selection to the first subject
     * of the new list, if it has one.
     */
    public void setIndustryId(String industryId) {
        this.industryId = industryId;
        getSubjectData();
    }

    @OnClick({R.id.tvIndustry, R.id.ivWrongQuestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvIndustry: {
                showIndustryPopupWindow();
                break;
            }
            case R.id.ivWrongQuestion: {
                // When isLogined returns false the tap ends here and no screen opens.
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                    return;
                }
                Intent intent = new Intent(getContext(), WrongQuestionActivity.class);
                intent.putExtra("subjectId", subjectId);
                startActivity(intent);
                break;
            }
        }
    }

    private void initAdapter() {
        homeAdapter = new ExaminationHomeAdapter(R.layout.item_examination_home, null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's tvInto child act. Other child clicks are ignored.
                if (view.getId() == R.id.tvInto) {
                    if (!MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ExaminationListActivity.class);
                    intent.putExtra("subjectId", subjectId);
                    // The row position picks the type extra, and each one pairs with the
                    // test-paper type whose total that row shows: row 0 sends "3" like
                    // getItem1Data, row 1 sends "1" like getItem2Data, and row 2 sends "2" like
                    // getItem3Data. Position 3 only shows a toast and adds no type.
                    switch (position) {
                        case 0: {
                            intent.putExtra("type", "3");
                            break;
                        }
                        case 1: {
                            intent.putExtra("type", "1");
                            break;
                        }
                        case 2: {
                            intent.putExtra("type", "2");
                            break;
                        }
                        case 3: {
                            ToastUtils.showShortToast(getContext(), "本功能暂未开放");
                            break;
                        }
                    }
                    // Stores the label text, which holds the selected subject's name once one is
                    // chosen, in ExaminationDataManager before the launch.
                    ExaminationDataManager.getInstance().setSubjectName(tvIndustry.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }

    private void setData() {
        // Placeholder rows with zero counts. Their order must match the indices 0, 1 and 2 that
        // getItem1Data to getItem3Data update.
        List<ExaminationHomeEntity> entityList = new ArrayList<>();
        entityList.add(new ExaminationHomeEntity(R.drawable.icon_examination_home_1, "章节试题", "共0章"));
        entityList.add(new ExaminationHomeEntity(R.drawable.icon_examination_home_2, "整套试题", "共0章"));
        entityList.add(new ExaminationHomeEntity(R.drawable.icon_examination_home_3, "高频考点", "共0章"));
        homeAdapter.setNewData(entityList);
    }

    private void showIndustryPopupWindow() {
        // A new window, view and adapter are built on every opening.
        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_examination_industry, null);
        rvSubjectList = popupView.findViewById(R.id.rvSubjectList);
        View vEmpty = popupView.findViewById(R.id.vEmpty);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Drops the window below tvIndustry, shifted down by 10 dp converted to pixels.
        popupWindow.showAsDropDown(tvIndustry, 0, UnitTransformUtils.dp2px(getContext(), 10));
        // The vEmpty area of the inflated layout closes the window when tapped.
        vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rvSubjectList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter shows subjectList directly, so selection flags set on its rows stay visible
        // through subjectList.
        subjectAdapter = new ExaminationHomeSubjectAdapter(getContext(), R.layout.item_examination_home_industry, subjectList);
        rvSubjectList.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before the tapped row is marked, so exactly one row ends
                // up selected.
                for (SubjectEntity.RowsBean rowsBean : subjectAdapter.getData()) {
                    rowsBean.setSelect(false);
                }
                subjectAdapter.getData().get(position).setSelect(true);
                subjectId = subjectAdapter.getData().get(position).getId();
                tvIndustry.setText(subjectAdapter.getData().get(position).getName());
                // Keeps subjectList pointing at the adapter's current list, which a later
                // setNewData may have replaced.
                subjectList = subjectAdapter.getData();
                // Unlike a subject load, a pick requests the three counters without checking
                // login.
                getExaminationTime();
                getExaminationComplete();
                getExaminationCorrect();
                getItem1Data();
                getItem2Data();
                getItem3Data();
                popupWindow.dismiss();
            }
        });
        // If no subject reply has arrived yet, the list is loaded now. Its reply fills this popup,
        // because subjectAdapter is no longer null.
        if (subjectList == null) {
            //根据行业id获取请求数据
            getSubjectData();
        }
    }

    /**
     * 获取PopupWindow数据
     */
    private void getSubjectData() {
        // Called at start, from setIndustryId and from the popup. A failed request is ignored,
        // which leaves the previous subject and counts in place.
        HttpUtils.getSubjectData(industryId, this, new IrregularDefaultObserver<SubjectEntity>(this) {
            @Override
            public void onRequestResultSuccess(SubjectEntity data) {
                // The first subject row becomes the default selection and subjectId. An industry
                // without subjects keeps the current subject; an open popup shows the empty list.
                subjectList = data.getRows();
                if (subjectList.isEmpty()) {
                    if (subjectAdapter != null) subjectAdapter.setNewData(subjectList);
                    return;
                }
                // Marks the first row as selected, matching the subjectId set on the next line.
                subjectList.get(0).setSelect(true);
                subjectId = subjectList.get(0).getId();
                // tvIndustry is null once unbind has run. A late reply then skips the label but
                // still sets the state and requests the counts.
                if (tvIndustry != null) {
                    tvIndustry.setText(subjectList.get(0).getName());
                }
                getItem1Data();
                getItem2Data();
                getItem3Data();
                // Only refreshes the adapter of a popup that is open or was opened before.
                if (subjectAdapter != null) {
                    subjectAdapter.setNewData(subjectList);
                }
                // The three counters are requested only for a logged-in user. The chapter counts
                // above are fetched either way.
                if (UserDataManager.getInstance().isLogined()) {
                    getExaminationTime();
                    getExaminationComplete();
                    getExaminationCorrect();
                }
            }

            @Override
            public void onRequestResultFail(SubjectEntity data) {

            }
        });
    }

    private void getExaminationTime() {
        // A failed request shows "0". Every counter view is null-checked because unbind clears it.
        HttpUtils.getExaminationTime(subjectId, this, new IrregularDefaultObserver<String>(this) {
            @Override
            public void onRequestResultSuccess(String data) {
                if (tvTime != null) {
                    tvTime.setText(data);
                }
            }

            @Override
            public void onRequestResultFail(String data) {
                if (tvTime != null) {
                    tvTime.setText("0");
                }
            }
        });
    }

    private void getExaminationComplete() {
        // Follows the same pattern as getExaminationTime, for tvComplete.
        HttpUtils.getExaminationComplete(subjectId, this, new IrregularDefaultObserver<String>(this) {
            @Override
            public void onRequestResultSuccess(String data) {
                if (tvComplete != null) {
                    tvComplete.setText(data);
                }
            }

            @Override
            public void onRequestResultFail(String data) {
                if (tvComplete != null) {
                    tvComplete.setText("0");
                }
            }
        });
    }

    private void getExaminationCorrect() {
        // Follows the same pattern as getExaminationTime, for tvCorrect.
        HttpUtils.getExaminationCorrect(subjectId, this, new IrregularDefaultObserver<String>(this) {
            @Override
            public void onRequestResultSuccess(String data) {
                if (tvCorrect != null) {
                    tvCorrect.setText(data);
                }
            }

            @Override
            public void onRequestResultFail(String data) {
                if (tvCorrect != null) {
                    tvCorrect.setText("0");
                }
            }
        });
    }

    private void getItem1Data() {
        // Sets row 0's hint from the paper total: a total of 12 gives "共12章". A failure leaves the
        // previous hint.
        HttpUtils.getTestpaperData(subjectId, "3", this, new IrregularDefaultObserver<TestpaperEntity>(this) {
            @Override
            public void onRequestResultSuccess(TestpaperEntity data) {
                if (homeAdapter != null) {
                    homeAdapter.getData().get(0).setHint("共" + data.getTotal() + "章");
                    // notifyItemChanged redraws only the row whose hint changed.
                    homeAdapter.notifyItemChanged(0);
                }
            }

            @Override
            public void onRequestResultFail(TestpaperEntity data) {

            }
        });
    }

    private void getItem2Data() {
        // The total for type "1" goes to row 1.
        HttpUtils.getTestpaperData(subjectId, "1", this, new IrregularDefaultObserver<TestpaperEntity>(this) {
            @Override
            public void onRequestResultSuccess(TestpaperEntity data) {
                if (homeAdapter != null) {
                    homeAdapter.getData().get(1).setHint("共" + data.getTotal() + "章");
                    homeAdapter.notifyItemChanged(1);
                }
            }

            @Override
            public void onRequestResultFail(TestpaperEntity data) {

            }
        });
    }

    private void getItem3Data() {
        // The total for type "2" goes to row 2, the last of setData's rows.
        HttpUtils.getTestpaperData(subjectId, "2", this, new IrregularDefaultObserver<TestpaperEntity>(this) {
            @Override
            public void onRequestResultSuccess(TestpaperEntity data) {
                if (homeAdapter != null) {
                    homeAdapter.getData().get(2).setHint("共" + data.getTotal() + "章");
                    homeAdapter.notifyItemChanged(2);
                }
            }

            @Override
            public void onRequestResultFail(TestpaperEntity data) {

            }
        });
    }
}
