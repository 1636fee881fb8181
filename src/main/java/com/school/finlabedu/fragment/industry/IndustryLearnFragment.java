/*
 * Shows a title naming the selected industry and three tabs, each of which swaps one child
 * fragment into rlFragmentGroup; the course tab is loaded first, in initData. Selection state
 * lives in the IndustryDataManager singleton: initView reads its filter position to set the title,
 * and tapping the title opens an action sheet listing the name of every filter entity. Picking an
 * entry stores the new position and calls onClickLearn, which asks the server whether the course
 * for that industry was purchased. On a non-empty result the title changes and the industry id is
 * passed to whichever child fragment is showing. Otherwise the hosting IndustryHomeActivity is
 * asked to show its empty page.
 */
package com.school.finlabedu.fragment.industry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.IndustryHomeActivity;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.CoursePurchasedEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.data.IndustryDataManager;

public class IndustryLearnFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTypeSystem)
    TextView tvTypeSystem;
    @BindView(R.id.vTypeSystem)
    View vTypeSystem;
    @BindView(R.id.tvTypeTopic)
    TextView tvTypeTopic;
    @BindView(R.id.vTypeTopic)
    View vTypeTopic;
    @BindView(R.id.tvTypePublic)
    TextView tvTypePublic;
    @BindView(R.id.vTypePublic)
    View vTypePublic;
    @BindView(R.id.rlFragmentGroup)
    FrameLayout rlFragmentGroup;


    /**
     * Each child fragment is created on first use and then reused, so switching tabs back and
     * forth keeps one instance per tab; onClickLearn only ever updates the instance that is
     * currently displayed.
     */
    private IndustryLearnCourseFragment courseFragment;
    private IndustryLearnExaminationFragment examinationFragment;
    private IndustryLearnQuestionAndAnswerFragment questionAndAnswerFragment;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_industry_learn;
    }

    @Override
    public void initView() {
        // Assumes the filter list is already loaded and the stored position is within it; an empty
        // list or an out-of-range position makes the get call fail before any title is set.
        int filterPosition = IndustryDataManager.getInstance().getFilterPosition();
        tvTitle.setText(IndustryDataManager.getInstance().getFilterEntityList().get(filterPosition).getName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The null check keeps any instance already created by a tap on the system tab, so both
        // paths show the same course fragment.
        if (courseFragment == null) {
            courseFragment = new IndustryLearnCourseFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup, courseFragment).commit();
    }

    /**
     * 切换
     */
    private void showSwitchIndustry() {
        // Item i of the sheet is the name of filter entity i, so the clicked row maps straight
        // back to a list index; for example, tapping the third row stores position 2.
        String[] stringItems = new String[IndustryDataManager.getInstance().getFilterEntityList().size()];
        for (int i = 0; i < IndustryDataManager.getInstance().getFilterEntityList().size(); i++) {
            stringItems[i] = IndustryDataManager.getInstance().getFilterEntityList().get(i).getName();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.itemTextColor(Color.parseColor("#222222"));
        dialog.cancelText(Color.parseColor("#222222"));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The position is saved before the purchase check runs, so onClickLearn's lookup
                // of the stored position queries the newly picked industry, and the new position
                // stays stored even if the check then leads to the empty page.
                IndustryDataManager.getInstance().setFilterPosition(position);
                // 是否购买该分类的课程
                onClickLearn(position);
            }
        });
    }

    /**
     * 是否购买了该行业的课程
     */
    public void onClickLearn(final int position) {
        // 当前选中的行业位置
        int filterPosition = IndustryDataManager.getInstance().getFilterPosition();
        // The query uses the id at the stored filter position, which the action sheet has just set
        // to the same value as position; the title itself changes only once the reply shows at
        // least one purchased row.
        HttpUtils.getCoursePurchasedData(IndustryDataManager.getInstance().getFilterEntityList().get(filterPosition).getId(), "", "1", this, new IrregularDefaultObserver<CoursePurchasedEntity>(this) {
            @Override
            public void onRequestResultSuccess(CoursePurchasedEntity data) {
                // Null data, null rows and zero rows all count as not purchased and lead to the
                // empty page, the same outcome as a failed request.
                if (data != null && data.getRows() != null && data.getRows().size() > 0) { // 显示课程内容
                    tvTitle.setText(IndustryDataManager.getInstance().getFilterEntityList().get(position).getName());
                    // Only the fragment now in the container receives the new industry id; a tab
                    // instance that exists but is not showing keeps whatever id it had before.
                    Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.rlFragmentGroup);
                    if (currentFragment != null && currentFragment instanceof IndustryLearnCourseFragment) { // IndustryLearnCourseFragment
                        if (courseFragment != null) {
                            courseFragment.setIndustryId(IndustryDataManager.getInstance().getFilterEntityList().get(position).getId());
                        }
                    } else if (currentFragment != null && currentFragment instanceof IndustryLearnExaminationFragment) { // IndustryLearnExaminationFragment
                        if (examinationFragment != null) {
                            examinationFragment.setIndustryId(IndustryDataManager.getInstance().getFilterEntityList().get(position).getId());
                        }
                    } else if (currentFragment != null && currentFragment instanceof IndustryLearnQuestionAndAnswerFragment) { // IndustryLearnQuestionAndAnswerFragment
                        if (questionAndAnswerFragment != null) {
                            questionAndAnswerFragment.setIndustryId(IndustryDataManager.getInstance().getFilterEntityList().get(position).getId());
                        }
                    }
                } else { // 显示空页面
                    // The instanceof check makes this a no-op under any other host activity, and
                    // also when getActivity returns null because instanceof on null is false.
                    if (getActivity() instanceof IndustryHomeActivity) {
                        ((IndustryHomeActivity) getActivity()).showEmptyFragment();
                    }
                }
            }

            @Override
            public void onRequestResultFail(CoursePurchasedEntity data) {
                // 显示空页面
                if (getActivity() instanceof IndustryHomeActivity) {
                    ((IndustryHomeActivity) getActivity()).showEmptyFragment();
                }
            }
        });
    }

    /**
     * Each tab case colours its own label with the highlight and the other two grey, shows only
     * its own underline view, and then replaces the container content with its cached fragment.
     */
    @OnClick({R.id.tvTitle, R.id.tvTypeSystem, R.id.tvTypeTopic, R.id.tvTypePublic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the title leaves the current tab in place; only the industry changes, and
            // only through the action sheet.
            case R.id.tvTitle:
                showSwitchIndustry();
                break;
            case R.id.tvTypeTopic: // 练考题库
                tvTypeSystem.setTextColor(Color.parseColor("#555555"));
                tvTypeTopic.setTextColor(Color.parseColor("#F8C701"));
                tvTypePublic.setTextColor(Color.parseColor("#555555"));
                vTypeSystem.setVisibility(View.GONE);
                vTypeTopic.setVisibility(View.VISIBLE);
                vTypePublic.setVisibility(View.GONE);
                if (examinationFragment == null) {
                    examinationFragment = new IndustryLearnExaminationFragment();
                }
                getChildFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup, examinationFragment).commit();
                break;
            case R.id.tvTypePublic: // 问答公开课
                tvTypeSystem.setTextColor(Color.parseColor("#555555"));
                tvTypeTopic.setTextColor(Color.parseColor("#555555"));
                tvTypePublic.setTextColor(Color.parseColor("#F8C701"));
                vTypeSystem.setVisibility(View.GONE);
                vTypeTopic.setVisibility(View.GONE);
                vTypePublic.setVisibility(View.VISIBLE);
                if (questionAndAnswerFragment == null) {
                    questionAndAnswerFragment = new IndustryLearnQuestionAndAnswerFragment();
                }
                getChildFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup, questionAndAnswerFragment).commit();
                break;
            case R.id.tvTypeSystem: // 系统课程
                tvTypeSystem.setTextColor(Color.parseColor("#F8C701"));
                tvTypeTopic.setTextColor(Color.parseColor("#555555"));
                tvTypePublic.setTextColor(Color.parseColor("#555555"));
                vTypeSystem.setVisibility(View.VISIBLE);
                vTypeTopic.setVisibility(View.GONE);
                vTypePublic.setVisibility(View.GONE);
                if (courseFragment == null) {
                    courseFragment = new IndustryLearnCourseFragment();
                }
                getChildFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup, courseFragment).commit();
                break;
        }
    }

}
