/*
 * Robolectric tests that drive the exam screens end to end against the test server held by the
 * base class. In each test a student logs in, an activity is built from an Intent, views are
 * clicked, and the test checks texts, tile colours and what the server stored. An activity
 * launched by another is never created on its own here. started and startedForResult read the
 * launch Intent from the launching activity's shadow and build the target, and results travel back
 * only through receiveResult. ExaminationDataManager and IndustryDataManager are singletons shared
 * by the screens and the test, so a test may change their data between steps.
 */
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.school.finlabedu.activity.ExaminationContentActivity;
import com.school.finlabedu.activity.ExaminationContentProgressPreviewActivity;
import com.school.finlabedu.activity.ExaminationListActivity;
import com.school.finlabedu.activity.ExaminationResultActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.IndustryHomeActivity;
import com.school.finlabedu.activity.MyExaminationActivity;
import com.school.finlabedu.activity.VideoPlayActivity;
import com.school.finlabedu.activity.WrongQuestionActivity;
import com.school.finlabedu.activity.WrongQuestionContentActivity;
import com.school.finlabedu.adapter.ExaminationHomeAdapter;
import com.school.finlabedu.entity.ExaminationHomeEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.data.ExaminationDataManager;
import com.school.finlabedu.utils.data.IndustryDataManager;
import com.school.finlabedu.view.CircularProgressView;


import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exam jobs (issue 12): dashboard, papers, answering, answer card, report, analysis, feedback, wrong questions. */
public class ExamJobsTest extends AppTest {

    /**
     * Seeds one answer record for paper p1 before the dashboard opens, so the statistics come from
     * it. One of the four answers counts as right, giving 25% correct, the other three are the
     * three rows the wrong-question book shows for the same submission, and tvTime matches the 3
     * sent as averagetime. Switching industry and then subject through the popup must leave a
     * subject with zero statistics and zero chapter counts.
     */
    @Test
    public void dashboardShowsStatsCountsAndChangesSubject() throws Exception {
        // Written before HomeActivity is built, so the value is already stored when the activity
        // sets up.
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "PrivacyAgreement", true);
        logInStudent("13800000001");
        submit("p1", 3, "p1q1", "B", "p1q2", "A", "p1q3", "A,B,D", "p1q4", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_3);
        idle();
        // Subject name and rate arrive after the dashboard's requests return, so both are waited
        // for together rather than read at once.
        until(() -> "初级会计实务".equals(text(home, R.id.tvIndustry)) && "25%".equals(text(home, R.id.tvCorrect)));
        until(() -> "共1章 共2章 共1章".equals(hints(home)));
        assertEquals("3", text(home, R.id.tvTime));
        assertEquals("24%", text(home, R.id.tvComplete));

        // The launch is only inspected, not built. It must target the wrong-question book and
        // carry the current subject's id, sb11.
        click(home.findViewById(R.id.ivWrongQuestion));
        Intent toWrong = shadowOf(home).getNextStartedActivity();
        assertEquals(WrongQuestionActivity.class.getName(), toWrong.getComponent().getClassName());
        assertEquals("sb11", toWrong.getStringExtra("subjectId"));

        // another industry, then its subject
        click(home.findViewById(R.id.tvIndustry));
        // tvIndustry opens a PopupWindow, not a dialog, so its content comes from the application
        // shadow's latest popup. Its rows are waited for because they load after the click.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> row(popup, R.id.rvIndustryList, 1) != null);
        click(row(popup, R.id.rvIndustryList, 1));
        // Picking industry row 1 renames tvIndustry to that industry's first subject and fills
        // rvSubjectList. Row 2 of that list is then picked, and the dashboard must follow it.
        until(() -> "中级会计实务".equals(text(home, R.id.tvIndustry)) && row(popup, R.id.rvSubjectList, 2) != null);
        click(row(popup, R.id.rvSubjectList, 2));
        until(() -> "经济法".equals(text(home, R.id.tvIndustry)) && "0%".equals(text(home, R.id.tvCorrect)));
        // A subject without papers still yields three hint rows, each with a zero count.
        until(() -> "共0章 共0章 共0章".equals(hints(home)));
        assertEquals("0", text(home, R.id.tvTime));
    }

    /**
     * Checks that the same dashboard opens from the profile tab's exam menu
     * (MyExaminationActivity) and from the learn tab of IndustryHomeActivity. Each copy must load
     * the sb11 counts, and the learn-tab copy must follow a subject change.
     */
    @Test
    public void dashboardAlsoOpensFromMyExamsAndTheIndustryLearnTab() {
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "PrivacyAgreement", true);
        logInStudent("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_5);
        idle();
        click(home.findViewById(R.id.tvMenuExamination));
        // started waits for the launch, asserts its class and builds the activity, so the menu
        // must have launched MyExaminationActivity next.
        MyExaminationActivity mine = started(home, MyExaminationActivity.class);
        assertEquals("做题", text(mine, R.id.tvToolbarTitle));
        until(() -> "初级会计实务".equals(text(mine, R.id.tvIndustry)) && "共1章 共2章 共1章".equals(hints(mine)));

        // IndustryHomeActivity is built after this, so the two industries and filter position 0
        // are in place when it sets up.
        IndustryDataManager.getInstance().setEntityList(new Gson().fromJson(
                "[{id:'t1',name:'初级会计职称'},{id:'t2',name:'中级会计职称'}]", new TypeToken<List<IndustryEntity>>() { }.getType()));
        IndustryDataManager.getInstance().setFilterPosition(0);
        IndustryHomeActivity industry = Robolectric.buildActivity(IndustryHomeActivity.class).setup().get();
        ((BottomNavigationView) industry.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.industry_bottom_menu_item_3);
        // The learn tab's content appears only after the tab change, so tvTypeTopic is waited for
        // before the click that opens its exam page.
        until(() -> industry.findViewById(R.id.tvTypeTopic) != null);
        click(industry.findViewById(R.id.tvTypeTopic));
        until(() -> industry.findViewById(R.id.tvIndustry) != null && "初级会计实务".equals(text(industry, R.id.tvIndustry))
                && "共1章 共2章 共1章".equals(hints(industry)));
        click(industry.findViewById(R.id.tvIndustry));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> row(popup, R.id.rvSubjectList, 1) != null);
        click(row(popup, R.id.rvSubjectList, 1));
        // Subject row 1 has counts that differ from sb11's, which shows the page reloaded for the
        // new subject.
        until(() -> "经济法基础".equals(text(industry, R.id.tvIndustry)) && "共1章 共1章 共0章".equals(hints(industry)));
    }

    /**
     * An industry whose subject request fails leaves an empty subject list, and the dashboard
     * keeps the subject that was current before. This is checked on both the home tab and the
     * industry learn tab.
     */
    @Test
    public void anIndustryWithoutSubjectsKeepsTheDashboardOfTheCurrentSubject() {
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "PrivacyAgreement", true);
        logInStudent("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_3);
        idle();
        until(() -> "初级会计实务".equals(text(home, R.id.tvIndustry)));
        click(home.findViewById(R.id.tvIndustry));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        until(() -> row(popup, R.id.rvIndustryList, 1) != null);
        // Armed before the click, so the subject request triggered by picking industry row 1 is
        // the one that fails.
        server.failNext("a/subject/data"); // the industry's subject list comes back without rows
        click(row(popup, R.id.rvIndustryList, 1));
        RecyclerView subjects = popup.findViewById(R.id.rvSubjectList);
        // The empty adapter data shows that the failed reply has been handled, and only then is
        // the label compared.
        until(() -> ((BaseQuickAdapter<?, ?>) subjects.getAdapter()).getData().isEmpty());
        assertEquals("初级会计实务", text(home, R.id.tvIndustry));

        // the same on the industry learn tab's exam page
        IndustryDataManager.getInstance().setEntityList(new Gson().fromJson(
                "[{id:'t1',name:'初级会计职称'}]", new TypeToken<List<IndustryEntity>>() { }.getType()));
        IndustryDataManager.getInstance().setFilterPosition(0);
        IndustryHomeActivity industry = Robolectric.buildActivity(IndustryHomeActivity.class).setup().get();
        ((BottomNavigationView) industry.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.industry_bottom_menu_item_3);
        until(() -> industry.findViewById(R.id.tvTypeTopic) != null);
        click(industry.findViewById(R.id.tvTypeTopic));
        until(() -> "初级会计实务".equals(text(industry, R.id.tvIndustry)));
        click(industry.findViewById(R.id.tvIndustry));
        // Captured before the next failNext, so the later wait watches the popup list that is
        // already open.
        RecyclerView learnSubjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rvSubjectList);
        server.failNext("a/subject/data");
        // tvTitle opens a dialog that lists industries. The entry is found by its visible text and
        // clicked through its ListView parent at position 0, the single industry seeded above.
        click(industry.findViewById(R.id.tvTitle)); // the industry is picked again and has no subjects now
        View entry = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "初级会计职称");
        ((ListView) entry.getParent()).performItemClick(entry, 0, 0);
        until(() -> ((BaseQuickAdapter<?, ?>) learnSubjects.getAdapter()).getData().isEmpty());
        assertEquals("初级会计实务", text(industry, R.id.tvIndustry));
    }

    /**
     * A chapter paper (type "3") asks for a mode in ExaminationSelectDialog. Choosing llExercise
     * opens it in practice mode, where the analysis button shows from the first question.
     */
    @Test
    public void chapterPaperOpensInPracticeMode() {
        logInStudent("13800000001");
        ExaminationListActivity list = list("sb11", "3");
        assertEquals("章节试题", text(list, R.id.tvToolbarTitle));
        assertEquals("第一章 会计概述 章节练习", rowText(list, R.id.rvList, 0, R.id.tvTitle));
        click(row(list, R.id.rvList, 0).findViewById(R.id.tvInto));
        // The dialog is a DialogFragment found by its tag, so its views are reached through
        // getDialog.
        Dialog select = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ExaminationSelectDialog")).getDialog();
        click(select.findViewById(R.id.llExercise));
        ExaminationContentActivity exam = started(list, ExaminationContentActivity.class);
        assertTrue(ExaminationDataManager.getInstance().isExercise());
        assertEquals("第一章 会计概述 章节练习", text(exam, R.id.tvSubject));
        // tvAllPostion holds the paper's question count, four for this chapter paper.
        assertEquals("4", text(exam, R.id.tvAllPostion));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tvQuestionAnalysis).getVisibility());
    }

    /**
     * Type "1" lists full sets under header rows: rows 0 and 2 are section titles and rows 1 and 3
     * are papers. A past paper opens straight in test mode with no mode dialog. For sb12, choosing
     * test mode on a paper without questions shows a toast and launches nothing.
     */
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
        // In test mode the analysis button stays GONE rather than INVISIBLE.
        assertEquals(View.GONE, exam.findViewById(R.id.tvQuestionAnalysis).getVisibility());

        ExaminationListActivity empty = list("sb12", "3");
        click(row(empty, R.id.rvList, 0).findViewById(R.id.tvInto));
        click(((DialogFragment) empty.getSupportFragmentManager().findFragmentByTag("ExaminationSelectDialog")).getDialog().findViewById(R.id.llTest));
        until(() -> "暂无试卷".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity gives null when nothing was launched, which proves the empty
        // paper stopped before opening.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /**
     * Walks the nine-question mock paper. Five Next clicks reach question 6, three Back clicks
     * reach the multiple choice at 3, where A, B and D are picked, and one more Back reaches
     * single choice 2. There, clicking A then B leaves one choice, and question 3 still shows its
     * three choices after returning.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so the header's room can be measured
    public void takingAPaperWalksAllQuestionKindsWithARunningClock() {
        ExaminationContentActivity exam = openMockPaper();
        assertEquals("9", text(exam, R.id.tvAllPostion));
        // On the first question Back is INVISIBLE, not GONE, so it still takes its place in the
        // layout.
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.tvLastQuestion).getVisibility());
        String[] kinds = {"单选题", "单选题", "多选题", "判断题", "判断题"};
        for (int n = 0; n < 5; n++) {
            assertEquals(kinds[n], text(exam, R.id.tvProblemType));
            assertEquals(String.valueOf(n + 1), text(exam, R.id.tvCurrentPostion));
            click(exam.findViewById(R.id.tvNextQuestion));
        }
        // multiple choice keeps several choices, single choice one; both survive navigation
        click(exam.findViewById(R.id.tvLastQuestion));
        click(exam.findViewById(R.id.tvLastQuestion));
        click(exam.findViewById(R.id.tvLastQuestion));
        answer(exam, 0, 1, 3);
        click(exam.findViewById(R.id.tvLastQuestion));
        answer(exam, 0, 1);
        assertEquals(1, selected(exam));
        click(exam.findViewById(R.id.tvNextQuestion));
        assertEquals(3, selected(exam));
        // Five more Next clicks from question 3 land on question 8, the composite's true/false
        // part with its two options.
        for (int n = 2; n < 7; n++) click(exam.findViewById(R.id.tvNextQuestion));
        assertEquals("该业务使企业资产总额增加。（ ）", text(exam, R.id.tvProblemContent));
        assertEquals(2, ((RecyclerView) exam.findViewById(R.id.rvAnswer)).getAdapter().getItemCount());
        // a composite sub-question shows the whole stem as its label, and the header keeps the paper name and counter
        TextView stem = exam.findViewById(R.id.tvProblemType);
        // Gives queued main-looper work 100 ms of virtual time, so the long stem is laid out
        // before its line count and height are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(stem.getText().toString().startsWith("甲公司为增值税一般纳税人"));
        assertTrue(stem.getLineCount() > 2);
        // The label's height covers its whole text layout plus padding, so the multi-line stem is
        // not clipped. The three header views below must still get a non-zero width beside it.
        assertTrue(stem.getHeight() >= stem.getLayout().getHeight() + stem.getTotalPaddingTop() + stem.getTotalPaddingBottom());
        assertTrue(exam.findViewById(R.id.tvSubject).getWidth() > 0);
        assertTrue(exam.findViewById(R.id.tvCurrentPostion).getWidth() > 0);
        assertTrue(exam.findViewById(R.id.tvAllPostion).getWidth() > 0);
        click(exam.findViewById(R.id.tvNextQuestion));
        // Question 9 is the last, a written part: the text box shows and Next is INVISIBLE.
        assertEquals("综合题", text(exam, R.id.tvProblemType));
        assertEquals("请写出该业务的会计分录。", text(exam, R.id.tvProblemContent));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.etAnswer).getVisibility());
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.tvNextQuestion).getVisibility());
        // the host never reports the window shown, which a device does; the clock ticks only then
        exam.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 125 s of virtual time after the window is marked visible. The clock text must then begin
        // "02:0", two minutes and a few seconds, which tolerates a tick landing slightly late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertTrue(text(exam, R.id.cTime), text(exam, R.id.cTime).startsWith("02:0"));
    }

    /**
     * Answers question 1 with B, opens the answer card and checks its tiles. A card tile then
     * jumps the exam to question 5. A written answer typed on question 9 right before reopening
     * the card is marked as done and goes into the submission.
     */
    @Test
    public void answerCardShowsStatesJumpsAndSubmits() {
        ExaminationContentActivity exam = openMockPaper();
        answer(exam, 1);
        click(exam.findViewById(R.id.ivProgressPreview));
        // The card is built from the Intent the exam launched, so it gets the same extras the app
        // would pass.
        Intent toCard = shadowOf(exam).getNextStartedActivity();
        ExaminationContentProgressPreviewActivity card = Robolectric.buildActivity(ExaminationContentProgressPreviewActivity.class, toCard).setup().get();
        idle();
        // The cast makes both arguments Integer, which selects assertEquals(Object, Object)
        // because tileColour returns Integer or null. Tile 0, answered, carries the answered
        // colour, and tile 1, untouched, has none.
        assertEquals((Integer) 0xFFF8C701, tileColour(card, R.id.rvSingleChoice, 0));
        assertNull(tileColour(card, R.id.rvSingleChoice, 1));
        // Tile counts mirror the paper: 1 multiple choice, 2 true/false and 4 composite parts.
        assertEquals(1, ((RecyclerView) card.findViewById(R.id.rvMultipleChoice)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.rvJudgment)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) card.findViewById(R.id.rvComprehensive)).getAdapter().getItemCount());
        // Judgment row 1 is question 5, after two single choices, one multiple choice and the
        // first true/false. The card finishes, and its result intent is handed to the exam by
        // hand.
        click(row(card, R.id.rvJudgment, 1));
        assertTrue(card.isFinishing());
        shadowOf(exam).receiveResult(toCard, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        idle();
        assertEquals("5", text(exam, R.id.tvCurrentPostion));

        // a written answer typed just before the card opens counts as done and is submitted
        for (int n = 5; n < 9; n++) click(exam.findViewById(R.id.tvNextQuestion));
        ((EditText) exam.findViewById(R.id.etAnswer)).setText("借：原材料");
        click(exam.findViewById(R.id.ivProgressPreview));
        card = Robolectric.buildActivity(ExaminationContentProgressPreviewActivity.class, shadowOf(exam).getNextStartedActivity()).setup().get();
        idle();
        // Composite tile 3 is question 9. It counts as answered although the text was only typed,
        // without leaving the question.
        assertEquals((Integer) 0xFFF8C701, tileColour(card, R.id.rvComprehensive, 3));
        click(card.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored record has one entry per question in paper order. Index 0 is option 1 sent as
        // "B", index 1, never answered, is sent as "", and index 8 is the typed text.
        JsonArray answers = latestRecord().getAsJsonArray("answers");
        assertEquals(9, answers.size());
        assertEquals("B", answers.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("", answers.get(1).getAsJsonObject().get("answer").getAsString());
        assertEquals("借：原材料", answers.get(8).getAsJsonObject().get("answer").getAsString());
    }

    /**
     * Clearing the question of item 5, the composite's first part, in the shared data manager
     * drops it everywhere. The card shows 3 composite tiles instead of 4, the submission holds 8
     * answers instead of 9, and the report opened after a second submit also shows 3.
     */
    @Test
    public void aCompositePartWithoutItsQuestionIsLeftOutOfTheCardBothSubmitsAndTheReport() {
        ExaminationContentActivity exam = openMockPaper();
        // as when the server sends a part of the composite without its question
        ExaminationDataManager.getInstance().getItemList().get(5).setQuestionsMany(null);
        click(exam.findViewById(R.id.ivProgressPreview));
        ExaminationContentProgressPreviewActivity card = Robolectric.buildActivity(ExaminationContentProgressPreviewActivity.class,
                shadowOf(exam).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(3, count(card, R.id.rvComprehensive));
        click(card.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, latestRecord().getAsJsonArray("answers").size());

        // The second submit uses the exam screen's own button, which leads to the report.
        click(exam.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        assertEquals(3, count(started(exam, ExaminationResultActivity.class), R.id.rvComprehensive));
    }

    @Test
    public void submittingShowsTheReportAndFullAnalysis() {
        // Every graded answer right gives a score of 100, and no question reaches the
        // wrong-question book. The looper idles 61 virtual minutes before submitting, and that
        // duration appears on the report and in the stored averagetime.
        ExaminationContentActivity exam = openMockPaper();
        // every graded answer right (A, A, "A,B,D", 对, 错, A, "A,B,C", 错), the written one typed
        int[][] choices = {{0}, {0}, {0, 1, 3}, {0}, {1}, {0}, {0, 1, 2}, {1}};
        for (int[] c : choices) {
            answer(exam, c);
            click(exam.findViewById(R.id.tvNextQuestion));
        }
        ((EditText) exam.findViewById(R.id.etAnswer)).setText("借：原材料 应交税费 贷：银行存款");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        click(exam.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        ExaminationResultActivity result = started(exam, ExaminationResultActivity.class);
        assertEquals("100", text(result, R.id.tvProgress));
        assertEquals(100, ((CircularProgressView) result.findViewById(R.id.cpvProgress)).getProgress());
        assertEquals("初级会计实务模拟试卷（一）", text(result, R.id.tvName));
        assertEquals("61", text(result, R.id.tvExaminationTime));
        assertEquals("61", latestRecord().get("averagetime").getAsString());
        // The first true/false tile carries the colour the report uses for a right answer;
        // 0xFFF81801 marks wrong ones in the next test.
        assertEquals((Integer) 0xFF0CBC52, tileColour(result, R.id.rvJudgment, 0));
        assertEquals(0, server.wrongQuestions(studentId()).size());

        // The analysis button ends the report with a result for the exam's request. Delivering
        // RESULT_OK switches the same exam screen to practice mode with the analysis shown.
        click(result.findViewById(R.id.tvAllAnalysisExamination));
        shadowOf(exam).receiveResult(shadowOf(exam).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(ExaminationDataManager.getInstance().isExercise());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tvQuestionAnalysis).getVisibility());
    }

    /**
     * Traced: q1 A is right, q2 B is wrong, q3 all four options against A,B,D is wrong, q4 对 is
     * right, q5 对 against 错 is wrong, q6 B against A is wrong, and q7 all four against A,B,C is
     * wrong. Question 8 is left unanswered. That gives 2 right out of 8 graded, shown as 25.
     */
    @Test
    public void trueFalseAndMultipleChoiceAreGradedOnTheWholeChoice() {
        ExaminationContentActivity exam = openMockPaper();
        // A; B; every option of "A,B,D"; 对; 对; B; every option of "A,B,C" (composite)
        int[][] choices = {{0}, {1}, {0, 1, 2, 3}, {0}, {0}, {1}, {0, 1, 2, 3}};
        for (int[] c : choices) {
            answer(exam, c);
            click(exam.findViewById(R.id.tvNextQuestion));
        }
        click(exam.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        ExaminationResultActivity result = started(exam, ExaminationResultActivity.class);
        // 2 of 8 graded questions right: the first single choice and the first true/false ("对")
        assertEquals("25", text(result, R.id.tvProgress));
        assertEquals((Integer) 0xFFF81801, tileColour(result, R.id.rvMultipleChoice, 0));
        assertEquals((Integer) 0xFFF81801, tileColour(result, R.id.rvComprehensive, 1));
        assertEquals((Integer) 0xFF0CBC52, tileColour(result, R.id.rvJudgment, 0));
        assertEquals((Integer) 0xFFF81801, tileColour(result, R.id.rvJudgment, 1));
        JsonArray answers = latestRecord().getAsJsonArray("answers");
        // Both 对 answers are stored as "1", whatever the reference answer is.
        assertEquals("1", answers.get(3).getAsJsonObject().get("answer").getAsString());
        assertEquals("1", answers.get(4).getAsJsonObject().get("answer").getAsString());
        // The count equals the five answered questions that were wrong (2, 3, 5, 6, 7); unanswered
        // question 8 adds none.
        assertEquals(5, server.wrongQuestions(studentId()).size());
    }

    /**
     * Paper sb31 of type 3 has one question, so Next stays on 1 and one right answer scores 100.
     * The report's back arrow must finish both the report and the paper without launching
     * anything.
     */
    @Test
    public void aOneQuestionPaperStaysOnItAndTheReportBackArrowClosesThePaper() {
        logInStudent("13800000001");
        ExaminationListActivity list = list("sb31", "3");
        click(row(list, R.id.rvList, 0).findViewById(R.id.tvInto));
        click(((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ExaminationSelectDialog")).getDialog().findViewById(R.id.llTest));
        ExaminationContentActivity exam = started(list, ExaminationContentActivity.class);
        click(exam.findViewById(R.id.tvNextQuestion));
        assertEquals("1", text(exam, R.id.tvCurrentPostion));
        answer(exam, 0);
        click(exam.findViewById(R.id.tvSubmit));
        clickDialogButton("交卷");
        ExaminationResultActivity result = started(exam, ExaminationResultActivity.class);
        assertEquals("100", text(result, R.id.tvProgress));
        click(result.findViewById(R.id.ivToolbarLeft));
        assertTrue(result.isFinishing());
        assertTrue(exam.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /**
     * In practice mode, answering B on p1q1, whose reference is A, fills the analysis panel. It
     * shows both answers, my answer in the wrong-answer colour, the knowledge point and the
     * analysis text. The video button passes key "analysis-p1q1", and VideoPlayActivity must get a
     * source under the test server's base URL.
     */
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
        // The player's data source is set after setup, so it is waited for before its URL is read.
        until(() -> player.jzDataSource != null);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().startsWith(server.baseUrl()));
    }

    /**
     * On question 2 (p2q2), feedback type row 2 and spinner range 1 become the filed "type" and
     * "range". A four-character text is refused with a toast before anything is sent, and a longer
     * text is filed.
     */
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
        // Index 0 is the only feedback filed in this test.
        JsonObject filed = server.feedback().get(0).getAsJsonObject();
        assertEquals("p2q2", filed.get("questionsId").getAsString());
        assertEquals("2", filed.get("type").getAsString());
        assertEquals("1", filed.get("range").getAsString());
        assertEquals("0", filed.get("questiontype").getAsString());
    }

    /**
     * After the p1 submission the book holds three wrong questions for sb11, and deleting one
     * leaves two on screen and on the server. tvClassification groups them into a single
     * knowledge-point row, which gives three rows when clicked. ivToolbarRight clears the whole
     * book, after which the all view is empty too.
     */
    @Test
    public void wrongQuestionBookListsDeletesAndGroupsByKnowledgePoint() throws Exception {
        logInStudent("13800000001");
        submit("p1", 3, "p1q1", "B", "p1q2", "A", "p1q3", "A,B,D", "p1q4", "1");
        WrongQuestionActivity book = wrongQuestionBook();
        until(() -> count(book, R.id.rvList) == 3);
        assertTrue(rowText(book, R.id.rvList, 0, R.id.tvTitle).contains("会计基本职能"));
        click(row(book, R.id.rvList, 0).findViewById(R.id.ivDelect));
        clickDialogButton("确定");
        until(() -> count(book, R.id.rvList) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.wrongQuestions(studentId()).size());

        click(book.findViewById(R.id.tvClassification));
        assertEquals(1, count(book, R.id.rvList));
        assertEquals("会计假设", rowText(book, R.id.rvList, 0, R.id.tvTitle));
        click(row(book, R.id.rvList, 0));
        assertEquals(3, count(book, R.id.rvList));
        assertTrue(rowText(book, R.id.rvList, 2, R.id.tvTitle).contains("会计主体一定是法律主体"));

        click(book.findViewById(R.id.ivToolbarRight));
        clickDialogButton("确定");
        until(() -> server.wrongQuestions(studentId()).size() == 0 && count(book, R.id.rvList) == 0);
        click(book.findViewById(R.id.tvAll));
        assertEquals(0, count(book, R.id.rvList));
    }

    /**
     * One wrong answer on the composite multiple choice p2q6b gives the book one row. Practising
     * it with A,B,C hides the submit bar and shows both answers in the right-answer colour, error
     * count 1, the knowledge point and the analysis. Deleting it finishes with RESULT_OK and
     * removes it on the server, and the book, given that result, reloads to zero rows.
     */
    @Test
    public void practisingAWrongQuestionRevealsTheAnswerAndDeletesIt() throws Exception {
        logInStudent("13800000001");
        submit("p2", 5, "p2q6b", "A,B");
        WrongQuestionActivity book = wrongQuestionBook();
        until(() -> count(book, R.id.rvList) == 1);
        click(row(book, R.id.rvList, 0));
        // startedForResult only peeks, so the same request is consumed later by
        // getNextStartedActivityForResult when the result is delivered.
        WrongQuestionContentActivity practice = startedForResult(book, WrongQuestionContentActivity.class);
        assertEquals("多选题", text(practice, R.id.tvProblemType));
        assertEquals("该业务涉及的会计科目有（ ）。", text(practice, R.id.tvProblemContent));
        assertEquals(View.GONE, practice.findViewById(R.id.llAnswerAnalysis).getVisibility());
        answer(practice, 0, 1, 2);
        click(practice.findViewById(R.id.tvSubmit));
        assertEquals(View.GONE, practice.findViewById(R.id.rlSubmit).getVisibility());
        assertEquals("A,B,C", text(practice, R.id.tvReferenceAnswer));
        assertEquals("A,B,C", text(practice, R.id.tvMyAnswer));
        assertEquals(0xFF0CBC52, ((TextView) practice.findViewById(R.id.tvMyAnswer)).getCurrentTextColor());
        assertEquals("1", text(practice, R.id.tvErrorCount));
        assertEquals("存货", text(practice, R.id.tvKnowledgePoints));
        assertEquals("借记原材料、应交税费，贷记银行存款。", text(practice, R.id.tvAnswerAnalysis));

        click(practice.findViewById(R.id.ivDelect));
        clickDialogButton("确定");
        until(practice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(practice).getResultCode());
        assertEquals(0, server.wrongQuestions(studentId()).size());
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        until(() -> count(book, R.id.rvList) == 0);
    }

    // ---- helpers ----

    /** Submits answers for the logged-in student as the app's answer screens do. */
    private void submit(String paperId, int minutes, String... idAnswer) throws Exception {
        // idAnswer holds question id and answer pairs, read two at a time; an odd count throws
        // ArrayIndexOutOfBoundsException on the last id. For ("p1q1","B","p1q2","A") topics
        // becomes [{"questionsId":"p1q1","answer":"B"},{"questionsId":"p1q2","answer":"A"}].
        JsonArray topics = new JsonArray();
        for (int i = 0; i < idAnswer.length; i += 2) {
            JsonObject t = new JsonObject();
            t.addProperty("questionsId", idAnswer[i]);
            t.addProperty("answer", idAnswer[i + 1]);
            topics.add(t);
        }
        // The paper id travels as orderformId and the minutes as averagetime, while the topics
        // JSON goes as a multipart form field.
        String url = server.baseUrl() + "a/studentquestions/studentAnswers?studentId=" + studentId() + "&id=&orderformId=" + paperId
                + "&averagetime=" + minutes + "&remarks=00&conversionPrNot=true";
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("topics", null, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), topics.toString())).build();
        // try-with-resources closes the Response. The reply must contain errorCode "1", or the
        // test fails before any screen opens.
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            assertTrue(reply.body().string().contains("\"errorCode\":\"1\""));
        }
    }

    /**
     * Opens the book for subject sb11, the subject of papers p1 and p2 in these tests.
     */
    private WrongQuestionActivity wrongQuestionBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongQuestionActivity.class).putExtra("subjectId", "sb11");
        return Robolectric.buildActivity(WrongQuestionActivity.class, intent).setup().get();
    }

    /**
     * Unlike started, this neither waits for a launch nor consumes it; it only peeks, so the
     * request stays available for receiveResult later.
     */
    private static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static int count(Activity a, int listId) {
        // Throws NullPointerException if the list has no adapter yet.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The three paper-count rows of a dashboard, e.g. "共1章 共2章 共1章". */
    @SuppressWarnings("unchecked")
    private static String hints(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (ExaminationHomeEntity e : ((ExaminationHomeAdapter) ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter()).getData()) {
            // Adds one space between hints and none before the first.
            sb.append(sb.length() == 0 ? "" : " ").append(e.getHint());
        }
        return sb.toString();
    }

    private String studentId() {
        // The id the server assigned to the test student, used by submit and by the record and
        // wrong-question checks.
        return server.student("13800000001").get("id").getAsString();
    }

    private JsonObject latestRecord() {
        JsonArray records = server.answerRecords(studentId());
        // The last element is the newest submission. An empty array makes get(-1) throw
        // IndexOutOfBoundsException.
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /**
     * Type "3" yields chapter papers and "1" full sets in these tests. The method returns only
     * once row 0 is laid out.
     */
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
        // Row 1 is the first paper below the section header row, and a full set opens without the
        // mode dialog.
        click(row(list, R.id.rvList, 1).findViewById(R.id.tvInto));
        return started(list, ExaminationContentActivity.class);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Waits for any launch, then consumes it; the class check catches a different screen being
        // opened.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void answer(Activity exam, int... options) {
        // Clicks option rows in the given order. A single choice keeps only the last click and a
        // multiple choice keeps all, as the navigation test shows.
        for (int o : options) click(row(exam, R.id.rvAnswer, o));
    }

    /** Chosen options show white text on the highlighted background. */
    private static int selected(Activity exam) {
        int n = 0;
        for (int i = 0; i < count(exam, R.id.rvAnswer); i++) {
            // Reads each option row; a row that isn't laid out returns null here and throws.
            if (((TextView) row(exam, R.id.rvAnswer, i).findViewById(R.id.tvContent)).getCurrentTextColor() == 0xFFFFFFFF) n++;
        }
        return n;
    }

    /** A tile's colour: its background colour, or null for the plain (untouched) background. */
    private static Integer tileColour(Activity a, int listId, int position) {
        android.graphics.drawable.Drawable bg = row(a, listId, position).findViewById(R.id.tvContent).getBackground();
        // Only a ColorDrawable counts. Any other drawable gives null, the state the tests read as
        // untouched.
        return bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : null;
    }

    private static void clickDialogButton(String label) {
        // Searches only the newest dialog, and the label is the assertion message, so a missing
        // button names itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = withText(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, button);
        click(button);
    }

    private static View withText(View v, String label) {
        // Depth-first in child order, matching the whole text exactly, and the first hit wins.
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
        // Throws ClassCastException if the view isn't a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int listId, int position) {
        // Searches the activity's own window; lists in popups go through the View overload.
        return row(a.getWindow().getDecorView(), listId, position);
    }

    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for positions not laid out, which the
        // callers' waits rely on.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String rowText(Activity a, int listId, int position, int id) {
        View row = row(a, listId, position);
        // Null when the row isn't laid out yet, so until conditions can compare it safely.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
