/*
 * Shows one previously missed question taken from the launching intent, lets the learner answer it
 * again, and on submit reveals the reference answer, the learner's own choice, the counts, the
 * analysis and any knowledge points. initData reads the question and subject id, then loadContent
 * builds the choice rows. Row clicks change the selection and call loadAnswerHintView, which
 * refreshes the answer comparison only after submit has made the answer panel visible. Every
 * handler reads the shared entity field, so it must be set before any click is handled. Deleting
 * goes through a confirmation dialog and a request, and on success the screen closes with
 * RESULT_OK.
 */
package com.school.finlabedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.school.finlabedu.entity.WrongQuestionEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: WrongQuestionContentActivity
 * @Package com.school.finlabedu.activity
 * @Description: 错题查看
 */
public class WrongQuestionContentActivity extends BaseActivity {
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvProblemType)
    TextView tvProblemType;
    @BindView(R.id.tvProblemContent)
    TextView tvProblemContent;
    @BindView(R.id.rvAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.rlAnswer)
    RelativeLayout rlAnswer;
    @BindView(R.id.etAnswer)
    EditText etAnswer;
    @BindView(R.id.tvReferenceAnswer)
    TextView tvReferenceAnswer;
    @BindView(R.id.tvMyAnswer)
    TextView tvMyAnswer;
    @BindView(R.id.tvErrorCount)
    TextView tvErrorCount;
    @BindView(R.id.tvCumulativeCount)
    TextView tvCumulativeCount;
    @BindView(R.id.clAnswerParent)
    ConstraintLayout clAnswerParent;
    @BindView(R.id.tvKnowledgePoints)
    TextView tvKnowledgePoints;
    @BindView(R.id.tvKnowledgePointsHint)
    TextView tvKnowledgePointsHint;
    @BindView(R.id.tvAnswerAnalysis)
    TextView tvAnswerAnalysis;
    @BindView(R.id.llAnswerAnalysis)
    LinearLayout llAnswerAnalysis;
    @BindView(R.id.rlSubmit)
    FrameLayout rlSubmit;

    /**
     * Holds one row per choice. Each ExaminationContentAnswerEntity keeps its own selection flag,
     * and loadAnswerHintView reads those flags back.
     */
    private ExaminationContentAnswerAdapter answerAdapter;
    /**
     * Read from the "data" extra. The code and its labels treat questiontype 0 as single choice, 1
     * as multiple choice, 2 as true/false, and 3 or 4 as a comprehensive question.
     */
    private WrongQuestionEntity entity;
    /**
     * Only used as the first argument of the delete request.
     */
    private String subjectId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wrong_question_content;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        initAdapter();
        tvSubject.setText("错题练习");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is absent, entity is null and loadContent throws a NullPointerException at
        // once.
        entity = (WrongQuestionEntity) getIntent().getSerializableExtra("data");
        subjectId = getIntent().getStringExtra("subjectId");
        // Relies on answerAdapter already existing, because loadContent calls setNewData on it.
        loadContent();
    }

    /**
     * 初始化
     */
    private void initAdapter() {
        rvAnswer.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. loadContent later fills it through setNewData.
        answerAdapter = new ExaminationContentAnswerAdapter(R.layout.item_examination_content_answer, null);
        rvAnswer.setAdapter(answerAdapter);

        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 0 and 2 keep exactly one row selected: every row is cleared, then the
                // clicked row is set. A full refresh is needed because some other row may have
                // been deselected. Type 1 only toggles the clicked row, so notifyItemChanged for
                // that position is enough.
                if (entity.getQuestiontype() == 0) {
                    for (ExaminationContentAnswerEntity answerEntity : answerAdapter.getData()) {
                        answerEntity.setSelect(false);
                    }
                    answerAdapter.getItem(position).setSelect(true);
                    answerAdapter.notifyDataSetChanged();
                } else if (entity.getQuestiontype() == 1) {
                    answerAdapter.getItem(position).setSelect(!answerAdapter.getItem(position).isSelect());
                    answerAdapter.notifyItemChanged(position);
                } else if (entity.getQuestiontype() == 2) {
                    for (ExaminationContentAnswerEntity answerEntity : answerAdapter.getData()) {
                        answerEntity.setSelect(false);
                    }
                    answerAdapter.getItem(position).setSelect(true);
                    answerAdapter.notifyDataSetChanged();
                }
                // Before submit, clAnswerParent is GONE and only the colouring step at the end of
                // loadAnswerHintView runs. After submit, the "my answer" text follows each new
                // click.
                loadAnswerHintView();
            }
        });
    }

    /**
     * 加载内容
     */
    private void loadContent() {
        // Resets the state so the answer panel and the analysis stay hidden until submit.
        clAnswerParent.setVisibility(View.GONE);
        llAnswerAnalysis.setVisibility(View.GONE);
        // Comprehensive questions get a cleared free-text box instead of choice rows, and
        // setNewData is not called for them.
        if (entity.getQuestiontype() == 3 || entity.getQuestiontype() == 4) {//综合题
            tvProblemType.setText("综合题");
            rlAnswer.setVisibility(View.GONE);
            etAnswer.setVisibility(View.VISIBLE);
            tvProblemContent.setText(entity.getTopics().getTitle());
            etAnswer.setText("");
            etAnswer.clearFocus();
        } else {//选择
            if (entity.getQuestiontype() == 0) {
                tvProblemType.setText("单选题");
            } else if (entity.getQuestiontype() == 1) {
                tvProblemType.setText("多选题");
            } else if (entity.getQuestiontype() == 2) {
                tvProblemType.setText("判断题");
                // Replaces the true/false choice string, so the two rows read "A:对" and "B:错".
                // loadAnswerHintView relies on the text after the colon.
                entity.getTopics().setChoice("A:对,B:错");
            }
            rlAnswer.setVisibility(View.VISIBLE);
            etAnswer.setVisibility(View.GONE);
            tvProblemContent.setText(entity.getTopics().getTitle());
            List<ExaminationContentAnswerEntity> list = new ArrayList<>();
            // Each comma-separated "letter:text" piece becomes one row, so "A:x,B:y,C:z" gives
            // three rows. Each row also gets the answer and the type, so the adapter can mark the
            // correct rows later.
            for (String item : entity.getTopics().getChoice().split(",")) {
                list.add(new ExaminationContentAnswerEntity(item, entity.getTopics().getAnswer(), entity.getQuestiontype()));
            }
            // Keeps correct answers hidden until onClickSubmit turns the flag on.
            answerAdapter.isShowAnswer(false);
            answerAdapter.setNewData(list);
        }
    }

    /**
     * 点击提交
     */
    private void onClickSubmit() {
        rlSubmit.setVisibility(View.GONE);
        llAnswerAnalysis.setVisibility(View.VISIBLE);

        // Turns on the answer markings, then refreshes every row so each one is rebound with the
        // new flag.
        answerAdapter.isShowAnswer(true);
        answerAdapter.notifyDataSetChanged();

        tvCumulativeCount.setText("" + entity.getNumber());
        tvErrorCount.setText("" + entity.getErrorNumber());

        // Shows the comparison panel only for choice types. This must happen before
        // loadAnswerHintView, which checks that panel's visibility.
        if (entity.getQuestiontype() == 3 || entity.getQuestiontype() == 4) {//综合题
            clAnswerParent.setVisibility(View.GONE);
        } else {
            clAnswerParent.setVisibility(View.VISIBLE);
        }
        loadAnswerHintView();

        tvAnswerAnalysis.setText(entity.getTopics().getAnalysis());
        // TextUtils.isEmpty treats null and "" alike, so the hint label and its text are hidden
        // together in both cases.
        if (TextUtils.isEmpty(entity.getTopics().getKnowledgePoints())) {
            tvKnowledgePointsHint.setVisibility(View.GONE);
            tvKnowledgePoints.setVisibility(View.GONE);
        } else {
            tvKnowledgePointsHint.setVisibility(View.VISIBLE);
            tvKnowledgePoints.setVisibility(View.VISIBLE);
            tvKnowledgePoints.setText(entity.getTopics().getKnowledgePoints());
        }
    }

    /**
     * Fills the reference answer and the learner's answer from the current row selections, but
     * only while clAnswerParent is visible. It then colours the learner's answer green when both
     * texts match and red otherwise.
     */
    private void loadAnswerHintView() {
        if (clAnswerParent.getVisibility() == View.VISIBLE) {
            //设置正确答案
            if (entity.getQuestiontype() == 2) {//判断题
                // An answer of "1" is shown as 对, and any other value as 错. This puts it in the
                // same form as the text after the colon in a selected row.
                tvReferenceAnswer.setText("1".equals(entity.getTopics().getAnswer()) ? "对" : "错");

                //设置用户选择的答案
                boolean select = false;
                for (ExaminationContentAnswerEntity answerEntity : answerAdapter.getData()) {
                    if (answerEntity.isSelect()) {
                        select = true;
                        // Takes the text after the colon, e.g. a selected "B:错" gives "错". Against
                        // the reference "错" the match check at the end then turns it green.
                        tvMyAnswer.setText(answerEntity.getContent().split(":")[1]);
                        break;
                    }
                }
                if (!select) {
                    tvMyAnswer.setText("未作答");
                }

            } else if (entity.getQuestiontype() == 1) {//多选
                tvReferenceAnswer.setText(entity.getTopics().getAnswer());

                //设置用户选择的答案
                boolean select = false;
                StringBuffer buffer = new StringBuffer();
                for (ExaminationContentAnswerEntity answerEntity : answerAdapter.getData()) {
                    if (answerEntity.isSelect()) {
                        select = true;
                        // Joins the selected letters with commas in row order, e.g. rows A and C
                        // give "A,C". This matches only if the stored answer uses the same order
                        // and separator.
                        buffer.append(buffer.length() == 0 ? answerEntity.getContent().split(":")[0] : ("," + answerEntity.getContent().split(":")[0]));
                    }
                }
                if (select) {
                    tvMyAnswer.setText(buffer.toString());
                } else {
                    tvMyAnswer.setText("未作答");
                }

            } else if (entity.getQuestiontype() == 0) {//单选
                tvReferenceAnswer.setText(entity.getTopics().getAnswer());

                //设置用户选择的答案
                boolean select = false;
                for (ExaminationContentAnswerEntity answerEntity : answerAdapter.getData()) {
                    if (answerEntity.isSelect()) {
                        select = true;
                        // There is no break here. For type 0 the click handler leaves at most one
                        // row selected, so the last match is that row.
                        tvMyAnswer.setText(answerEntity.getContent().split(":")[0]);
                    }
                }
                if (!select) {
                    tvMyAnswer.setText("未作答");
                }
            }
        }

        // Runs whether or not the panel is visible, and compares whatever text the two views hold
        // at that moment.
        if (tvReferenceAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {//相同
            tvMyAnswer.setTextColor(Color.parseColor("#0CBC52"));
        } else {
            tvMyAnswer.setTextColor(Color.parseColor("#F81801"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Routes the bound clicks. The listeners are attached in
     * WrongQuestionContentActivity_ViewBinding.
     */
    @OnClick({R.id.ivBack, R.id.tvSubmit, R.id.ivFeedback, R.id.ivDelect, R.id.ivCollection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCollection:
                break;
            case R.id.tvSubmit:
                onClickSubmit();
                break;
            case R.id.ivFeedback:
                onClickFeedback();
                break;
            case R.id.ivDelect:
                onClickDelect();
                break;
        }
    }

    /**
     * 点击意见反馈
     */
    private void onClickFeedback() {
        ExaminationFeedbackDialog dialog = new ExaminationFeedbackDialog();
        Bundle bundle = new Bundle();
        // The feedback dialog receives the question id and the type, both as strings, through its
        // arguments.
        bundle.putString("id", entity.getQuestionsId());
        bundle.putString("type", entity.getQuestiontype() + "");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ExaminationFeedbackDialog");
    }

    /**
     * 点击删除
     */
    private void onClickDelect() {
        // Only the second button ("确定") goes on to delete. Both buttons dismiss the dialog first.
        DialogUtils.selectDialog(getContext(), "是否删除该问题", 17, "取消"
                , "确定"
                , false, false, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DialogUtils.dismissSelectDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DialogUtils.dismissSelectDialog();
                        delect();
                    }
                });
    }

    private void delect() {
        // Sends the subject id, the question id and the type as a string. On success it shows a
        // toast, reports RESULT_OK to the launching screen, and closes.
        HttpUtils.delectWrongQuestion(subjectId, entity.getQuestionsId(), "" + entity.getQuestiontype(), WrongQuestionContentActivity.this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(WrongQuestionContentActivity.this.getContext(), "删除成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }

        });
    }
}
