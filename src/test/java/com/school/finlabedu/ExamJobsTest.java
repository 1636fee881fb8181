package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.school.finlabedu.activity.ExaminationContentActivity;
import com.school.finlabedu.activity.ExaminationContentProgressPreviewActivity;
import com.school.finlabedu.activity.ExaminationListActivity;
import com.school.finlabedu.activity.ExaminationResultActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.VideoPlayActivity;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;
import com.school.finlabedu.view.CircularProgressView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exam jobs (issue 12): dashboard, papers, answering, answer card, report, analysis, feedback, wrong questions. */
public class ExamJobsTest extends AppTest {

    @Test
    public void dashboardShowsSubjectStatsAndPaperCounts() {
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "PrivacyAgreement", true);
        logInStudent("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_3);
        idle();
        until(() -> "初级会计实务".equals(text(home, R.id.tvIndustry)) && "共2章".equals(rowText(home, R.id.rvList, 1, R.id.tvHint)));
        assertEquals("共1章", rowText(home, R.id.rvList, 0, R.id.tvHint));
        assertEquals("共1章", rowText(home, R.id.rvList, 2, R.id.tvHint));
        until(() -> "0%".equals(text(home, R.id.tvComplete)));
        assertEquals("0", text(home, R.id.tvTime));
        assertEquals("0%", text(home, R.id.tvCorrect));
    }

    @Test
    public void chapterPaperOpensInPracticeMode() {
        logInStudent("13800000001");
        ExaminationListActivity list = list("sb11", "3");
        assertEquals("章节试题", text(list, R.id.tvToolbarTitle));
        assertEquals("第一章 会计概述 章节练习", rowText(list, R.id.rvList, 0, R.id.tvTitle));
        click(row(list, R.id.rvList, 0).findViewById(R.id.tvInto));
        Dialog select = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ExaminationSelectDialog")).getDialog();
        click(select.findViewById(R.id.llExercise));
        ExaminationContentActivity exam = started(list, ExaminationContentActivity.class);
        assertTrue(ExaminationDataManager.getInstance().isExercise());
        assertEquals("第一章 会计概述 章节练习", text(exam, R.id.tvSubject));
        assertEquals("4", text(exam, R.id.tvAllPostion));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tvQuestionAnalysis).getVisibility());
    }

    @Test
    public void fullSetsAreGroupedAndOpenAsTestsAndAnEmptyPaperSaysNoPaper() {
        logInStudent("13800000001");
        ExaminationListActivity list = list("sb11", "1");
        assertEquals("模拟试题", rowText(list, R.id.rvList, 0, R.id.tvTitle));
        assertEquals("初级会计实务模拟试卷（一）", rowText(list, R.id.rvList, 1, R.id.tvTitle));
        assertEquals("历年真题", rowText(list, R.id.rvList, 2, R.id.tvTitle));
        assertEquals("2023年初级会计实务真题", rowText(list, R.id.rvList, 3, R.id.tvTitle));
        click(row(list, R.id.rvList, 3).findViewById(R.id.tvInto));
        ExaminationContentActivity exam = started(list, ExaminationContentActivity.class);
        assertFalse(ExaminationDataManager.getInstance().isExercise());
        assertEquals("2", text(exam, R.id.tvAllPostion));
        assertEquals(View.GONE, exam.findViewById(R.id.tvQuestionAnalysis).getVisibility());

        ExaminationListActivity empty = list("sb12", "3");
        click(row(empty, R.id.rvList, 0).findViewById(R.id.tvInto));
        click(((DialogFragment) empty.getSupportFragmentManager().findFragmentByTag("ExaminationSelectDialog")).getDialog().findViewById(R.id.llTest));
        until(() -> "暂无试卷".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void takingAPaperWalksAllQuestionKindsWithARunningClock() {
        ExaminationContentActivity exam = openMockPaper();
        assertEquals("9", text(exam, R.id.tvAllPostion));
        assertEquals("单选题", text(exam, R.id.tvProblemType));
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.tvLastQuestion).getVisibility());
        String[] kinds = {"单选题", "多选题", "判断题", "判断题"};
        for (int n = 1; n < 4; n++) {
            click(exam.findViewById(R.id.tvNextQuestion));
            assertEquals(kinds[n], text(exam, R.id.tvProblemType));
            assertEquals(String.valueOf(n + 2), text(exam, R.id.tvCurrentPostion));
        }
        // multiple choice keeps several choices, single choice one
        click(exam.findViewById(R.id.tvLastQuestion));
        click(exam.findViewById(R.id.tvLastQuestion));
        answer(exam, 0, 1, 3);
        assertEquals(3, selected(exam));
        click(exam.findViewById(R.id.tvLastQuestion));
        answer(exam, 0, 1);
        assertEquals(1, selected(exam));
        for (int n = 2; n < 8; n++) click(exam.findViewById(R.id.tvNextQuestion));
        assertTrue(text(exam, R.id.tvProblemContent).contains("该业务使企业资产总额增加"));
        click(exam.findViewById(R.id.tvNextQuestion));
        assertEquals("综合题", text(exam, R.id.tvProblemType));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.etAnswer).getVisibility());
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.tvNextQuestion).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertEquals("02:05", text(exam, R.id.cTime));
    }

    @Test
    public void answerCardShowsStatesJumpsAndSubmits() {
        ExaminationContentActivity exam = openMockPaper();
        answer(exam, 1);
        click(exam.findViewById(R.id.ivProgressPreview));
        Intent toCard = shadowOf(exam).getNextStartedActivity();
        ExaminationContentProgressPreviewActivity card = Robolectric.buildActivity(ExaminationContentProgressPreviewActivity.class, toCard).setup().get();
        idle();
        assertEquals(0xFFF8C701, tileColour(card, R.id.rvSingleChoice, 0));
        assertNull(tileBackgroundColour(card, R.id.rvSingleChoice, 1));
        assertEquals(1, ((RecyclerView) card.findViewById(R.id.rvMultipleChoice)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.rvJudgment)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) card.findViewById(R.id.rvComprehensive)).getAdapter().getItemCount());
        click(row(card, R.id.rvJudgment, 1));
        assertTrue(card.isFinishing());
        shadowOf(exam).receiveResult(toCard, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        idle();
        assertEquals("5", text(exam, R.id.tvCurrentPostion));

        card = Robolectric.buildActivity(ExaminationContentProgressPreviewActivity.class, toCard).setup().get();
        click(card.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray answers = latestRecord().getAsJsonArray("answers");
        assertEquals(9, answers.size());
        assertEquals("B", answers.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("", answers.get(1).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void submittingShowsTheReportAndFullAnalysis() {
        ExaminationContentActivity exam = openMockPaper();
        // right: A, A, "A,B,D", 对, 错, A, "A,B,C", 错; wrong: none; written answer typed
        int[][] choices = {{0}, {0}, {0, 1, 3}, {0}, {1}, {0}, {0, 1, 2}, {1}};
        for (int[] c : choices) {
            answer(exam, c);
            click(exam.findViewById(R.id.tvNextQuestion));
        }
        ((EditText) exam.findViewById(R.id.etAnswer)).setText("借：原材料 应交税费 贷：银行存款");
        click(exam.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        ExaminationResultActivity result = started(exam, ExaminationResultActivity.class);
        assertEquals("100", text(result, R.id.tvProgress));
        assertEquals(100, ((CircularProgressView) result.findViewById(R.id.cpvProgress)).getProgress());
        assertEquals("初级会计实务模拟试卷（一）", text(result, R.id.tvName));
        assertEquals("0", text(result, R.id.tvExaminationTime));
        assertEquals(0xFF0CBC52, tileColour(result, R.id.rvJudgment, 0));
        assertEquals(0, server.wrongQuestions(studentId()).size());

        click(result.findViewById(R.id.tvAllAnalysisExamination));
        shadowOf(exam).receiveResult(shadowOf(exam).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(ExaminationDataManager.getInstance().isExercise());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tvQuestionAnalysis).getVisibility());
    }

    @Test
    public void trueFalseAndMultipleChoiceAreGradedOnTheWholeChoice() {
        ExaminationContentActivity exam = openMockPaper();
        int[][] choices = {{0}, {1}, {0, 1, 2, 3}, {0}, {0}};
        for (int[] c : choices) {
            answer(exam, c);
            click(exam.findViewById(R.id.tvNextQuestion));
        }
        click(exam.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        ExaminationResultActivity result = started(exam, ExaminationResultActivity.class);
        // 2 of 8 graded questions right: the first single choice and the first true/false ("对")
        assertEquals("25", text(result, R.id.tvProgress));
        assertEquals(0xFFF81801, tileColour(result, R.id.rvMultipleChoice, 0));
        assertEquals(0xFF0CBC52, tileColour(result, R.id.rvJudgment, 0));
        assertEquals(0xFFF81801, tileColour(result, R.id.rvJudgment, 1));
        JsonArray answers = latestRecord().getAsJsonArray("answers");
        assertEquals("1", answers.get(3).getAsJsonObject().get("answer").getAsString());
        assertEquals("1", answers.get(4).getAsJsonObject().get("answer").getAsString());
        assertEquals(3, server.wrongQuestions(studentId()).size());
    }

    @Test
    public void analysisShowsAnswersKnowledgePointAndVideo() {
        logInStudent("13800000001");
        ExaminationListActivity list = list("sb11", "3");
        click(row(list, R.id.rvList, 0).findViewById(R.id.tvInto));
        click(((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ExaminationSelectDialog")).getDialog().findViewById(R.id.llExercise));
        ExaminationContentActivity exam = started(list, ExaminationContentActivity.class);
        answer(exam, 1);
        click(exam.findViewById(R.id.tvQuestionAnalysis));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.clAnswerParent).getVisibility());
        assertEquals("A", text(exam, R.id.tvReferenceAnswer));
        assertEquals("B", text(exam, R.id.tvMyAnswer));
        assertEquals(0xFFF81801, ((TextView) exam.findViewById(R.id.tvMyAnswer)).getCurrentTextColor());
        assertEquals("会计职能", text(exam, R.id.tvKnowledgePoints));
        assertTrue(text(exam, R.id.tvAnswerAnalysis).contains("核算和监督"));
        click(exam.findViewById(R.id.ivVideo));
        Intent toVideo = shadowOf(exam).getNextStartedActivity();
        assertEquals("analysis-p1q1", toVideo.getStringExtra("key"));
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, toVideo).setup().get();
        assertEquals("问题解析", text(video, R.id.tvToolbarTitle));
        cn.jzvd.Jzvd player = video.findViewById(R.id.video);
        until(() -> player.jzDataSource != null);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().startsWith(server.baseUrl()));
    }

    @Test
    public void errorReportNeedsTenCharactersAndIsFiledForTheQuestion() {
        ExaminationContentActivity exam = openMockPaper();
        click(exam.findViewById(R.id.tvNextQuestion));
        click(exam.findViewById(R.id.ivFeedback));
        Dialog dialog = ((DialogFragment) exam.getSupportFragmentManager().findFragmentByTag("ExaminationFeedbackDialog")).getDialog();
        click(row(dialog.getWindow().getDecorView(), R.id.rvType, 2));
        ((Spinner) dialog.findViewById(R.id.sRange)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.etContent)).setText("答案有误");
        click(dialog.findViewById(R.id.tvSubmit));
        assertEquals("纠错内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("参考答案应为A而不是D，请核对");
        click(dialog.findViewById(R.id.tvSubmit));
        until(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject filed = server.feedback().get(0).getAsJsonObject();
        assertEquals("p2q2", filed.get("questionsId").getAsString());
        assertEquals("2", filed.get("type").getAsString());
        assertEquals("1", filed.get("range").getAsString());
        assertEquals("0", filed.get("questiontype").getAsString());
    }

    // ---- helpers ----

    private String studentId() {
        return server.student("13800000001").get("id").getAsString();
    }

    private JsonObject latestRecord() {
        JsonArray records = server.answerRecords(studentId());
        return records.get(records.size() - 1).getAsJsonObject();
    }

    private ExaminationListActivity list(String subjectId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExaminationListActivity.class)
                .putExtra("subjectId", subjectId).putExtra("type", type);
        ExaminationListActivity list = Robolectric.buildActivity(ExaminationListActivity.class, intent).setup().get();
        until(() -> row(list, R.id.rvList, 0) != null);
        return list;
    }

    /** Logs in and opens 初级会计实务模拟试卷（一）: 2 single, 1 multiple, 2 true/false, a composite of 4. */
    private ExaminationContentActivity openMockPaper() {
        logInStudent("13800000001");
        ExaminationListActivity list = list("sb11", "1");
        click(row(list, R.id.rvList, 1).findViewById(R.id.tvInto));
        return started(list, ExaminationContentActivity.class);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void answer(Activity exam, int... options) {
        for (int o : options) click(row(exam, R.id.rvAnswer, o));
    }

    private static int selected(Activity exam) {
        int n = 0;
        for (int i = 0; i < ((RecyclerView) exam.findViewById(R.id.rvAnswer)).getAdapter().getItemCount(); i++) {
            if (row(exam, R.id.rvAnswer, i).findViewById(R.id.ivSign).getVisibility() != View.VISIBLE
                    && ExaminationDataManager.getInstance().getItemList().get(ExaminationDataManager.getInstance().getCurrentPostion())
                    .getQuestionsMany().getAnswerEntityList().get(i).isSelect()) n++;
        }
        return n;
    }

    private static Integer tileBackgroundColour(Activity a, int listId, int position) {
        android.graphics.drawable.Drawable bg = row(a, listId, position).findViewById(R.id.tvContent).getBackground();
        return bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : null;
    }

    private static int tileColour(Activity a, int listId, int position) {
        return tileBackgroundColour(a, listId, position);
    }

    private static void clickDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = withText(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, button);
        click(button);
    }

    private static View withText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int listId, int position) {
        return row(a.getWindow().getDecorView(), listId, position);
    }

    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String rowText(Activity a, int listId, int position, int id) {
        View row = row(a, listId, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
