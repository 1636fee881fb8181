/*
 * Runs Robolectric UI tests over the teacher list and teacher page, the article list and web page,
 * the industry portal with its course and learn tabs, and the learning history screen. Each test
 * builds an activity with start, polls with the inherited until for adapter-backed lists to reach
 * row counts, taps views, and checks the Intent the screen started by reading it with next. Server
 * data is arranged beforehand through post, or by calling failNext, breakNext or holdNext for a
 * path, so that error replies, retries and overlapping requests can be seen. The row helper
 * scrolls a position into view before reading it, so row assertions depend on layout at the
 * configured screen size.
 */
package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.school.finlabedu.activity.ArticleListActivity;
import com.school.finlabedu.activity.CourseContentActivity;
import com.school.finlabedu.activity.CourseContentPlayActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.IndustryHomeActivity;
import com.school.finlabedu.activity.MyCoursePurchasedActivity;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.activity.TeacherContentActivity;
import com.school.finlabedu.activity.TeacherListActivity;
import com.school.finlabedu.activity.VideoPlayActivity;
import com.school.finlabedu.activity.WebActivity;
import com.school.finlabedu.entity.RecentLiveEntity;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.js.JavaScriptInterface;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9-16 of the course issue: teachers, articles, web page, industry portal, learning. */
@Config(qualifiers = "w360dp-h2400dp")
public class IndustryJobsTest extends AppTest {

    // ------------------------------------------------------------------ job 9: teacher list

    @Test
    public void teacherListShowsBannerAndIndustryTeachersAndOpensTeacherPage() {
        // The industry id t1 is passed the way the portal passes it; the list then waits for its
        // single teacher row.
        TeacherListActivity a = start(TeacherListActivity.class, new Intent().putExtra("industry_ID", "t1"));
        RecyclerView list = a.findViewById(R.id.rvList);
        // rows counts the adapter's data, not laid-out views, so this holds before anything is
        // drawn.
        until(() -> rows(list) == 1);
        assertEquals("王明", text(row(list, 0), R.id.tvName));

        // The banner widget's first child is taken to be its ViewPager; the cast relies on that
        // layout.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        until(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount()); // the "首页banner" group
        // Tapping the first page starts a web screen, and the address arrives in the WebUrl extra.
        click(banner.getChildAt(0));
        assertEquals("https://www.edu-portal.example/activity/spring.html", next(a).getStringExtra("WebUrl"));

        // next at the banner check already took that intent off the queue, so the intent read now
        // comes from this row tap.
        click(row(list, 0));
        Intent teacher = next(a);
        assertEquals(TeacherContentActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("tc1", teacher.getStringExtra("id"));
    }

    @Test
    public void teacherListTakesAFailureReplyAsFailed() {
        // Only the next request to this path gets a failure reply; the screen must show the busy
        // toast and keep the list empty.
        server.failNext("a/teacher/data");
        TeacherListActivity a = start(TeacherListActivity.class, new Intent().putExtra("industry_ID", "t1"));
        until(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(a.findViewById(R.id.rvList)));
    }

    // ------------------------------------------------------------------ job 10: teacher page

    @Test
    public void teacherPageShowsProfileSubjectsAndPlaysTrialVideo() {
        // tc1 is the same id the teacher list row passed on.
        TeacherContentActivity a = start(TeacherContentActivity.class, new Intent().putExtra("id", "tc1"));
        until(() -> "王明".equals(text(a, R.id.tvName)));
        assertEquals("资深会计讲师", text(a, R.id.tvPosition));
        assertTrue(text(a, R.id.tvSubject).contains("初级会计职称:《初级会计实务》"));
        View video = a.findViewById(R.id.ivVideo);
        // The trial video view only becomes visible once the profile has loaded, so it is awaited
        // before the tap.
        until(() -> video.getVisibility() == View.VISIBLE);

        click(video);
        Intent play = next(a);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The key carries the trial video id and the title the fixed trial label.
        assertEquals("trial-tc1", play.getStringExtra("key"));
        assertEquals("免费试听", play.getStringExtra("title"));
    }

    // ------------------------------------------------------------------ jobs 11, 12: articles, web page

    @Test
    public void articleListPagesTheIndustryArticlesAndOpensOneInTheWebPage() {
        ArticleListActivity a = start(ArticleListActivity.class, new Intent().putExtra("industry_ID", "t1"));
        RecyclerView list = a.findViewById(R.id.rvList);
        until(() -> rows(list) == 11); // page 1 holds 10; reaching its end asks for page 2
        assertEquals("初级会计考试题型与分值", text(row(list, 0), R.id.tvTitle)); // newest first

        click(row(list, 0));
        Intent web = next(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The article's address is built on the test server base, so the row must pass its URL
        // through unchanged.
        assertEquals(server.baseUrl() + "files/article.html", web.getStringExtra("WebUrl"));
    }

    @Test
    public void webPageShowsTheTitleLoadsTheUrlAndBridgesCourseLinks() {
        String url = server.baseUrl() + "files/article.html";
        WebActivity a = start(WebActivity.class, new Intent().putExtra("WebUrl", url).putExtra("WebTitle", "经济法基础易错点汇总"));
        assertEquals("经济法基础易错点汇总", text(a, R.id.tvToolbarTitle));
        WebView webView = a.findViewById(R.id.webView);
        // The shadow records the last URL given to loadUrl, proving the page was loaded from the
        // WebUrl extra.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // a course link on the page opens the course detail
        ((JavaScriptInterface) shadowOf(webView).getJavascriptInterface("android")).intoCourseContent("c101");
        // The bridge object registered as "android" is called directly, as page script would; next
        // does not wait, so the call must start the course screen before it returns.
        Intent course = next(a);
        assertEquals(CourseContentActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c101", course.getStringExtra("Course_ID"));

        // The toolbar's left button finishes the screen rather than navigating back within the
        // page.
        click(a.findViewById(R.id.ivToolbarLeft));
        assertTrue(a.isFinishing());
    }


    // ------------------------------------------------------------------ job 13: industry portal

    @Test
    public void industryPortalShowsTheIndustryBlocksAndSwitchesIndustry() throws Exception {
        post("a/putquestions/save?id=pq2&delFlag=1"); // four solved questions of 初级会计职称
        for (String name : new String[]{"q3", "q4"}) {
            // The save reply is parsed as JSON and the new record's id read from body.id, then the
            // same record is saved again with delFlag=1, leaving q3 and q4 among the questions the
            // portal lists.
            String id = new JsonParser().parse(post("a/putquestions/save?studentId=st2&themeId=t1&subjectId=sb11&name=" + name))
                    .getAsJsonObject().getAsJsonObject("body").get("id").getAsString();
            post("a/putquestions/save?delFlag=1&id=" + id);
        }
        // Index 0 opens the first industry of the home screen's first row.
        IndustryHomeActivity a = openIndustryHome(0);
        RecyclerView courses = a.findViewById(R.id.rvCourse), lives = a.findViewById(R.id.rvLive);
        RecyclerView teachers = a.findViewById(R.id.rvTeacher), articles = a.findViewById(R.id.rvArticle);
        RecyclerView news = a.findViewById(R.id.rvNews), questions = a.findViewById(R.id.rvQuestionAndAnswer);
        // One until covers all six blocks, so the test does not depend on which request answers
        // first.
        until(() -> rows(courses) == 3 && rows(lives) == 5 && rows(teachers) == 1 && rows(articles) == 4
                && rows(news) == 3 && rows(questions) == 3);
        assertEquals("初级会计职称", text(a, R.id.tvTitle));
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        until(() -> banner.getAdapter() != null);
        // next takes the banner intent, so the later live and tab checks read only their own
        // intents.
        click(banner.getChildAt(0)); // the "初级职称首页banner" group
        assertEquals("https://www.school-portal.example/activity/chuji.html", next(a).getStringExtra("WebUrl"));

        // a replay among the recent lives plays its recording
        List<?> live = ((BaseQuickAdapter<?, ?>) lives.getAdapter()).getData();
        // Scans the recent lives for the first entry whose state is 2; if none has it, get throws
        // and the test fails.
        int replay = 0;
        while (((RecentLiveEntity) live.get(replay)).getState() != 2) replay++;
        click(row(lives, replay).findViewById(R.id.tvBtn));
        Intent video = next(a);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The recording is played by the entry's remarks value passed as the video key.
        assertEquals(((RecentLiveEntity) live.get(replay)).getRemarks(), video.getStringExtra("key"));

        // With four questions shown three at a time, the second batch holds 4 - 3 = 1 row and the
        // next tap wraps back to three.
        click(a.findViewById(R.id.tvQuestionAndAnswerTitle)); // next batch of three
        until(() -> rows(questions) == 1);
        click(a.findViewById(R.id.tvQuestionAndAnswerTitle)); // back to the first batch
        until(() -> rows(questions) == 3);

        click(a.findViewById(R.id.tvTabDynamic));
        Intent more = next(a);
        assertEquals(ArticleListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("t1", more.getStringExtra("industry_ID"));

        // Tapping the title opens an action sheet of industries; entry 1 is the second industry,
        // whose blocks must all reload.
        click(a.findViewById(R.id.tvTitle));
        pickFromSheet(1);
        until(() -> "中级会计职称".equals(text(a, R.id.tvTitle)) && rows(teachers) == 2 && rows(articles) == 1);
        // Checked separately because reading a row's name needs that row laid out, which row
        // asserts.
        until(() -> "中级会计实务系统班".equals(text(row(courses, 0), R.id.tvName)));
    }

    // ------------------------------------------------------------------ job 14: industry course tab

    @Test
    public void industryCourseTabListsTypesAddsToCartAndBuys() {
        logInStudent("13800000001");
        IndustryHomeActivity a = openIndustryHome(0);
        // Bottom menu item 2 is the course tab of the portal.
        click(a.findViewById(R.id.industry_bottom_menu_item_2));
        RecyclerView courses = a.findViewById(R.id.rvCourse);
        until(() -> rows(courses) == 2 && "初级会计实务精讲班".equals(text(row(courses, 0), R.id.tvName)));

        click(a.findViewById(R.id.tvTypeTopic));
        until(() -> "经济法基础直播班".equals(text(row(courses, 0), R.id.tvName)));
        click(row(courses, 0).findViewById(R.id.ivAddShopping));
        until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart kept on the server for st1 must now hold the added course c102.
        assertTrue(server.cart("st1").toString().contains("c102"));

        click(row(courses, 0).findViewById(R.id.tvBuy));
        // peekNextStartedActivity leaves the intent queued, so polling with it does not consume
        // the one next reads.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitOrderActivity.class.getName(), next(a).getComponent().getClassName());

        click(a.findViewById(R.id.tvTitle));
        // Entry 2 is the third industry; the tab's list must reload for it with one course.
        pickFromSheet(2);
        until(() -> "注册会计师".equals(text(a, R.id.tvTitle)) && rows(courses) == 1
                && "注会税法直播班".equals(text(row(courses, 0), R.id.tvName)));
    }

    @Test
    public void industryCourseTabRetriesTheFailedPageAndDropsTheReplyOfATypeLeft() {
        IndustryHomeActivity a = openIndustryHome(0);
        click(a.findViewById(R.id.industry_bottom_menu_item_2));
        RecyclerView courses = a.findViewById(R.id.rvCourse);
        until(() -> rows(courses) == 2); // 系列
        // The next class request is broken, so switching type to tvTypeTopic fails while the two
        // earlier rows stay listed and the footer sits at position 2.
        server.breakNext("a/class/data");
        click(a.findViewById(R.id.tvTypeTopic)); // its page fails, the footer offers a retry
        until(() -> "加载失败，点击重试".equals(((TextView) row(courses, 2)).getText().toString()));
        // Tapping the failure footer requests the same type's page again.
        click(row(courses, 2));
        until(() -> "经济法基础直播班".equals(text(row(courses, 0), R.id.tvName)));

        // 系列 is still loading when the user picks 公共
        CountDownLatch system = server.holdNext("a/class/data");
        click(a.findViewById(R.id.tvTypeSystem));
        // holding turns true once the held request has reached the server, so the second type is
        // picked while the first is still open.
        until(() -> server.holding("a/class/data"));
        // The latest dialog is the wait dialog shown for the 系列 request.
        Dialog wait = ShadowDialog.getLatestDialog();
        CountDownLatch open = server.holdNext("a/class/data");
        click(a.findViewById(R.id.tvTypePublic));
        until(() -> server.holding("a/class/data"));
        // The reply of the type already left is released first.
        system.countDown();
        until(() -> !wait.isShowing()); // the 系列 reply has come
        // Its reply closes the wait dialog but must not replace the rows, which still show the
        // topic type.
        assertEquals("经济法基础直播班", text(row(courses, 0), R.id.tvName));
        open.countDown();
        // Only the reply of the type now chosen, 公共, fills the list with its one course.
        until(() -> rows(courses) == 1 && "初级会计直播公开课".equals(text(row(courses, 0), R.id.tvName)));
    }

    // ------------------------------------------------------------------ job 15: industry learn tab

    @Test
    public void learnTabShowsPurchasedCoursesWithProgressAndPlaysABoughtLesson() throws Exception {
        logInStudent("13800000001");
        // One play record with time 300 on lesson cw10111 of course c101.
        post("a/studentListeningLog/save?studentId=st1&curriculumId=cu1011&listeningId=cw10111&type=1&time=300");
        IndustryHomeActivity a = openIndustryHome(0);
        click(a.findViewById(R.id.industry_bottom_menu_item_3));
        until(() -> a.findViewById(R.id.rvList) != null && rows(a.findViewById(R.id.rvList)) == 1);
        RecyclerView courses = a.findViewById(R.id.rvList);
        View course = row(courses, 0);
        assertEquals("初级会计实务精讲班", text(course, R.id.tvName));
        ProgressBar progress = course.findViewById(R.id.progressBar);
        // Worked: the course has five lessons and one of them has a record, so the bar reads 1 of
        // 5.
        assertEquals(5, progress.getMax());
        assertEquals(1, progress.getProgress());

        click(course.findViewById(R.id.tvBtn));
        // The lessons are listed in a dialog, read as the latest dialog shown.
        RecyclerView lessons = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        until(() -> rows(lessons) == 5);
        click(row(lessons, 2).findViewById(R.id.tvExercise)); // the exercise button does not play
        // getNextStartedActivity returns null when no activity was started, so the exercise tap
        // must start nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(row(lessons, 2).findViewById(R.id.tvPlay)); // a lesson only buyers may watch
        Intent play = next(a);
        assertEquals(CourseContentPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c101", play.getStringExtra("Course_ID"));
        // Row 2 plays v10113, with the course id the play screen needs.
        assertEquals("v10113", play.getStringExtra("key"));

        // closed and opened again, the course still lists its lessons
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        click(course.findViewById(R.id.tvBtn));
        // No until here: on reopening, the five lessons must already be in the dialog's list.
        assertEquals(5, rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvList)));
    }

    @Test
    public void learnTabShowsTheCoursesWhenAProgressRequestFailsAndRetriesTheFailedPage() {
        logInStudent("13800000001");
        // Breaks one lesson's progress request; the course row must still appear.
        server.breakNext("a/studentListeningLog/data"); // one lesson's progress request fails
        IndustryHomeActivity a = openIndustryHome(0);
        click(a.findViewById(R.id.industry_bottom_menu_item_3));
        until(() -> a.findViewById(R.id.rvList) != null && rows(a.findViewById(R.id.rvList)) == 1);
        RecyclerView courses = a.findViewById(R.id.rvList);
        assertEquals("初级会计实务精讲班", text(row(courses, 0), R.id.tvName));
        // the footer asks for page 2 once laid out; let that request end before the next one fails
        until(() -> "没有更多数据了".equals(((TextView) row(courses, 1)).getText().toString()));

        // The next page request for purchased courses is broken, so switching type fails.
        server.breakNext("a/studentClass/data");
        click(row(a.findViewById(R.id.rvType), 1)); // 直播课: its page fails, the footer offers a retry
        until(() -> "加载失败，点击重试".equals(((TextView) row(courses, 1)).getText().toString()));
        click(row(courses, 1));
        until(() -> rows(courses) == 0); // 直播课 holds no purchased course
    }

    @Test
    public void learnTabWithoutPurchasesLeadsToTheCourseTab() {
        // This student has bought nothing, so the learn tab shows its empty view with tvAdd.
        logInStudent("13800000002");
        IndustryHomeActivity a = openIndustryHome(0);
        click(a.findViewById(R.id.industry_bottom_menu_item_3));
        // The learn tab's views are inflated after the tab switch, so findViewById returns null
        // until then.
        until(() -> a.findViewById(R.id.tvAdd) != null);
        click(a.findViewById(R.id.tvAdd));
        BottomNavigationView menu = a.findViewById(R.id.bnvBottomMenu);
        // The add button switches the bottom menu to the course tab, whose list then loads its two
        // courses.
        assertEquals(R.id.industry_bottom_menu_item_2, menu.getSelectedItemId());
        RecyclerView courses = a.findViewById(R.id.rvCourse);
        until(() -> courses != null && rows(courses) == 2);
    }

    // ------------------------------------------------------------------ job 16: learning history

    @Test
    public void learningHistoryPagesRecordsAndContinuesAtTheLesson() throws Exception {
        logInStudent("13800000001");
        // Eleven records: one more than the ten of page 1.
        postElevenRecords();
        MyCoursePurchasedActivity a = start(MyCoursePurchasedActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rvList);
        until(() -> rows(list) == 11); // page 1 holds 10; reaching its end asks for page 2
        View newest = row(list, 0);
        assertTrue(text(newest, R.id.tvName).endsWith("会计概念与职能"));
        // The newest record is the last posted one, on lesson cw10111.
        assertEquals("学习25%", text(newest, R.id.tvProgress));

        click(newest.findViewById(R.id.tvContinue));
        // The continue request may answer later, so the started intent is polled before next takes
        // it.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent play = next(a);
        assertEquals(CourseContentPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c101", play.getStringExtra("Course_ID"));
        // Continuing resumes course c101 at video v10111, the lesson of the newest record.
        assertEquals("v10111", play.getStringExtra("key"));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void learningHistoryRowOfAGoneLessonShowsNothingOfTheRowItsViewHeldBefore() throws Exception {
        logInStudent("13800000001");
        // Eight records on one course's lessons; cw-gone is posted first, so it is the oldest.
        for (String l : new String[]{"cu1011&listeningId=cw-gone", "cu1011&listeningId=cw10111", "cu1011&listeningId=cw10112",
                "cu1011&listeningId=cw10113", "cu1012&listeningId=cw10121", "cu1012&listeningId=cw10122",
                "cu1041&listeningId=cw10411", "cu1041&listeningId=cw10412"}) {
            post("a/studentListeningLog/save?studentId=st1&type=1&time=150&curriculumId=" + l);
            Thread.sleep(2); // the lesson no longer in the course is the oldest, last row
        }
        MyCoursePurchasedActivity a = start(MyCoursePurchasedActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rvList);
        until(() -> rows(list) == 8);
        // Scrolls 40 pixels at a time until position 7 is bound, so its row binds a view that
        // earlier showed another record.
        while (list.findViewHolderForAdapterPosition(7) == null) {
            list.scrollBy(0, 40); // as a finger scrolls: rows leaving the top are reused below
            idle();
        }
        View gone = list.findViewHolderForAdapterPosition(7).itemView;
        // Worked: an empty progress text makes the joined string end in " / ", so neither field
        // keeps the recycled row's text.
        assertEquals("会计基础精讲 / ", text(gone, R.id.tvName) + " / " + text(gone, R.id.tvProgress));
        // The continue button is hidden for a lesson no longer in the course.
        assertEquals(View.GONE, gone.findViewById(R.id.tvContinue).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // page 1 fills the screen: page 2 is asked for on scrolling to its end
    public void learningHistoryRetriesAPageLostOnTheNetwork() throws Exception {
        logInStudent("13800000001");
        postElevenRecords();
        MyCoursePurchasedActivity a = start(MyCoursePurchasedActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rvList);
        // At this height page 1 fills the screen, so page 2 has not yet been asked for.
        until(() -> rows(list) == 10);
        server.breakNext("a/studentListeningLog/data");
        // row(list, 10) scrolls to the footer, which asks for page 2; that request is the one
        // broken.
        until(() -> "加载失败，点击重试".equals(((TextView) row(list, 10)).getText().toString()));
        // Tapping the failure footer retries page 2, bringing the eleventh row.
        click(row(list, 10));
        until(() -> rows(list) == 11);
    }

    // ------------------------------------------------------------------ helpers

    /** Eleven play records of st1 on distinct lessons, one more than a page; the last posted is the newest. */
    private void postElevenRecords() throws Exception {
        // Pairs of course id and lesson id; the last pair, cw10111 of cu1011, is posted last and
        // so is the newest.
        String[][] lessons = {{"cu1011", "cw10112"}, {"cu1011", "cw10113"}, {"cu1012", "cw10121"}, {"cu1012", "cw10122"},
                {"cu1041", "cw10411"}, {"cu1041", "cw10412"}, {"cu1051", "cw10511"}, {"cu1051", "cw10512"},
                {"cu2011", "cw20111"}, {"cu2011", "cw20112"}, {"cu1011", "cw10111"}};
        for (String[] l : lessons) {
            post("a/studentListeningLog/save?studentId=st1&curriculumId=" + l[0] + "&listeningId=" + l[1] + "&type=1&time=150");
            Thread.sleep(2); // distinct update times: the newest comes first
        }
    }

    /** Opens the industry portal as a user does: home tab, then the n-th industry of the first row. */
    private static IndustryHomeActivity openIndustryHome(int industry) {
        // Set before the home screen is built, since start runs its whole lifecycle at once.
        SharedPreferencesUtils.putData(app(), "PrivacyAgreement", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        HomeActivity home = start(HomeActivity.class, new Intent());
        RecyclerView industries = home.findViewById(R.id.rvIndustry1);
        until(() -> rows(industries) > industry);
        click(row(industries, industry));
        // The intent the industry row started is reused; start sets its class to
        // IndustryHomeActivity and keeps its extras.
        return start(IndustryHomeActivity.class, next(home));
    }

    /** Taps the n-th entry of the action sheet that is showing. */
    private static void pickFromSheet(int position) {
        // The first ListView found depth-first in the dialog's window is taken as the sheet.
        ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The position is also passed as the item id; idle then runs the work the click posted.
        sheet.performItemClick(sheet.getChildAt(position), position, position);
        idle();
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the type, or
     * null when the tree has none.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Sets up server state through its HTTP interface, as another device of the user would. */
    private String post(String path) throws Exception {
        // A POST with no body; only a 200 response is accepted, any other code fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        // The \A delimiter makes next read the whole body at once; an empty body returns the empty
        // string.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /**
     * setClass overwrites the intent's component, so any intent can be retargeted; setup then runs
     * create, start and resume before the queue is idled.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
        idle();
        return activity;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the screen started (asserted present). */
    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The data rows of a list (without the load-more footer). */
    private static int rows(RecyclerView list) {
        // The cast requires a BaseQuickAdapter; its data list holds only the data rows.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The laid-out row view of a list position. */
    private static View row(RecyclerView list, int position) {
        // Scrolling then idling lets layout run, so the holder exists if the position is within
        // the data.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or not a TextView, which fails the test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
