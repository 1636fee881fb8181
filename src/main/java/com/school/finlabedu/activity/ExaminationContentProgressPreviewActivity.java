/*
 * Builds an exam answer sheet from the question list held by ExaminationDataManager and lets the
 * user jump back to a question or submit the paper. loadData runs on every onStart and sorts the
 * questions into four numbered tile grids: types 0, 1 and 2 each get a grid, and types 3 and 4
 * plus flagged (isComprehensive) items share a fourth. Each tile is marked complete or not. The
 * grids need the adapters that initAdapter creates. Tapping a tile returns that question's index
 * in the shared list as the "postion" result and closes the screen. onClickSubmit encodes an
 * answer per question, warns if any answer is empty, then submitExaminationAnswers posts them with
 * the record id, paper id and the "time" extra.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ExaminationContentProgressPreviewAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.ExaminationContentAnswerEntity;
import com.school.finlabedu.entity.ExaminationContentEntity;
import com.school.finlabedu.entity.ExaminationContentProgressPreviewEntity;
import com.school.finlabedu.entity.request.ExaminationAnswersEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;
import com.school.finlabedu.view.CommonToolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExaminationContentProgressPreviewActivity extends BaseActivity {
    /**
     * Four grids, each inside its own layout block with a hint label. loadData only ever turns a
     * block and its hint visible, and only for sections that received at least one tile; nothing
     * here hides them again.
     */
    @BindView(R.id.rvSingleChoice)
    RecyclerView rvSingleChoice;
    @BindView(R.id.rvMultipleChoice)
    RecyclerView rvMultipleChoice;
    @BindView(R.id.rvJudgment)
    RecyclerView rvJudgment;
    @BindView(R.id.rvComprehensive)
    RecyclerView rvComprehensive;
    @BindView(R.id.rlSingleChoice)
    RelativeLayout rlSingleChoice;
    @BindView(R.id.rlMultipleChoice)
    RelativeLayout rlMultipleChoice;
    @BindView(R.id.rlJudgment)
    RelativeLayout rlJudgment;
    @BindView(R.id.rlComprehensive)
    RelativeLayout rlComprehensive;
    @BindView(R.id.tvSingleChoiceHint)
    TextView tvSingleChoiceHint;
    @BindView(R.id.tvMultipleChoiceHint)
    TextView tvMultipleChoiceHint;
    @BindView(R.id.tvJudgmentHint)
    TextView tvJudgmentHint;
    @BindView(R.id.tvComprehensiveHint)
    TextView tvComprehensiveHint;

    /**
     * One adapter per grid. Each starts with null data and is filled through setNewData in
     * loadData.
     */
    private ExaminationContentProgressPreviewAdapter singleChoiceAdapter;
    private ExaminationContentProgressPreviewAdapter multipleChoiceAdapter;
    private ExaminationContentProgressPreviewAdapter judgmentAdapter;
    private ExaminationContentProgressPreviewAdapter comprehensiveAdapter;
    /**
     * Raw "time" extra from the launching intent, or null if it was not supplied. It is not read
     * here; it is passed unchanged to the submission request.
     */
    private String time;

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than once in initData rebuilds the tiles and their completion
        // state each time the screen comes back into view. That picks up answers changed in the
        // shared list meanwhile.
        loadData();
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // The submit button only delegates; encoding, checking and confirming all happen in
        // onClickSubmit.
        onClickSubmit();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_examination_content_progress_preview;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        initToolbar();
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra yields null when the extra is missing, and that null then goes into the
        // submission as is.
        time = intent.getStringExtra("time");
    }

    /**
     * 设置标题栏
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("答题卡")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(v -> finish());
    }

    /**
     * 设置适配器
     */
    private void initAdapter() {
        // Nine tiles per row. Because the layout manager refuses vertical scrolling, the grid does
        // not scroll by itself.
        rvSingleChoice.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        rvMultipleChoice.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        rvJudgment.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        rvComprehensive.setLayoutManager(new GridLayoutManager(this, 9) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        // Adapters start with null data. Tiles appear only after loadData hands each adapter its
        // list, so loadData must not run before this method.
        singleChoiceAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);
        multipleChoiceAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);
        judgmentAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);
        comprehensiveAdapter = new ExaminationContentProgressPreviewAdapter(R.layout.item_examination_content_progress_preview, null);
        rvSingleChoice.setAdapter(singleChoiceAdapter);
        rvMultipleChoice.setAdapter(multipleChoiceAdapter);
        rvJudgment.setAdapter(judgmentAdapter);
        rvComprehensive.setAdapter(comprehensiveAdapter);
        // position is the tile's place within this grid. getPostionParent maps it back to the
        // index in the shared question list. For example, the first combined tile may carry index
        // 3 even though it sits at position 0. That index goes back to the caller under the key
        // "postion" with RESULT_OK.
        singleChoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            int postion = singleChoiceAdapter.getItem(position).getPostionParent();
            intent.putExtra("postion", postion);
            setResult(RESULT_OK, intent);
            finish();
        });
        multipleChoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            int postion = multipleChoiceAdapter.getItem(position).getPostionParent();
            intent.putExtra("postion", postion);
            setResult(RESULT_OK, intent);
            finish();
        });
        judgmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            int postion = judgmentAdapter.getItem(position).getPostionParent();
            intent.putExtra("postion", postion);
            setResult(RESULT_OK, intent);
            finish();
        });
        comprehensiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            int postion = comprehensiveAdapter.getItem(position).getPostionParent();
            intent.putExtra("postion", postion);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Fresh lists on each call, so repeated onStart calls replace the grids rather than append
        // to them.
        List<ExaminationContentProgressPreviewEntity> singleList = new ArrayList<>();
        List<ExaminationContentProgressPreviewEntity> multipleList = new ArrayList<>();
        List<ExaminationContentProgressPreviewEntity> judgmentList = new ArrayList<>();
        List<ExaminationContentProgressPreviewEntity> comprehensiveList = new ArrayList<>();
        for (int i = 0; i < ExaminationDataManager.getInstance().getItemList().size(); i++) {
            // i is the index into the shared list. It is stored as the tile's parent position,
            // which is what a tile tap sends back.
            ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean testpaperquestionsEntitiesBean = ExaminationDataManager.getInstance().getItemList().get(i);
            // Unflagged types 0, 1 and 2 each feed their own grid. A tile is complete as soon as
            // any option is selected, and the scan stops at the first selected option.
            if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 0 && !testpaperquestionsEntitiesBean.isComprehensive()) {
                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                // The tile label is 1-based and counts only this grid. The third single-grid item
                // gets 3 whatever its index in the shared list.
                entity.setPostionItem(singleList.size() + 1);
                boolean isComplete = false;
                for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (questionsManyEntity.isSelect()) {
                        isComplete = true;
                        break;
                    }
                }
                entity.setComplete(isComplete);
                singleList.add(entity);
            } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 1 && !testpaperquestionsEntitiesBean.isComprehensive()) {
                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(multipleList.size() + 1);
                boolean isComplete = false;
                for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (questionsManyEntity.isSelect()) {
                        isComplete = true;
                        break;
                    }
                }
                entity.setComplete(isComplete);
                multipleList.add(entity);
            } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 2 && !testpaperquestionsEntitiesBean.isComprehensive()) {
                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(judgmentList.size() + 1);
                boolean isComplete = false;
                for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (questionsManyEntity.isSelect()) {
                        isComplete = true;
                        break;
                    }
                }
                entity.setComplete(isComplete);
                judgmentList.add(entity);
            } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 3 || testpaperquestionsEntitiesBean.getParentQuestiontype() == 4) {
                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(comprehensiveList.size() + 1);
                boolean isComplete = !TextUtils.isEmpty(testpaperquestionsEntitiesBean.getUserAnswer());
                entity.setComplete(isComplete);
                comprehensiveList.add(entity);
            }
            // This is a second, separate if chain: flagged items of types 0 to 2 also land in the
            // combined grid, numbered after what it already holds. Example: for the list [type 0,
            // type 0, type 1, flagged type 2, type 3], the single grid gets tiles 1 and 2 (parents
            // 0 and 1). The multiple grid gets tile 1 (parent 2). The combined grid gets tile 1
            // (parent 3) and tile 2 (parent 4).
            if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 0 && testpaperquestionsEntitiesBean.isComprehensive()) {
                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(comprehensiveList.size() + 1);
                // A flagged item with no question is skipped by continue before its tile is added.
                // The next combined tile therefore takes the same number.
                if (testpaperquestionsEntitiesBean.getQuestionsMany() == null) {
                    continue;
                }
                boolean isComplete = false;
                for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (questionsManyEntity.isSelect()) {
                        isComplete = true;
                        break;
                    }
                }
                entity.setComplete(isComplete);
                comprehensiveList.add(entity);
            } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 1 && testpaperquestionsEntitiesBean.isComprehensive()) {
                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(comprehensiveList.size() + 1);
                if (testpaperquestionsEntitiesBean.getQuestionsMany() == null) {
                    continue;
                }
                boolean isComplete = false;
                for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (questionsManyEntity.isSelect()) {
                        isComplete = true;
                        break;
                    }
                }
                entity.setComplete(isComplete);
                comprehensiveList.add(entity);
            } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 2 && testpaperquestionsEntitiesBean.isComprehensive()) {
                ExaminationContentProgressPreviewEntity entity = new ExaminationContentProgressPreviewEntity();
                entity.setPostionParent(i);
                entity.setPostionItem(comprehensiveList.size() + 1);
                if (testpaperquestionsEntitiesBean.getQuestionsMany() == null) {
                    continue;
                }
                boolean isComplete = false;
                for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                    if (questionsManyEntity.isSelect()) {
                        isComplete = true;
                        break;
                    }
                }
                entity.setComplete(isComplete);
                comprehensiveList.add(entity);
            }
        }
        // Empty sections keep their layout's default visibility. Only a section with tiles is
        // shown and given its data.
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
    }

    /**
     * 点击提交
     */
    private void onClickSubmit() {
        // The wait dialog covers the synchronous build of the answer list and is dismissed before
        // either choice dialog opens.
        DialogUtils.showWaitDialog(this, false, false);
        List<ExaminationAnswersEntity> answersEntityList = new ArrayList<>();
        for (ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean testpaperquestionsEntitiesBean : ExaminationDataManager.getInstance().getItemList()) {
            // Flagged items take the question id, and for types 3 and 4 the question type, from
            // the nested getQuestionsMany object. Unflagged items use the item's own
            // getQuestionsId and parent type.
            if (testpaperquestionsEntitiesBean.isComprehensive()) {
                // A flagged item without its question has no tile in loadData and is left out
                // here too.
                if (testpaperquestionsEntitiesBean.getQuestionsMany() == null) {
                    continue;
                }
                // Types 3 and 4 send the free text from getUserAnswer together with remarks,
                // fraction 10 and mark 0. questiontype comes from the nested question's own type,
                // not the parent type.
                if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 3 || testpaperquestionsEntitiesBean.getParentQuestiontype() == 4) {
                    ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                    answersEntity.setQuestiontype(testpaperquestionsEntitiesBean.getQuestionsMany().getType());
                    answersEntity.setQuestionsId(testpaperquestionsEntitiesBean.getQuestionsMany().getId());
                    answersEntity.setAnswer(testpaperquestionsEntitiesBean.getUserAnswer());
                    answersEntity.setRemarks(testpaperquestionsEntitiesBean.getRemarks());
                    answersEntity.setFraction(10);
                    answersEntity.setMark(0);
                    answersEntityList.add(answersEntity);
                } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 0) {
                    ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                    answersEntity.setQuestiontype(testpaperquestionsEntitiesBean.getParentQuestiontype());
                    answersEntity.setQuestionsId(testpaperquestionsEntitiesBean.getQuestionsMany().getId());
                    answersEntity.setRemarks(testpaperquestionsEntitiesBean.getRemarks());
                    answersEntity.setMark(0);
                    boolean isNoAnswer = true;
                    for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                        if (questionsManyEntity.isSelect()) {
                            answersEntity.setAnswer(questionsManyEntity.getContent().split(":")[0]);
                            isNoAnswer = false;
                            break;
                        }
                    }
                    if (isNoAnswer) {
                        answersEntity.setAnswer("");
                    }
                    answersEntityList.add(answersEntity);
                } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 1) {
                    ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                    answersEntity.setQuestiontype(testpaperquestionsEntitiesBean.getParentQuestiontype());
                    answersEntity.setQuestionsId(testpaperquestionsEntitiesBean.getQuestionsMany().getId());
                    answersEntity.setRemarks(testpaperquestionsEntitiesBean.getRemarks());
                    answersEntity.setMark(0);
                    boolean isNoAnswer = true;
                    StringBuffer answer = new StringBuffer();
                    for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                        if (questionsManyEntity.isSelect()) {
                            answer.append(answer.length() == 0 ? questionsManyEntity.getContent().split(":")[0] : "," + questionsManyEntity.getContent().split(":")[0]);
                            isNoAnswer = false;
                        }
                    }
                    if (isNoAnswer) {
                        answersEntity.setAnswer("");
                    } else {
                        answersEntity.setAnswer(answer.toString());
                    }
                    answersEntityList.add(answersEntity);
                } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 2) {
                    ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                    answersEntity.setQuestiontype(testpaperquestionsEntitiesBean.getParentQuestiontype());
                    answersEntity.setQuestionsId(testpaperquestionsEntitiesBean.getQuestionsMany().getId());
                    answersEntity.setRemarks(testpaperquestionsEntitiesBean.getRemarks());
                    answersEntity.setMark(0);
                    boolean isNoAnswer = true;
                    for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                        if (questionsManyEntity.isSelect()) {
                            // True/false is sent as "1" when the selected option's text after the
                            // colon is "对", otherwise "0".
                            answersEntity.setAnswer("对".equals(questionsManyEntity.getContent().split(":")[1]) ? "1" : "0");
                            isNoAnswer = false;
                            break;
                        }
                    }
                    if (isNoAnswer) {
                        answersEntity.setAnswer("");
                    }
                    answersEntityList.add(answersEntity);
                }
            } else {
                // Unflagged items carry the parent type, getQuestionsId, mark 0 and fraction 1,
                // and set no remarks. The answer below is built with the same rules as the flagged
                // branches of the same type.
                ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                answersEntity.setQuestiontype(testpaperquestionsEntitiesBean.getParentQuestiontype());
                answersEntity.setQuestionsId(testpaperquestionsEntitiesBean.getQuestionsId());
                answersEntity.setMark(0);
                answersEntity.setFraction(1);
                // First selected option's text before the colon, or "" when nothing is selected.
                if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 0) {
                    boolean isNoAnswer = true;
                    for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                        if (questionsManyEntity.isSelect()) {
                            answersEntity.setAnswer(questionsManyEntity.getContent().split(":")[0]);
                            isNoAnswer = false;
                            break;
                        }
                    }
                    if (isNoAnswer) {
                        answersEntity.setAnswer("");
                    }
                } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 1) {
                    // Comma-joined prefixes of every selected option in list order, or "" when
                    // nothing is selected.
                    boolean isNoAnswer = true;
                    StringBuffer answer = new StringBuffer();
                    for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                        if (questionsManyEntity.isSelect()) {
                            answer.append(answer.length() == 0 ? questionsManyEntity.getContent().split(":")[0] : "," + questionsManyEntity.getContent().split(":")[0]);
                            isNoAnswer = false;
                        }
                    }
                    if (isNoAnswer) {
                        answersEntity.setAnswer("");
                    } else {
                        answersEntity.setAnswer(answer.toString());
                    }
                } else if (testpaperquestionsEntitiesBean.getParentQuestiontype() == 2) {
                    // The same "1"/"0" mapping as the flagged true/false branch, with the same
                    // need for a colon in the option text.
                    boolean isNoAnswer = true;
                    for (ExaminationContentAnswerEntity questionsManyEntity : testpaperquestionsEntitiesBean.getQuestionsMany().getAnswerEntityList()) {
                        if (questionsManyEntity.isSelect()) {
                            answersEntity.setAnswer("对".equals(questionsManyEntity.getContent().split(":")[1]) ? "1" : "0");
                            isNoAnswer = false;
                            break;
                        }
                    }
                    if (isNoAnswer) {
                        answersEntity.setAnswer("");
                    }
                }
                // Every unflagged item is added exactly once, whatever its type.
                answersEntityList.add(answersEntity);
            }
        }
        // A single empty or null answer marks the paper unfinished. The check runs on the encoded
        // answers, so an unanswered true/false counts as empty while a wrong choice, sent as "0",
        // does not.
        boolean isNotComplete = false;
        for (ExaminationAnswersEntity answersEntity : answersEntityList) {
            if (TextUtils.isEmpty(answersEntity.getAnswer())) {
                isNotComplete = true;
                break;
            }
        }
        DialogUtils.dismissWaitDialog();
        if (isNotComplete) {
            // Shown when something is unanswered. The submitting listener is passed first, after
            // the labels "交卷" then "继续做题". The second listener only closes the dialog and leaves
            // the user on this screen.
            DialogUtils.selectDialog(getContext(), "您还有试题尚未完成，是否交卷？", 17, "交卷", "继续做题", false, false, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    DialogUtils.dismissSelectDialog();
                    submitExaminationAnswers(answersEntityList);
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    DialogUtils.dismissSelectDialog();
                }
            });
            // Returning here keeps the plain confirmation from opening on top of the warning.
            return;
        }
        // Shown when every answer is filled. Here the labels are "取消" first and "交卷" second, so
        // the submitting listener is the second one. Swapping labels or listeners in either dialog
        // must be done together.
        DialogUtils.selectDialog(getContext(), "确定交卷？", 17, "取消", "交卷", false, false, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                DialogUtils.dismissSelectDialog();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                DialogUtils.dismissSelectDialog();
                submitExaminationAnswers(answersEntityList);
            }
        });
    }

    /**
     * 提交试卷
     */
    private void submitExaminationAnswers(List<ExaminationAnswersEntity> entityList) {
        // Sends the record id and the paper entity's id from ExaminationDataManager, the time
        // extra and the encoded answers. The activity and a DefaultObserver bound to it are passed
        // along with the request.
        HttpUtils.submitExaminationAnswers(ExaminationDataManager.getInstance().getRecordId(), ExaminationDataManager.getInstance().getEntity().getId(),
                time, entityList, this, new DefaultObserver<Response>(this) {
                    @Override
                    public void onRequestResultSuccess(Response response) {
                        // On success only a short toast is shown; the screen stays open and the
                        // shared question list is not touched here.
                        ToastUtils.showShortToast(ExaminationContentProgressPreviewActivity.this.getContext(), "成功");
                    }

                    @Override
                    public void onRequestResultFail(Response response, String code, String errorCode, String message) {

                    }
                });
    }
}
