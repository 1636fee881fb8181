/*
 * Drives the question-and-answer screens end to end under Robolectric, against the local backend
 * that AppTest exposes as server. Most tests seed or check data with post(), which sends the same
 * POST-with-query requests the app sends. They then start an activity or switch a home tab and
 * wait with until for the lists to fill. Finally they tap rows and buttons and check shown texts,
 * toasts, or the extras of the next started intent. server.breakNext makes the next request to a
 * path fail, so retry footers and partly failed loads can be exercised. The helpers find
 * fragments, rows and texts and count BaseQuickAdapter data.
 */
package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.school.finlabedu.activity.AnswerCommentActivity;
import com.school.finlabedu.activity.AnswerQuestionActivity;
import com.school.finlabedu.activity.AskQuestionsActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.IndustryHomeActivity;
import com.school.finlabedu.activity.MyQuestionAndAnswerActivity;
import com.school.finlabedu.activity.NotAnswerQuestionActivity;
import com.school.finlabedu.activity.QuestionAndAnswerListActivity;
import com.school.finlabedu.activity.QuestionsContentActivity;
import com.school.finlabedu.activity.WebActivity;
import com.school.finlabedu.fragment.home.QuestionAndAnswerFragment;
import com.school.finlabedu.fragment.industry.IndustryLearnQuestionAndAnswerFragment;
import com.school.finlabedu.utils.SharedPreferencesUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Q&A jobs (issue 13): Q&A tab, Q&A centre, question detail, my Q&A, ask, unanswered, answer, comments, industry learn tab. */
public class QuestionAndAnswerJobsTest extends AppTest {

    @Test
    public void qaTabShowsBannerIndustriesAndPagedSolvedQuestions() throws Exception {
        for (int n = 0; n < 10; n++) { // 12 solved questions in all: two pages
            // The name is URL-encoded because it holds Chinese text; the save reply's body.id is
            // the new question's id, needed for the second save.
            String id = post("a/putquestions/save?studentId=st2&themeId=t2&subjectId=sb21&number=0&content=c&name=" + enc("问题" + n))
                    .getAsJsonObject("body").get("id").getAsString();
            // Re-saving with delFlag=1 turns the question into a solved one: the answering test
            // shows that answering a question also sets its delFlag to 1.
            post("a/putquestions/save?delFlag=1&id=" + id);
        }
        HomeActivity home = startHome();
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_4);
        // idle lets the tab switch's fragment transaction run, so the Q&A fragment and its view
        // exist before fragment() looks them up.
        idle();
        View tab = fragment(home, QuestionAndAnswerFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rvList);
        RecyclerView industries = tab.findViewById(R.id.rvIndustry);
        // The banner widget wraps a ViewPager as its first child, which is why its page count and
        // click are reached through child 0.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        // Page 1 holds 10 of the 12 solved questions; the tab also needs the 4 industries and the
        // banner adapter before anything is asserted.
        until(() -> data(list) == 10 && data(industries) == 4 && banner.getAdapter() != null);
        assertEquals(1, banner.getAdapter().getCount()); // only the "问答中心首页banner" group
        list.scrollToPosition(10); // the load-more footer asks for page 2
        // 10 + 2 = 12: the second page must be appended, not replace the first.
        until(() -> data(list) == 12);
        list.scrollToPosition(11);
        // The last row, position 11, is the seeded question pq1 (see the click below), placed
        // after the ten new ones; rowText stays null until that row is bound, so until keeps
        // polling.
        until(() -> "固定资产折旧从什么时候开始计提？".equals(rowText(list, 11, R.id.tvTitle)));
        // tvComment holds the answer count; pq1 has the one answer that the detail test sees from
        // 王老师.
        assertEquals("1", rowText(list, 11, R.id.tvComment));

        banner.getChildAt(0).performClick();
        idle();
        // Each next() consumes one started intent in order, so every check must directly follow
        // its own click.
        assertEquals("https://www.edu-portal.example/activity/answer.html", next(home, WebActivity.class).getStringExtra("WebUrl"));
        click(row(industries, 0));
        // The first industry row passes its id t1 to the Q&A centre.
        assertEquals("t1", next(home, QuestionAndAnswerListActivity.class).getStringExtra("industry_ID"));
        click(row(list, 11));
        assertEquals("pq1", next(home, QuestionsContentActivity.class).getStringExtra("QuestionsID"));
    }

    @Test
    public void qaTabRetriesTheFailedPage() throws Exception {
        for (int n = 0; n < 10; n++) { // 12 solved questions in all: two pages
            String id = post("a/putquestions/save?studentId=st2&themeId=t2&subjectId=sb21&number=0&content=c&name=q" + n)
                    .getAsJsonObject("body").get("id").getAsString();
            post("a/putquestions/save?delFlag=1&id=" + id);
        }
        HomeActivity home = startHome();
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_4);
        idle();
        RecyclerView list = fragment(home, QuestionAndAnswerFragment.class).getView().findViewById(R.id.rvList);
        until(() -> data(list) == 10);
        // Set just before scrolling, so the request that fails is exactly the page-2 load.
        server.breakNext("a/putquestions/data");
        list.scrollToPosition(10); // page 2 fails, the footer offers a retry
        // Position 10 is the load-more footer, not a data row; it shows the failure text, and
        // row() stays null until the footer is laid out.
        until(() -> row(list, 10) != null && "加载失败，点击重试".equals(((TextView) row(list, 10)).getText().toString()));
        click(row(list, 10));
        // Tapping the footer asks for page 2 again; reaching 12 shows the page is neither skipped
        // nor added twice.
        until(() -> data(list) == 12);
    }

    @Test
    public void qaCentreShowsSolvedUnsolvedCollectionsFiltersAndOpensEntries() {
        logInStudent("13800000001");
        QuestionAndAnswerListActivity centre = Robolectric.buildActivity(QuestionAndAnswerListActivity.class,
                new Intent().putExtra("industry_ID", "t1")).setup().get();
        RecyclerView list = centre.findViewById(R.id.rvList);
        // The centre opens on the solved tab for t1, whose first row is pq1.
        until(() -> "固定资产折旧从什么时候开始计提？".equals(rowText(list, 0, R.id.tvTitle)));
        // The title shows the industry's name for t1 until a subject is picked.
        assertEquals("初级会计职称", text(centre, R.id.tvTitle));

        click(centre.findViewById(R.id.tvUnsolved));
        until(() -> "诉讼时效中断和中止有什么区别？".equals(rowText(list, 0, R.id.tvTitle)));
        // The tvAnswer button inside an unsolved row opens the detail of that question, pq2.
        click(row(list, 0).findViewById(R.id.tvAnswer));
        assertEquals("pq2", next(centre, QuestionsContentActivity.class).getStringExtra("QuestionsID"));

        // filter by subject 初级会计实务: pq2 (经济法基础) leaves the unsolved list
        click(centre.findViewById(R.id.tvTitle));
        // The popup is not part of the activity's view tree, so it is reached as the application's
        // latest PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView subjects = popup.getContentView().findViewById(R.id.rvSubjectList);
        // Industry t1 has two subjects; picking the first also shows its name in the title.
        until(() -> data(subjects) == 2);
        click(row(subjects, 0));
        assertEquals("初级会计实务", text(centre, R.id.tvTitle));
        until(() -> data(list) == 0);

        // my collection: pq3, with its answer count; opening it passes the question's id
        click(centre.findViewById(R.id.tvCollection));
        // The collection tab still lists pq3 while the subject filter is set.
        until(() -> "成本法和权益法怎么区分？".equals(rowText(list, 0, R.id.tvTitle)));
        assertEquals("1", rowText(list, 0, R.id.tvComment));
        click(row(list, 0));
        assertEquals("pq3", next(centre, QuestionsContentActivity.class).getStringExtra("QuestionsID"));

        click(centre.findViewById(R.id.tvQuestion));
        next(centre, AskQuestionsActivity.class);
        // The centre's own tvAnswer button, not a row's, opens the list of unanswered questions
        // for the same industry id.
        click(centre.findViewById(R.id.tvAnswer));
        assertEquals("t1", next(centre, NotAnswerQuestionActivity.class).getStringExtra("industry_ID"));
    }

    @Test
    public void qaCentreFollowsAPickedIndustryAndShowsCollectionsWhoseAnswerFailed() {
        logInStudent("13800000001");
        QuestionAndAnswerListActivity centre = Robolectric.buildActivity(QuestionAndAnswerListActivity.class,
                new Intent().putExtra("industry_ID", "t1")).setup().get();
        RecyclerView list = centre.findViewById(R.id.rvList);
        until(() -> "固定资产折旧从什么时候开始计提？".equals(rowText(list, 0, R.id.tvTitle)));
        // another industry, popup closed without a subject: its later pages must not land on t1's list
        click(centre.findViewById(R.id.tvTitle));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the industry list is 中级会计职称; tapping vEmpty then closes the popup with no
        // subject picked.
        click(row(popup.getContentView().findViewById(R.id.rvIndustryList), 1));
        click(popup.getContentView().findViewById(R.id.vEmpty));
        until(() -> "成本法和权益法怎么区分？".equals(rowText(list, 0, R.id.tvTitle)));
        assertEquals("中级会计职称", text(centre, R.id.tvTitle));

        // The collection tab loads each collected question's answer preview with putquestions/get;
        // this makes that one request fail.
        server.breakNext("a/putquestions/get"); // the answer preview of the collected pq3
        click(centre.findViewById(R.id.tvCollection));
        // The row is still listed when its answer preview failed to load.
        until(() -> data(list) == 1);
    }

    @Test
    public void askingAndCollectionsNeedLoginInTheQaCentre() {
        // No logInStudent here, so the centre runs logged out.
        QuestionAndAnswerListActivity centre = Robolectric.buildActivity(QuestionAndAnswerListActivity.class,
                new Intent().putExtra("industry_ID", "t1")).setup().get();
        click(centre.findViewById(R.id.tvQuestion));
        click(centre.findViewById(R.id.tvCollection));
        // Neither tap started an activity; each one was stopped for login.
        assertNull(shadowOf(centre).getNextStartedActivity());
        // The login prompt is a dialog fragment found by its tag MyLoginDialog.
        assertNotNull(centre.getSupportFragmentManager().findFragmentByTag("MyLoginDialog"));
        assertEquals(View.GONE, centre.findViewById(R.id.vCollection).getVisibility()); // the tab did not switch
    }

    @Test
    public void questionDetailShowsQuestionAnswersAndCollects() {
        logInStudent("13800000002");
        QuestionsContentActivity detail = detail("pq1");
        // Waits until both the answer list and the question fields are filled, since each arrives
        // asynchronously; the fields checked after this can then be read at once.
        until(() -> "王老师".equals(rowText(detail.findViewById(R.id.rvList), 0, R.id.tvName)) && "小张".equals(text(detail, R.id.tvNickname))
                && "初级会计实务".equals(text(detail, R.id.tvSubject)) && "初级会计职称".equals(text(detail, R.id.tvIndustry)));
        assertEquals("固定资产折旧从什么时候开始计提？", text(detail, R.id.tvTitle));
        assertEquals("当月增加的固定资产当月计提折旧吗？", text(detail, R.id.tvContent));
        assertEquals("13", text(detail, R.id.tvBrowse));
        // The label has two spaces before the count, so the literal must match exactly.
        assertEquals("回答  1", text(detail, R.id.tvAnswerSize));

        assertEquals("收藏", text(detail, R.id.tvCollection));
        // The top and bottom buttons show one shared state: collecting with the top one relabels
        // the bottom one 已收藏, and cancelling with the bottom one sets the top back to 收藏.
        click(detail.findViewById(R.id.tvCollection));
        until(() -> "已收藏".equals(text(detail, R.id.tvCollectionBottom)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.tvCollectionBottom));
        until(() -> "收藏".equals(text(detail, R.id.tvCollection)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingAQuestionThatFailedToLoadDoesNothing() {
        logInStudent("13800000002");
        // The question itself fails to load; the bad_network toast shows the failure was handled
        // before the buttons are tapped.
        server.breakNext("a/putquestions/get");
        QuestionsContentActivity detail = detail("pq1");
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.bad_network).equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.tvCollection)); // no loaded state to act on: neither button throws
        click(detail.findViewById(R.id.tvCollectionBottom));
    }

    @Test
    public void myQaShowsMyUnansweredAnsweredAndCollectedQuestions() {
        HomeActivity home = startHome();
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_5);
        idle();
        click(home.findViewById(R.id.tvMenuQuestionAndAnswer));
        // Robolectric only records the started intent, so the screen is built from that recorded
        // intent.
        MyQuestionAndAnswerActivity mine = Robolectric.buildActivity(MyQuestionAndAnswerActivity.class,
                next(home, MyQuestionAndAnswerActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvList);
        // The default tab lists the logged-in student's unanswered questions, one in the seed
        // data.
        until(() -> "存货跌价准备可以转回吗？".equals(rowText(list, 0, R.id.tvTitle)));
        assertEquals(1, data(list));

        click(mine.findViewById(R.id.tvReplied));
        until(() -> "固定资产折旧从什么时候开始计提？".equals(rowText(list, 0, R.id.tvTitle)));
        // tvReplyName shows who answered: 王老师 for pq1.
        assertEquals("王老师", rowText(list, 0, R.id.tvReplyName));

        click(mine.findViewById(R.id.tvCollection));
        until(() -> "成本法和权益法怎么区分？".equals(rowText(list, 0, R.id.tvTitle)));
        // Only the start of the reply preview is compared, not the whole text.
        assertTrue(rowText(list, 0, R.id.tvReplyContent).startsWith("对被投资单位实施控制的用成本法"));
        click(row(list, 0));
        assertEquals("pq3", next(mine, QuestionsContentActivity.class).getStringExtra("QuestionsID"));
    }

    @Test
    public void myQaRetriesAFailedPageAndShowsCollectionsWhoseAnswerFailed() throws Exception {
        for (int n = 0; n < 10; n++) { // 11 unanswered questions of zhangsan: two pages
            // These are not re-saved with delFlag=1, so they stay unanswered; with the one seeded,
            // that makes 11 for st1.
            post("a/putquestions/save?studentId=st1&themeId=t1&subjectId=sb11&number=0&content=c&name=" + enc("问题" + n));
        }
        logInStudent("13800000001");
        MyQuestionAndAnswerActivity mine = Robolectric.buildActivity(MyQuestionAndAnswerActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvList);
        until(() -> data(list) == 10);
        server.breakNext("a/putquestions/data");
        list.scrollToPosition(10); // page 2 fails; tapping the footer asks for it again
        until(() -> row(list, 10) != null && "加载失败，点击重试".equals(((TextView) row(list, 10)).getText().toString()));
        click(row(list, 10));
        // 10 + 1 = 11 once the retried second page has arrived.
        until(() -> data(list) == 11);

        server.breakNext("a/putquestions/get");
        click(mine.findViewById(R.id.tvCollection));
        // The collected question is still listed, with its title, even though its answer preview
        // failed to load.
        until(() -> "成本法和权益法怎么区分？".equals(rowText(list, 0, R.id.tvTitle)));
    }

    @Test
    public void askQuestionPostsIndustrySubjectTitleAndContent() throws Exception {
        logInStudent("13800000002");
        AskQuestionsActivity ask = Robolectric.buildActivity(AskQuestionsActivity.class).setup().get();
        RecyclerView industries = ask.findViewById(R.id.rvIndustryList);
        RecyclerView subjects = ask.findViewById(R.id.rvSubjectList);
        // 5 industries, and 2 subjects for the industry selected at first.
        until(() -> data(industries) == 5 && data(subjects) == 2);
        click(row(industries, 1)); // 中级会计职称
        // Picking the second industry reloads the subject list; its second subject is 财务管理.
        until(() -> "财务管理".equals(rowText(subjects, 1, R.id.tvName)));
        click(row(subjects, 1));
        ((EditText) ask.findViewById(R.id.etContent)).setText("资本成本怎么算？");
        click(ask.findViewById(R.id.tvSubmit));
        // Submitting without a title shows this toast and keeps the screen open; the content set
        // above is kept for the second submit.
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.etTitle)).setText("加权平均资本成本");
        click(ask.findViewById(R.id.tvSubmit));
        until(ask::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());

        // Reads straight from the backend: the new question was stored for student st2 under
        // industry t2 and subject sb22, with delFlag=0, as not yet answered.
        JsonObject asked = post("a/putquestions/data?delFlag=0&studentIds=st2&themeId=t2&subjectId=sb22").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("加权平均资本成本", asked.get("name").getAsString());
        assertEquals("资本成本怎么算？", asked.get("content").getAsString());
    }

    @Test
    public void questionsWaitingForAnAnswerAreTheIndustrysUnsolvedOnes() {
        logInStudent("13800000001");
        NotAnswerQuestionActivity waiting = Robolectric.buildActivity(NotAnswerQuestionActivity.class,
                new Intent().putExtra("industry_ID", "t1")).setup().get();
        RecyclerView list = waiting.findViewById(R.id.rvList);
        // Only questions of industry t1 that are not yet answered are listed.
        until(() -> "诉讼时效中断和中止有什么区别？".equals(rowText(list, 0, R.id.tvTitle)));
        assertEquals(1, data(list)); // pq4 (注册会计师) is not listed
        click(row(list, 0));
        assertEquals("pq2", next(waiting, QuestionsContentActivity.class).getStringExtra("QuestionsID"));
    }

    @Test
    public void answeringSavesTheAnswerMarksTheQuestionAnsweredAndTheDetailShowsIt() {
        logInStudent("13800000001");
        // The controller is kept so the same detail screen can be taken through a lifecycle cycle
        // after answering.
        ActivityController<QuestionsContentActivity> controller = Robolectric.buildActivity(QuestionsContentActivity.class,
                new Intent().putExtra("QuestionsID", "pq2")).setup();
        QuestionsContentActivity detail = controller.get();
        until(() -> "回答  0".equals(text(detail, R.id.tvAnswerSize)));
        click(detail.findViewById(R.id.tvPostAnswer));
        Intent intent = next(detail, AnswerQuestionActivity.class);
        // The answer screen gets the question's title as the title extra and shows it.
        assertEquals("诉讼时效中断和中止有什么区别？", intent.getStringExtra("title"));
        AnswerQuestionActivity answer = Robolectric.buildActivity(AnswerQuestionActivity.class, intent).setup().get();
        assertEquals("诉讼时效中断和中止有什么区别？", text(answer, R.id.tvTitle));
        ((EditText) answer.findViewById(R.id.etContent)).setText("中断后时效重新计算，中止是暂停计算。");
        click(answer.findViewById(R.id.tvSubmit));
        until(answer::isFinishing);
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
        // Answering sets delFlag to 1 on the question stored in the backend.
        assertEquals(1, server.question("pq2").get("delFlag").getAsInt());

        // Going through stop, restart and resume makes the detail show the new answer; the count
        // goes from 0 to 1.
        controller.pause().stop().restart().start().resume();
        until(() -> "回答  1".equals(text(detail, R.id.tvAnswerSize)));
        // The new answer is listed under 小张, the nickname of the logged-in student 13800000001.
        assertEquals("小张", rowText(detail.findViewById(R.id.rvList), 0, R.id.tvName));
    }

    @Test
    public void tappingAnAnswerShowsItOnTheCommentScreen() {
        logInStudent("13800000001");
        QuestionsContentActivity detail = detail("pq3");
        RecyclerView answers = detail.findViewById(R.id.rvList);
        until(() -> data(answers) == 1);
        // Tapping an answer row opens the comment screen, built here from the recorded intent.
        click(row(answers, 0));
        Intent intent = next(detail, AnswerCommentActivity.class);
        AnswerCommentActivity comments = Robolectric.buildActivity(AnswerCommentActivity.class, intent).setup().get();
        assertEquals("对被投资单位实施控制的用成本法；具有共同控制或重大影响的用权益法。", text(comments, R.id.tvContent));
    }

    @Test
    public void industryLearnQaTabShowsThatIndustrysQuestions() {
        HomeActivity home = startHome();
        RecyclerView industries = home.findViewById(R.id.rvIndustry1);
        // rvIndustry1 on the home screen fills from the backend; its first row opens that
        // industry's home.
        until(() -> data(industries) > 0);
        click(row(industries, 0));
        IndustryHomeActivity industry = Robolectric.buildActivity(IndustryHomeActivity.class, next(home, IndustryHomeActivity.class)).setup().get();
        ((BottomNavigationView) industry.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.industry_bottom_menu_item_3);
        // The learn tab's view is added only after the tab switch runs, so until waits for
        // tvTypePublic to exist.
        until(() -> industry.findViewById(R.id.tvTypePublic) != null);
        click(industry.findViewById(R.id.tvTypePublic));
        // The Q&A fragment is a child of the fragment in rlFragmentGroup, so it is looked up in
        // that fragment's child manager.
        Fragment learn = industry.getSupportFragmentManager().findFragmentById(R.id.rlFragmentGroup);
        RecyclerView list = fragment(learn, IndustryLearnQuestionAndAnswerFragment.class).getView().findViewById(R.id.rvList);
        until(() -> "固定资产折旧从什么时候开始计提？".equals(rowText(list, 0, R.id.tvTitle)));
        // Only pq1 belongs to this industry's Q&A list.
        assertEquals(1, data(list));
        click(row(list, 0));
        assertEquals("pq1", next(industry, QuestionsContentActivity.class).getStringExtra("QuestionsID"));
    }

    // ---- helpers ----

    private HomeActivity startHome() {
        // Marks the privacy agreement as accepted in shared preferences before HomeActivity is
        // built.
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "PrivacyAgreement", true);
        logInStudent("13800000001");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static QuestionsContentActivity detail(String id) {
        return Robolectric.buildActivity(QuestionsContentActivity.class, new Intent().putExtra("QuestionsID", id)).setup().get();
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the given type among the activity's fragments; if there is
        // none, the AssertionError names the type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T fragment(Fragment parent, Class<T> type) {
        // The same lookup as above, among a parent fragment's child fragments.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Takes the oldest started intent not yet read from the activity's shadow and checks it
        // targets the expected class, so each call consumes one start.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int data(RecyclerView rv) {
        // Counts the adapter's data list, not getItemCount, so the load-more footer and the empty
        // view are left out: with the footer showing, 10 data rows give 10, not 11.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View row(RecyclerView rv, int position) {
        // Null when the position has no bound holder, for example when it is off screen or not yet
        // laid out; callers poll through until for that reason.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // When the data is shorter than the position, position 0 may be the empty view, which
        // lacks the row's ids; returning null avoids reading it.
        View row = position < data(rv) ? row(rv, position) : null; // not the empty view
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String enc(String s) throws Exception {
        // Percent-encodes the UTF-8 bytes so Chinese names fit in a query string; URLEncoder
        // writes a space as +.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A request to the local backend as the app sends it (POST, query parameters). */
    private JsonObject post(String pathAndQuery) throws Exception {
        // The path is appended to the server's base URL as given, query string included.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        // The delimiter \A makes the Scanner return the whole response as one token;
        // getInputStream throws IOException on an HTTP error status, which fails the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return com.google.gson.JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}
