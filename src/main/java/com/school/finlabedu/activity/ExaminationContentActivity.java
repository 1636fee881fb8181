/*
 * Runs an exam or exercise session over the question list held by the ExaminationDataManager
 * singleton, showing one item at a time and submitting all answers at the end. initView builds the
 * choice-list adapter, shows the paper name and item count, loads the first item and starts a
 * chronometer. loadContent then redraws the screen for whichever item the shared current position
 * points to; previous, next and the progress preview's result all set that position before calling
 * it. For choice items, rows are built from the question's comma-separated choice string the first
 * time it is shown and kept on the question, so selections survive navigation. Typed answers are
 * copied back by saveTypedAnswer before each move, preview and submit. Submitting walks every
 * item, turns its selections or text into request entities, asks for confirmation and posts them
 * with the elapsed whole minutes.
 */
package com.school.finlabedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ExaminationContentAnswerAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.ExaminationFeedbackDialog;
import com.school.finlabedu.entity.ExaminationContentAnswerEntity;
import com.school.finlabedu.entity.ExaminationContentEntity;
import com.school.finlabedu.entity.request.ExaminationAnswersEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs ExaminationDataManager to already hold the paper entity and a non-empty item list when it
 * starts, because initView reads the name, the size and item 0 without any check.
 */
public class ExaminationContentActivity extends BaseActivity {

    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvProblemType)
    TextView tvProblemType;
    @BindView(R.id.tvProblemContent)
    TextView tvProblemContent;
    @BindView(R.id.tvLastQuestion)
    TextView tvLastQuestion;
    @BindView(R.id.tvNextQuestion)
    TextView tvNextQuestion;
    @BindView(R.id.tvQuestionAnalysis)
    TextView tvQuestionAnalysis;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.tvCurrentPostion)
    TextView tvCurrentPostion;
    @BindView(R.id.tvAllPostion)
    TextView tvAllPostion;
    @BindView(R.id.tvMyAnswer)
    TextView tvMyAnswer;
    @BindView(R.id.tvReferenceAnswer)
    TextView tvReferenceAnswer;
    @BindView(R.id.rlAnswer)
    RelativeLayout rlAnswer;
    @BindView(R.id.etAnswer)
    EditText etAnswer;
    @BindView(R.id.clAnswerParent)
    ConstraintLayout clAnswerParent;
    @BindView(R.id.rvAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.llAnswerAnalysis)
    LinearLayout llAnswerAnalysis;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.cTime)
    Chronometer cTime;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.tvErrorCount)
    TextView tvErrorCount;
    @BindView(R.id.tvCumulativeCount)
    TextView tvCumulativeCount;
    @BindView(R.id.tvKnowledgePoints)
    TextView tvKnowledgePoints;


    /**
     * One adapter is reused for every choice item. loadContent swaps its data with setNewData, and
     * its show-answer flag follows the analysis toggle.
     */
    private ExaminationContentAnswerAdapter answerAdapter;

    /**
     * The item on screen. Only loadContent sets it. Tap handling, the analysis panel, feedback and
     * saveTypedAnswer all read it, so it must be set before any of them run; initView does this by
     * loading item 0.
     */
    private ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean entity;

    @Override
    public int getLayoutID() {
        return R.layout.activity_examination_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * initAdapter has to run before loadContent, which pushes rows into answerAdapter. The timer
     * starts last, so its base is the moment the first item is drawn.
     */
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);

        initAdapter();

        tvSubject.setText(ExaminationDataManager.getInstance().getEntity().getName());

        tvAllPostion.setText(ExaminationDataManager.getInstance().getItemList().size() + "");

        // Shows item 0. The counter and arrow visibility come from the manager's current position,
        // not from this index.
        loadContent(ExaminationDataManager.getInstance().getItemList().get(0));

        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Request 100 is the progress preview opened from onViewClicked. It returns the chosen index
     * under "postion" (default 0), which becomes the shared position before that item is loaded.
     * Request 99 is the result screen opened after a successful submit, and an OK result from it
     * makes the analysis button visible.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            int postion = data.getIntExtra("postion", 0);
            ExaminationDataManager.getInstance().setCurrentPostion(postion);
            loadContent(ExaminationDataManager.getInstance().getItemList().get(postion));
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            tvQuestionAnalysis.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        rvAnswer.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; each call to loadContent supplies the rows for its item.
        answerAdapter = new ExaminationContentAnswerAdapter(R.layout.item_examination_content_answer, null);
        rvAnswer.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection rules by parent type. Types 0 and 2 keep one row selected: all rows
                // are cleared, the tapped one is set, and the whole list is refreshed because
                // other rows changed. Type 1 toggles only the tapped row and refreshes just that
                // position. Types 3 and 4 show the edit box instead, so no branch handles them.
                // The loop variable named entity is an answer row and hides the field only inside
                // the loop.
                if (entity.getParentQuestiontype() == 0) {
                    for (ExaminationContentAnswerEntity entity : answerAdapter.getData()) {
                        entity.setSelect(false);
                    }
                    answerAdapter.getItem(position).setSelect(true);
                    answerAdapter.notifyDataSetChanged();
                } else if (entity.getParentQuestiontype() == 1) {
                    answerAdapter.getItem(position).setSelect(!answerAdapter.getItem(position).isSelect());
                    answerAdapter.notifyItemChanged(position);
                } else if (entity.getParentQuestiontype() == 2) {
                    for (ExaminationContentAnswerEntity entity : answerAdapter.getData()) {
                        entity.setSelect(false);
                    }
                    answerAdapter.getItem(position).setSelect(true);
                    answerAdapter.notifyDataSetChanged();
                }


                // Rewrites the my-answer line after each tap. It only changes text while the
                // answer panel is visible, which is while the analysis is open for a choice item.
                loadAnswerHintView();
            }
        });
    }

    private void startTimer() {
        // Setting the base to now resets the display to zero. Elapsed minutes are counted from
        // this base.
        cTime.setBase(SystemClock.elapsedRealtime());//计时器清零
        cTime.start();
    }

    /**
     * Resets the screen for one item. Both analysis panels close, the analysis button follows
     * exercise mode, the arrows and counter follow the shared position, and the body is either the
     * edit box (types 3 and 4) or the choice list (types 0 to 2).
     */
    private void loadContent(ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean entity) {
        this.entity = entity;
        clAnswerParent.setVisibility(View.GONE);
        llAnswerAnalysis.setVisibility(View.GONE);
        // In exercise mode the button shows on every item. Otherwise each load hides it, and only
        // onActivityResult with request 99 shows it, for the item then on screen.
        if (ExaminationDataManager.getInstance().isExercise()){
            tvQuestionAnalysis.setVisibility(View.VISIBLE);
        }else {
            tvQuestionAnalysis.setVisibility(View.GONE);
        }


        // The first item hides "previous" and the last hides "next". With a single item, only the
        // first rule applies; "next" then does nothing.
        if (ExaminationDataManager.getInstance().getCurrentPostion() == 0) {
            tvLastQuestion.setVisibility(View.INVISIBLE);
            tvNextQuestion.setVisibility(View.VISIBLE);
        } else if (ExaminationDataManager.getInstance().getCurrentPostion() == ExaminationDataManager.getInstance().getItemList().size() - 1) {
            tvLastQuestion.setVisibility(View.VISIBLE);
            tvNextQuestion.setVisibility(View.INVISIBLE);
        } else {
            tvLastQuestion.setVisibility(View.VISIBLE);
            tvNextQuestion.setVisibility(View.VISIBLE);
        }
        // The position is zero-based, so position 0 shows "1". This matches the total, which is
        // shown as the list size.
        tvCurrentPostion.setText(String.valueOf(ExaminationDataManager.getInstance().getCurrentPostion() + 1));
        // Written items take their title as plain text and refill the edit box from the answer
        // stored on the item, so text typed earlier reappears after navigation. clearFocus stops
        // the box from holding focus when the item loads.
        if (entity.getParentQuestiontype() == 3 || entity.getParentQuestiontype() == 4) {
            tvProblemType.setText("综合题");
            rlAnswer.setVisibility(View.GONE);
            etAnswer.setVisibility(View.VISIBLE);
            tvProblemContent.setText(entity.getQuestionsMany().getTitle());
            etAnswer.setText(entity.getUserAnswer());
            etAnswer.clearFocus();
        } else {
            // For types 0 to 2 the label is the generic type name, unless the item is part of a
            // comprehensive question. In that case the item's own title is used when it is
            // non-empty, and a comprehensive-variant name otherwise.
            if (entity.getParentQuestiontype() == 0) {
                if (!entity.isComprehensive()) {
                    tvProblemType.setText("单选题");
                } else {
                    if (TextUtils.isEmpty(entity.getTitle())) {
                        tvProblemType.setText("综合单选题");
                    } else {
                        tvProblemType.setText(entity.getTitle());
                    }
                }
            } else if (entity.getParentQuestiontype() == 1) {
                if (!entity.isComprehensive()) {
                    tvProblemType.setText("多选题");
                } else {
                    if (TextUtils.isEmpty(entity.getTitle())) {
                        tvProblemType.setText("综合多选题");
                    } else {
                        tvProblemType.setText(entity.getTitle());
                    }
                }
            } else if (entity.getParentQuestiontype() == 2) {
                if (!entity.isComprehensive()) {
                    tvProblemType.setText("判断题");
                } else {
                    if (TextUtils.isEmpty(entity.getTitle())) {
                        tvProblemType.setText("综合判断题");
                    } else {
                        tvProblemType.setText(entity.getTitle());
                    }
                }
            }

            rlAnswer.setVisibility(View.VISIBLE);
            etAnswer.setVisibility(View.GONE);
            // Choice titles are rendered from HTML, while written titles above are set as raw
            // text.
            tvProblemContent.setText(Html.fromHtml(entity.getQuestionsMany().getTitle()));
            // Rows are built only the first time an item is shown; later visits reuse the stored
            // list, which is what keeps earlier selections. For example, a choice string with
            // three comma-separated parts gives three rows, and each row also receives the
            // reference answer and the parent type.
            if (entity.getQuestionsMany().getAnswerEntityList().size() == 0) {
                List<ExaminationContentAnswerEntity> list = new ArrayList<>();
                for (String choice : entity.getQuestionsMany().getChoice().split(",")) {
                    list.add(new ExaminationContentAnswerEntity(choice, entity.getQuestionsMany().getAnswer(), entity.getParentQuestiontype()));
                }

                entity.getQuestionsMany().setAnswerEntityList(list);
            }

            // The flag is cleared before the new rows are handed over, so a newly loaded item is
            // drawn without answers marked.
            answerAdapter.isShowAnswer(false);
            answerAdapter.setNewData(entity.getQuestionsMany().getAnswerEntityList());
        }
    }

    /**
     * Dispatches every click bound through ButterKnife. Each case works on the item currently held
     * in the entity field.
     */
    @OnClick({R.id.ivBack, R.id.ivFeedback, R.id.tvLastQuestion, R.id.tvNextQuestion, R.id.tvQuestionAnalysis, R.id.ivProgressPreview,
            R.id.tvSubmit, R.id.ivVideo, R.id.ivCollection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivVideo:
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                // The analysis video key is passed as it is. The analysis toggle shows the icon
                // only when this key is non-empty.
                intent.putExtra("key", entity.getQuestionsMany().getUrl_analysis());
                intent.putExtra("title", "问题解析");
                startActivity(intent);
                break;
            case R.id.tvSubmit:
                onClickSubmit();
                break;
            case R.id.ivProgressPreview:
                // Stores the current written answer on its item before another screen opens.
                saveTypedAnswer();
                Intent intent1 = new Intent(getContext(), ExaminationContentProgressPreviewActivity.class);
                // Whole minutes since the chronometer's base (its text turns to H:MM:SS after an
                // hour). It is sent as text.
                int minutes = (int) ((SystemClock.elapsedRealtime() - cTime.getBase()) / 60000);
                intent1.putExtra("time", String.valueOf(minutes));
                // Request code 100 sends the chosen index back to onActivityResult.
                startActivityForResult(intent1, 100);
                break;
            case R.id.tvQuestionAnalysis:
                onClickQuestionAnalysis();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCollection:

                break;
            case R.id.ivFeedback:
                onClickFeedback();
                break;
            case R.id.tvLastQuestion:
                onClickLast();
                break;
            case R.id.tvNextQuestion:
                onClickNext();
                break;
        }
    }

    /**
     * Saves the current written answer, then advances only when the position is below size - 1. On
     * the last item it does nothing, so the index never passes the end.
     */
    private void onClickNext() {
        saveTypedAnswer();
        if (ExaminationDataManager.getInstance().getCurrentPostion() < ExaminationDataManager.getInstance().getItemList().size() - 1) {
            // The manager's public field is changed directly; loadContent then reads it through
            // getCurrentPostion for the counter and arrows.
            ExaminationDataManager.getInstance().currentPostion++;
            loadContent(ExaminationDataManager.getInstance().getItemList().get(ExaminationDataManager.getInstance().currentPostion));
        }
    }

    /** Copies the edit box of a written item back into the item. */
    private void saveTypedAnswer() {
        // Because && binds before ||, type 3 items are saved only while the edit box is shown, and
        // type 4 items always are. Choice items never reach setUserAnswer.
        if ((etAnswer.getVisibility() == View.VISIBLE && entity.getParentQuestiontype() == 3) || entity.getParentQuestiontype() == 4) {
            entity.setUserAnswer(etAnswer.getText().toString());
        }
    }

    /**
     * Mirrors onClickNext: saves first, then steps back only while the position is above 0.
     */
    private void onClickLast() {
        saveTypedAnswer();
        if (ExaminationDataManager.getInstance().getCurrentPostion() > 0) {
            ExaminationDataManager.getInstance().currentPostion--;
            loadContent(ExaminationDataManager.getInstance().getItemList().get(ExaminationDataManager.getInstance().currentPostion));
        }

    }

    private void onClickQuestionAnalysis() {
        // The visibility of the analysis panel is used as the open or closed state of this
        // toggle; the answer panel stays hidden for free-text questions.
        if (llAnswerAnalysis.getVisibility() == View.GONE) {
            // The cumulative count is the question's number field, shown as text.
            tvCumulativeCount.setText(""+entity.getQuestionsMany().getNumber());
            llAnswerAnalysis.setVisibility(View.VISIBLE);
            // Setting the adapter's show-answer flag and refreshing all rows marks the answers in
            // the list. The closing branch below does the reverse.
            answerAdapter.isShowAnswer(true);
            answerAdapter.notifyDataSetChanged();
            // Free-text questions open the analysis without the choice answer panel.
            if (entity.getParentQuestiontype() == 3 || entity.getParentQuestiontype() == 4) {
                clAnswerParent.setVisibility(View.GONE);
            } else {
                clAnswerParent.setVisibility(View.VISIBLE);
            }
            // Has to follow the visibility change above, because loadAnswerHintView fills the
            // reference and my-answer text only while the answer panel is visible.
            loadAnswerHintView();

            if (!TextUtils.isEmpty(entity.getQuestionsMany().getUrl_analysis())){
                ivVideo.setVisibility(View.VISIBLE);
            }else {
                ivVideo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.getQuestionsMany().getAnalysis())){
                tvAnswerAnalysis.setVisibility(View.VISIBLE);
                tvAnswerAnalysis.setText(Html.fromHtml(entity.getQuestionsMany().getAnalysis()));
            }else {
                tvAnswerAnalysis.setVisibility(View.GONE);
            }

            // Falls back to the subject name from the manager when the question has no knowledge
            // points.
            if (TextUtils.isEmpty(entity.getQuestionsMany().getKnowledgePoints())){
                tvKnowledgePoints.setText(ExaminationDataManager.getInstance().getSubjectName());
            }else {
                tvKnowledgePoints.setText(entity.getQuestionsMany().getKnowledgePoints());
            }

        } else {
            clAnswerParent.setVisibility(View.GONE);
            llAnswerAnalysis.setVisibility(View.GONE);
            answerAdapter.isShowAnswer(false);
            answerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills the reference and my-answer lines from the adapter rows, then colours my-answer by
     * comparing the two texts. For type 2, the reference shows one of two labels depending on
     * whether the answer equals "1", and my answer is the text after the colon of the first
     * selected row. When no row is selected, a fixed not-answered label is shown.
     */
    private void loadAnswerHintView() {
        if (clAnswerParent.getVisibility() == View.VISIBLE) {
            if (entity.getParentQuestiontype() == 2) {
                tvReferenceAnswer.setText(("1".equals(entity.getQuestionsMany().getAnswer())) ? "对" : "错");
                boolean isSubmited = false;
                for (ExaminationContentAnswerEntity entity : answerAdapter.getData()) {
                    if (entity.isSelect()) {
                        isSubmited = true;
                        tvMyAnswer.setText(entity.getContent().split(":")[1]);
                        break;
                    }
                }
                if (!isSubmited) {
                    tvMyAnswer.setText("未作答");
                }
            } else if (entity.getParentQuestiontype() == 1) {
                tvReferenceAnswer.setText(entity.getQuestionsMany().getAnswer());
                StringBuffer sb = new StringBuffer();
                boolean isSubmited = false;
                for (ExaminationContentAnswerEntity entity : answerAdapter.getData()) {
                    if (entity.isSelect()) {
                        isSubmited = true;
                        // Joins the text before the colon of each selected row with commas. For
                        // example, rows "A:…" and "C:…" give "A,C", which matches only if the
                        // reference text is exactly "A,C".
                        sb.append(sb.length() == 0 ? entity.getContent().split(":")[0] : "," + entity.getContent().split(":")[0]);
                    }
                }
                if (isSubmited) {
                    tvMyAnswer.setText(sb.toString());
                } else {
                    tvMyAnswer.setText("未作答");
                }

            } else if (entity.getParentQuestiontype() == 0) {
                tvReferenceAnswer.setText(entity.getQuestionsMany().getAnswer());
                boolean isSubmited = false;
                // There is no break, so the last selected row wins; the single-select tap rule
                // keeps at most one row selected.
                for (ExaminationContentAnswerEntity entity : answerAdapter.getData()) {
                    if (entity.isSelect()) {
                        isSubmited = true;
                        tvMyAnswer.setText(entity.getContent().split(":")[0]);
                    }
                }
                if (!isSubmited) {
                    tvMyAnswer.setText("未作答");
                }
            }
        }

        // A plain string match that runs whether or not the panel is visible. The colour is chosen
        // from whatever the two views last held.
        if (tvReferenceAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
            tvMyAnswer.setTextColor(Color.parseColor("#0CBC52"));
        } else {
            tvMyAnswer.setTextColor(Color.parseColor("#F81801"));
        }
    }

    /**
     * Opens the feedback dialog with the current item's data as string arguments. The parent type
     * is sent as text, so type 1 becomes "1".
     */
    private void onClickFeedback() {
        ExaminationFeedbackDialog dialog = new ExaminationFeedbackDialog();
        Bundle bundle = new Bundle();
        // Feedback is keyed by the question's own id and the parent question type.
        bundle.putString("id", entity.getQuestionsMany().getId());
        bundle.putString("type", entity.getParentQuestiontype() + "");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ExaminationFeedbackDialog");
    }

    /**
     * Builds one answer entity per item from the shared list and sets isSubmitError when any item
     * lacks an answer, then asks for confirmation. The request is sent only from a dialog button.
     * The wait dialog covers only this local build and is dismissed before the confirmation
     * appears.
     */
    private void onClickSubmit() {
        DialogUtils.showWaitDialog(this, false, false);

        // Saves the on-screen written answer first, because the loop reads answers from the items,
        // not from the edit box.
        saveTypedAnswer();

        boolean isSubmitError = false;
        final List<ExaminationAnswersEntity> answersEntityList = new ArrayList<>();
        for (ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean entity :
                ExaminationDataManager.getInstance().getItemList()) {
            // Comprehensive parts are identified by the inner question's id, plain items by the
            // item's own questionsId. Only written comprehensive parts take their question type
            // from the inner question instead of the parent type.
            if (entity.isComprehensive()) {
                // A part without its question has nothing to answer and is left out, as the
                // answer card leaves it out.
                if (entity.getQuestionsMany() == null) {
                    continue;
                }
                if (entity.getParentQuestiontype() == 3 || entity.getParentQuestiontype() == 4) {
                    ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                    answersEntity.setQuestiontype(entity.getQuestionsMany().getType());
                    answersEntity.setQuestionsId(entity.getQuestionsMany().getId());
                    answersEntity.setAnswer(entity.getUserAnswer());
                    answersEntity.setRemarks(entity.getRemarks());
                    // Written parts carry fraction 10 and mark 0. No written text is checked here;
                    // a blank one is caught by the pass after the loop.
                    answersEntity.setFraction(10);
                    answersEntity.setMark(0);
                    answersEntityList.add(answersEntity);

                }else {
                    ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                    answersEntity.setQuestiontype(entity.getParentQuestiontype());
                    answersEntity.setQuestionsId(entity.getQuestionsMany().getId());
                    answersEntity.setRemarks(entity.getRemarks());
                    answersEntity.setMark(0);

                    // Single choice sends the text before the colon of the first selected row. If
                    // nothing is selected, it flags the error and sends an empty answer.
                    if (entity.getParentQuestiontype() == 0) {
                        boolean isSubmited = false;
                        for (ExaminationContentAnswerEntity answerEntity : entity.getQuestionsMany().getAnswerEntityList()) {
                            if (answerEntity.isSelect()) {
                                isSubmited = true;
                                answersEntity.setAnswer(answerEntity.getContent().split(":")[0]);
                                break;
                            }
                        }
                        if (!isSubmited) {
                            isSubmitError = true;
                            answersEntity.setAnswer("");
                        }
                        answersEntityList.add(answersEntity);
                    } else if (entity.getParentQuestiontype() == 1) {
                        boolean isSubmited = false;
                        StringBuffer sb = new StringBuffer();
                        for (ExaminationContentAnswerEntity answerEntity : entity.getQuestionsMany().getAnswerEntityList()) {
                            if (answerEntity.isSelect()) {
                                isSubmited = true;
                                sb.append(sb.length() == 0 ? answerEntity.getContent().split(":")[0] : "," + answerEntity.getContent().split(":")[0]);
                            }
                        }
                        if (!isSubmited) {
                            isSubmitError = true;
                        }
                        // Multiple choice sends the comma-joined text before each colon, for
                        // example "A,C". If nothing is selected, the answer is empty.
                        answersEntity.setAnswer(isSubmited ? sb.toString() : "");
                        answersEntityList.add(answersEntity);
                    } else if (entity.getParentQuestiontype() == 2) {
                        boolean isSubmited = false;
                        for (ExaminationContentAnswerEntity answerEntity : entity.getQuestionsMany().getAnswerEntityList()) {
                            if (answerEntity.isSelect()) {
                                isSubmited = true;
                                // The answer is sent as "1" when the row text after the colon is
                                // "对", and "0" otherwise. This matches the "1" test used to show the
                                // reference answer.
                                answersEntity.setAnswer("对".equals(answerEntity.getContent().split(":")[1]) ? "1" : "0");
                                break;
                            }
                        }
                        if (!isSubmited) {
                            isSubmitError = true;
                            answersEntity.setAnswer("");
                        }
                        answersEntityList.add(answersEntity);
                    }
                }
            } else {
                // Plain items carry fraction 1 and mark 0, and unlike comprehensive parts they set
                // no remarks. Their answers are built by the same per-type rules as above.
                ExaminationAnswersEntity answersEntity = new ExaminationAnswersEntity();
                answersEntity.setQuestiontype(entity.getParentQuestiontype());
                answersEntity.setQuestionsId(entity.getQuestionsId());
                answersEntity.setMark(0);
                answersEntity.setFraction(1);
                if (entity.getParentQuestiontype() == 0) {
                    boolean isSubmited = false;
                    for (ExaminationContentAnswerEntity contentEntity : entity.getQuestionsMany().getAnswerEntityList()) {
                        if (contentEntity.isSelect()) {
                            isSubmited = true;
                            answersEntity.setAnswer(contentEntity.getContent().split(":")[0]);
                            break;
                        }
                    }
                    if (!isSubmited) {
                        isSubmitError = true;
                        answersEntity.setAnswer("");
                    }
                } else if (entity.getParentQuestiontype() == 1) {
                    boolean isSubmited = false;
                    StringBuffer sb = new StringBuffer();
                    for (ExaminationContentAnswerEntity contentEntity : entity.getQuestionsMany().getAnswerEntityList()) {
                        if (contentEntity.isSelect()) {
                            isSubmited = true;
                            sb.append(sb.length() == 0 ? contentEntity.getContent().split(":")[0] : "," + contentEntity.getContent().split(":")[0]);
                        }
                    }
                    if (!isSubmited) {
                        isSubmitError = true;
                    }
                    answersEntity.setAnswer(isSubmited ? sb.toString() : "");
                } else if (entity.getParentQuestiontype() == 2) {
                    boolean isSubmited = false;
                    for (ExaminationContentAnswerEntity contentEntity : entity.getQuestionsMany().getAnswerEntityList()) {
                        if (contentEntity.isSelect()) {
                            isSubmited = true;
                            answersEntity.setAnswer("对".equals(contentEntity.getContent().split(":")[1]) ? "1" : "0");
                            break;
                        }
                    }
                    if (!isSubmited) {
                        isSubmitError = true;
                        answersEntity.setAnswer("");
                    }
                }

                answersEntityList.add(answersEntity);
            }
        }

        // A second pass: any entry with an empty answer, including a written answer left blank,
        // also raises the error. The choice loops and this pass together decide which dialog
        // appears.
        for (ExaminationAnswersEntity answersEntity : answersEntityList) {
            if (TextUtils.isEmpty(answersEntity.getAnswer())) {
                isSubmitError = true;
                break;
            }
        }
        DialogUtils.dismissWaitDialog();

        // With unanswered items, the submit button is the first one and "continue" the second. In
        // the other dialog, cancel is first and submit second, so the submit callback sits in a
        // different slot in each.
        if (isSubmitError) {
            DialogUtils.selectDialog(getContext(),
                    "您还有试题尚未完成，是否交卷？", 17,
                    "交卷", "继续做题",
                    false, false,
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            DialogUtils.dismissSelectDialog();
                            submitExaminationAnswers(answersEntityList);
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            DialogUtils.dismissSelectDialog();
                        }
                    });
        } else {
            DialogUtils.selectDialog(getContext(),
                    "确定交卷？", 17,
                    "取消", "交卷",
                    false, false,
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
                            submitExaminationAnswers(answersEntityList);
                        }
                    });
        }
    }

    /**
     * Posts the record id, the paper id, the elapsed whole minutes and the answer list. On success
     * it shows a toast and opens the result screen with request 99. For example, 150000 ms since
     * the chronometer's base gives "2", because the division drops the remainder.
     */
    private void submitExaminationAnswers(List<ExaminationAnswersEntity> answersEntityList) {
        HttpUtils.submitExaminationAnswers(ExaminationDataManager.getInstance().getRecordId(),
                ExaminationDataManager.getInstance().getEntity().getId(),
                String.valueOf((SystemClock.elapsedRealtime() - cTime.getBase()) / 60000) ,
                answersEntityList, this,
                new DefaultObserver<Response>(ExaminationContentActivity.this) {
                    @Override
                    public void onRequestResultSuccess(Response response) {
                        ToastUtils.showShortToast(ExaminationContentActivity.this.getContext(), "成功");
                        Intent intent = new Intent(ExaminationContentActivity.this.getContext(), ExaminationResultActivity.class);
                        // The minutes are recomputed after the response arrives, so this value can
                        // be one higher than the one posted if a minute boundary passed during the
                        // request.
                        intent.putExtra("time", String.valueOf((SystemClock.elapsedRealtime() - cTime.getBase()) / 60000));
                        startActivityForResult(intent, 99);
                    }

                    @Override
                    public void onRequestResultFail(Response response, String code, String errorCode, String message) {
                    }
                });
    }
}
