/*
 * Builds the exam report screen from the question items held by ExaminationDataManager. initView
 * sets up the toolbar, four nine-column tile grids and the header texts, then initData calls
 * loadData. loadData walks every item once, puts it into the single, multiple, judgment or
 * comprehensive grid, and grades it. It writes the correct or error mark both onto a new tile
 * entity and back onto the shared item. The graded and correct counts give the whole-number
 * percentage shown in the ring and its label. The Back key, the toolbar arrow and the
 * section-analysis button also close ExaminationContentActivity; the full-analysis button instead
 * returns RESULT_OK and leaves that activity open.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ExaminationContentProgressPreviewAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.ExaminationContentAnswerEntity;
import com.school.finlabedu.entity.ExaminationContentEntity;
import com.school.finlabedu.entity.ExaminationContentProgressPreviewEntity;
import com.school.finlabedu.utils.ActivityManager;
import com.school.finlabedu.utils.DateUtils;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;
import com.school.finlabedu.view.CircularProgressView;
import com.school.finlabedu.view.CommonToolbar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ExaminationResultActivity extends BaseActivity {

    /**
     * Each hint text and container pair wraps one grid, and loadData makes the pair visible only
     * when that grid receives tiles.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.cpvProgress)
    CircularProgressView cpvProgress;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvExaminationTime)
    TextView tvExaminationTime;
    @BindView(R.id.tvSingleChoiceHint)
    TextView tvSingleChoiceHint;
    @BindView(R.id.rvSingleChoice)
    RecyclerView rvSingleChoice;
    @BindView(R.id.rlSingleChoice)
    RelativeLayout rlSingleChoice;
    @BindView(R.id.tvMultipleChoiceHint)
    TextView tvMultipleChoiceHint;
    @BindView(R.id.rvMultipleChoice)
    RecyclerView rvMultipleChoice;
    @BindView(R.id.rlMultipleChoice)
    RelativeLayout rlMultipleChoice;
    @BindView(R.id.tvJudgmentHint)
    TextView tvJudgmentHint;
    @BindView(R.id.rvJudgment)
    RecyclerView rvJudgment;
    @BindView(R.id.rlJudgment)
    RelativeLayout rlJudgment;
    @BindView(R.id.tvComprehensiveHint)
    TextView tvComprehensiveHint;
    @BindView(R.id.rvComprehensive)
    RecyclerView rvComprehensive;
    @BindView(R.id.rlComprehensive)
    RelativeLayout rlComprehensive;

    /**
     * One adapter per grid, all built in initAdapter with the same tile layout and filled once by
     * loadData through setNewData.
     */
    private ExaminationContentProgressPreviewAdapter singleChoiceAdapter;
    private ExaminationContentProgressPreviewAdapter multipleChoiceAdapter;
    private ExaminationContentProgressPreviewAdapter judgmentAdapter;
    private ExaminationContentProgressPreviewAdapter comprehensiveAdapter;

    @OnClick({R.id.tvAllAnalysisExamination, R.id.tvSectionAnalysisExamination})
    public void onViewClicked(View view) {
        // Both analysis buttons end by finishing this screen. Full analysis sets the exercise flag
        // on the shared manager and reports RESULT_OK to the starting screen. Section analysis
        // closes ExaminationContentActivity and opens WrongQuestionActivity instead.
        switch (view.getId()) {
            case R.id.tvAllAnalysisExamination:
                //全面分析
                ExaminationDataManager.getInstance().setExercise(true);
                // setResult comes before finish so the result is delivered to the screen that
                // started this one for a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvSectionAnalysisExamination:
                //分段分析
                ActivityManager.getInstance().finishActivity(ExaminationContentActivity.class);
                startActivity(new Intent(getContext(), WrongQuestionActivity.class));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_examination_result;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        initToolbar();
        initAdapter();

        // The manager's entity must already be set; the exam name comes from there, not from the
        // Intent.
        tvName.setText(ExaminationDataManager.getInstance().getEntity().getName());
        // Shows the moment the report is opened, not when the exam was taken; the pattern puts two
        // spaces between date and time.
        tvTime.setText(DateUtils.transformLongTime(System.currentTimeMillis(), "yyyy-MM-dd  HH:mm"));
        // The duration text comes from the starting screen under the "time" extra; if it is
        // absent, getStringExtra returns null and the label is left empty.
        tvExaminationTime.setText(getIntent().getStringExtra("time"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // loadData relies on initView having run first, because it fills the adapters and shows
        // the views set up there.
        loadData();
    }

    /**
     * Back goes to the exam list rather than popping to the previous screen: the finished exam is
     * closed too, so it cannot be re-entered by going back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityManager.getInstance().finishActivity(ExaminationContentActivity.class);
            finish();
            // Returning true consumes the key, so the default back handling does not also finish
            // the screen a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The left arrow repeats the Back key behaviour: it closes ExaminationContentActivity and then
     * this screen.
     */
    private void initToolbar() {
        new CommonToolbar(this).setTitleText("测试报告")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().finishActivity(ExaminationContentActivity.class);
                        finish();
                    }
                });
    }

    private void initAdapter() {
        // Nine tiles per row in every grid. Vertical scrolling is switched off in each one, so the
        // tiles lay out in full rows within the page instead of scrolling on their own.
        rvSingleChoice.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvMultipleChoice.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvJudgment.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvComprehensive.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // All four adapters start without data; loadData supplies the lists once grading is done.
        singleChoiceAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);
        multipleChoiceAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);
        judgmentAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);
        comprehensiveAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);

        rvSingleChoice.setAdapter(singleChoiceAdapter);
        rvMultipleChoice.setAdapter(multipleChoiceAdapter);
        rvJudgment.setAdapter(judgmentAdapter);
        rvComprehensive.setAdapter(comprehensiveAdapter);

        singleChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        multipleChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        judgmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        comprehensiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void loadData() {
        // Grading runs synchronously on the main thread, so the wait dialog is shown and dismissed
        // within this single call.
        DialogUtils.showWaitDialog(getContext(), false, false);

        // Each list receives one tile per item placed in that section, in the order of the
        // manager's item list.
        List<ExaminationContentProgressPreviewEntity> singleList = new ArrayList<>();
        List<ExaminationContentProgressPreviewEntity> multipleList = new ArrayList<>();
        List<ExaminationContentProgressPreviewEntity> judgmentList = new ArrayList<>();
        List<ExaminationContentProgressPreviewEntity> comprehensiveList = new ArrayList<>();

        // total is the denominator of the score and correct the numerator. Every graded item adds
        // to total, answered or not; types 3 and 4 add to neither.
        int total = 0;
        int correct = 0;

        // Each item passes two independent chains of checks. The first handles stand-alone items
        // of types 0 to 2, plus types 3 and 4 whatever their comprehensive flag. The second
        // handles comprehensive parts of types 0 to 2. Because types 0 to 2 are split by
        // isComprehensive and types 3 and 4 match nothing in the second chain, each item lands in
        // at most one branch.
        for (int i = 0; i < ExaminationDataManager.getInstance().getItemList().size(); i++) {
            ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean entitiesBean
                    = ExaminationDataManager.getInstance().getItemList().get(i);

            //单选题
            if (entitiesBean.getParentQuestiontype() == 0 && !entitiesBean.isComprehensive()) {

                total++;

                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                // postionParent keeps the index into the manager's item list. postionItem is the
                // 1-based number within this section, e.g. the third single-choice tile gets 3.
                entity.setPostionParent(i);
                entity.setPostionItem(singleList.size() + 1);

                boolean isComplete = false;
                // Only the first selected option is graded, then the loop breaks. The key is
                // compared with the text before the first colon of that option's content, so
                // content "B:..." is graded as "B".
                for (ExaminationContentAnswerEntity answerEntity : entitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (answerEntity.isSelect()) {
                        isComplete = true;
                        if (entitiesBean.getQuestionsMany().getAnswer().equals(answerEntity.getContent().split(":")[0])) {
                            entity.setCorrect(true);
                            entitiesBean.setCorrect(true);
                            correct++;
                        } else {
                            entity.setError(true);
                            entitiesBean.setError(true);
                        }
                        break;
                    }
                }
                // With no option selected, isComplete stays false and the tile is marked neither
                // correct nor error.
                entity.setComplete(isComplete);
                singleList.add(entity);

                //多选题
            } else if (entitiesBean.getParentQuestiontype() == 1 && !entitiesBean.isComprehensive()) {

                total++;

                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(multipleList.size() + 1);

                boolean isComplete = false;
                StringBuffer answer = new StringBuffer();
                for (ExaminationContentAnswerEntity answerEntity : entitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (answerEntity.isSelect()) {
                        isComplete = true;
                        // The prefixes before the colon of every selected option are joined with
                        // commas in list order. With options prefixed A to D, picking the first
                        // and third gives "A,C", and the key must equal that exact string, order
                        // included.
                        answer.append((answer.length() == 0
                                ? answerEntity.getContent().split(":")[0]
                                : ("," + answerEntity.getContent().split(":")[0])));
                    }
                }
                // Graded once on the whole choice, after every selected option is joined.
                if (isComplete) {
                    if (entitiesBean.getQuestionsMany().getAnswer().equals(answer.toString())) {
                        entity.setCorrect(true);
                        entitiesBean.setCorrect(true);
                        correct++;
                    } else {
                        entity.setError(true);
                        entitiesBean.setError(true);
                    }
                }
                entity.setComplete(isComplete);
                multipleList.add(entity);

                //判断题
            } else if (entitiesBean.getParentQuestiontype() == 2 && !entitiesBean.isComprehensive()) {

                total++;

                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(judgmentList.size() + 1);

                boolean isComplete = false;
                for (ExaminationContentAnswerEntity answerEntity : entitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (answerEntity.isSelect()) {
                        isComplete = true;
                        // The text after the first colon decides the answer: "对" maps to "1" and
                        // anything else to "0", which is then compared with the key. The content
                        // must therefore contain a colon followed by the choice text.
                        String answer = "对".equals(answerEntity.getContent().split(":")[1]) ? "1" : "0";
                        if (entitiesBean.getQuestionsMany().getAnswer().equals(answer)) {
                            entity.setCorrect(true);
                            entitiesBean.setCorrect(true);
                            correct++;
                        } else {
                            entity.setError(true);
                            entitiesBean.setError(true);
                        }
                    }
                }
                entity.setComplete(isComplete);
                judgmentList.add(entity);

                //题型3、4：按是否作答判断完成，不计分
            } else if (entitiesBean.getParentQuestiontype() == 3 || entitiesBean.getParentQuestiontype() == 4) {

                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(comprehensiveList.size() + 1);
                // Completion rests only on a non-empty user answer, and TextUtils.isEmpty treats
                // null the same as an empty answer.
                entity.setComplete(!TextUtils.isEmpty(entitiesBean.getUserAnswer()));
                comprehensiveList.add(entity);
            }

            //综合题目
            // A part without its question gets no tile and no score, as on the answer card.
            if (entitiesBean.isComprehensive() && entitiesBean.getQuestionsMany() == null) {
                continue;
            }
            //单选题
            if (entitiesBean.getParentQuestiontype() == 0 && entitiesBean.isComprehensive()) {

                // Comprehensive parts are graded like their stand-alone types but numbered in the
                // shared comprehensive sequence, after any earlier type 3 or 4 tiles.
                total++;

                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(comprehensiveList.size() + 1);

                boolean isComplete = false;
                for (ExaminationContentAnswerEntity answerEntity : entitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (answerEntity.isSelect()) {
                        isComplete = true;
                        if (entitiesBean.getQuestionsMany().getAnswer().equals(answerEntity.getContent().split(":")[0])) {
                            entity.setCorrect(true);
                            entitiesBean.setCorrect(true);
                            correct++;
                        } else {
                            entity.setError(true);
                            entitiesBean.setError(true);
                        }
                        break;
                    }
                }
                entity.setComplete(isComplete);
                comprehensiveList.add(entity);

                //多选题
            } else if (entitiesBean.getParentQuestiontype() == 1 && entitiesBean.isComprehensive()) {

                total++;

                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                // Numbering continues the comprehensive sequence; grading uses the same
                // comma-joined prefixes as the stand-alone multiple-choice branch.
                entity.setPostionItem(comprehensiveList.size() + 1);

                boolean isComplete = false;
                StringBuffer answer = new StringBuffer();
                for (ExaminationContentAnswerEntity answerEntity : entitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (answerEntity.isSelect()) {
                        isComplete = true;
                        answer.append((answer.length() == 0
                                ? answerEntity.getContent().split(":")[0]
                                : ("," + answerEntity.getContent().split(":")[0])));
                    }
                }
                // Graded once on the whole choice, after every selected option is joined.
                if (isComplete) {
                    if (entitiesBean.getQuestionsMany().getAnswer().equals(answer.toString())) {
                        entity.setCorrect(true);
                        entitiesBean.setCorrect(true);
                        correct++;
                    } else {
                        entity.setError(true);
                        entitiesBean.setError(true);
                    }
                }
                entity.setComplete(isComplete);
                comprehensiveList.add(entity);

                //判断题
            } else if (entitiesBean.getParentQuestiontype() == 2 && entitiesBean.isComprehensive()) {

                total++;

                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                // Same colon-split "对" mapping as the stand-alone judgment branch, with the tile
                // added to the comprehensive grid.
                entity.setPostionItem(comprehensiveList.size() + 1);

                boolean isComplete = false;
                for (ExaminationContentAnswerEntity answerEntity : entitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (answerEntity.isSelect()) {
                        isComplete = true;
                        String answer = "对".equals(answerEntity.getContent().split(":")[1]) ? "1" : "0";
                        if (entitiesBean.getQuestionsMany().getAnswer().equals(answer)) {
                            entity.setCorrect(true);
                            entitiesBean.setCorrect(true);
                            correct++;
                        } else {
                            entity.setError(true);
                            entitiesBean.setError(true);
                        }
                    }
                }
                entity.setComplete(isComplete);
                comprehensiveList.add(entity);
            }
        }

        // A section's header and container become visible only when its list has tiles. Nothing
        // here hides a section, so an empty one keeps the visibility its layout gives it.
        if (singleList.size() != 0) {
            rlSingleChoice.setVisibility(View.VISIBLE);
            tvSingleChoiceHint.setVisibility(View.VISIBLE);
            singleChoiceAdapter.setNewData(singleList);
        }
        if (multipleList.size() != 0) {
            rlMultipleChoice.setVisibility(View.VISIBLE);
            tvMultipleChoiceHint.setVisibility(View.VISIBLE);
            multipleChoiceAdapter.setNewData(multipleList);
        }
        if (judgmentList.size() != 0) {
            rlJudgment.setVisibility(View.VISIBLE);
            tvJudgmentHint.setVisibility(View.VISIBLE);
            judgmentAdapter.setNewData(judgmentList);
        }
        if (comprehensiveList.size() != 0) {
            rlComprehensive.setVisibility(View.VISIBLE);
            tvComprehensiveHint.setVisibility(View.VISIBLE);
            comprehensiveAdapter.setNewData(comprehensiveList);
        }

        // 创建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);
        // The ternary is typed float, so the zero case becomes 0.0 and formats as "0". Otherwise 7
        // correct of 9 gives 77.78, which is rounded to no decimals as "78"; 2 of 3 gives 66.67,
        // shown as "67".
        String result = numberFormat.format(total == 0 ? 0 : (float) correct / total * 100);

        tvProgress.setText(result);
        // The ring takes the rounded label text parsed back into an integer, so ring and label
        // show the same number.
        cpvProgress.setProgress(Integer.valueOf(result));

        // Dismissed only after every section and the score have been filled.
        DialogUtils.dismissWaitDialog();
    }
}
