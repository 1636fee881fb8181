/*
 * Exercises the course screens end to end under Robolectric against the LocalServer from AppTest,
 * on a 360 by 2400 dp screen unless a test overrides it. Tests open screens with a local start
 * that runs setup and drains the main looper, click views, and wait with until for list data,
 * toasts or server records. next pops a recorded launch and asserts its target class. Failure and
 * ordering cases use server.breakNext to fail one request, and server.holdNext latches to hold
 * replies so a late one can be released after the user has moved on. Buy flows end in
 * assertOrderOf, which checks the money extra and the sticky CourseContentEntity, then removes
 * that event.
 */
package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.school.finlabedu.activity.CourseContentActivity;
import com.school.finlabedu.activity.CourseContentPlayActivity;
import com.school.finlabedu.activity.CourseListActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.IndustryHomeActivity;
import com.school.finlabedu.activity.LiveActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.activity.TeacherContentActivity;
import com.school.finlabedu.activity.VideoPlayActivity;
import com.school.finlabedu.activity.WebActivity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.data.IndustryDataManager;
import com.school.finlabedu.view.JzvdStdSpeed;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-8 of the course issue: home and course tabs, course list and detail, players, live booking, live class. */
@Config(qualifiers = "w360dp-h2400dp")
public class CourseJobsTest extends AppTest {

    /**
     * Taken once per test instance, since JUnit builds a new instance for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ------------------------------------------------------------------ job 1: home tab

    @Test
    public void homeTabShowsBannerIndustriesTeachersAndCoursesAndHandsOnCartAndBuy() {
        // The student whose cart is st1 on the server is logged in, so add-to-cart and the red-dot
        // badge can be checked.
        logInStudent("13800000001");
        HomeActivity home = launchHome();
        RecyclerView courses = home.findViewById(R.id.rvCourse);
        until(() -> data(courses).size() == 5); // 初级会计职称 first

        // The banner's first child is taken as its ViewPager; its adapter must reach a count of 2
        // before a page is clicked.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // The first banner page must open WebActivity with its link in the WebUrl extra.
        click(banner.getChildAt(0));
        assertEquals("https://www.edu-portal.example/activity/spring.html", next(home, WebActivity.class).getStringExtra("WebUrl"));

        RecyclerView industries1 = home.findViewById(R.id.rvIndustry1);
        assertEquals(4, data(industries1).size()); // CFA left out
        // Row 1 must open the industry home and leave 1 as the filter position in
        // IndustryDataManager.
        click(row(industries1, 1));
        next(home, IndustryHomeActivity.class);
        assertEquals(1, IndustryDataManager.getInstance().getFilterPosition());

        RecyclerView teachers = home.findViewById(R.id.rvTeacher);
        until(() -> data(teachers).size() == 2);
        click(row(teachers, 0));
        // The teacher row hands its id on in the id extra.
        assertEquals("tc1", next(home, TeacherContentActivity.class).getStringExtra("id"));

        RecyclerView industries2 = home.findViewById(R.id.rvIndustry2);
        assertEquals(5, data(industries2).size());
        click(row(industries2, 2)); // 注册会计师
        // Picking another industry reloads the list, from five courses to two.
        until(() -> data(courses).size() == 2);
        View c301 = row(courses, 0);
        assertEquals("注会会计全程班", text(c301, R.id.tvName));
        // The price is split over two views; joined they must read 599.00.
        assertEquals("599.00", text(c301, R.id.tvMoney1) + text(c301, R.id.tvMoney2));

        click(c301.findViewById(R.id.ivAddShopping));
        // The server cart is checked first, then the badge, which must read 1 after the single
        // add.
        until(() -> server.cart("st1").size() == 1);
        assertEquals("c301", server.cart("st1").get(0).getAsJsonObject().get("classId").getAsString());
        until(() -> "1".equals(text(home, R.id.tvRedDotHint)));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        click(c301.findViewById(R.id.tvBuy));
        // The buy button hands on 599 as the money extra, not the shown 599.00.
        assertOrderOf(home, "c301", "599");
    }

    @Test
    public void homeTabRetriesTheFailedCoursePageAndDropsTheReplyOfAnIndustryLeft() {
        // Runs logged out. Row 5 is read as the retry footer after the failed page, and its retry
        // must load the same industry, giving c301 and c302.
        HomeActivity home = launchHome();
        RecyclerView courses = home.findViewById(R.id.rvCourse);
        until(() -> data(courses).size() == 5); // 初级会计职称
        RecyclerView industries = home.findViewById(R.id.rvIndustry2);
        // Only the next class/data request fails, so the retry click that follows gets a normal
        // reply.
        server.breakNext("a/class/data");
        click(row(industries, 2)); // 注册会计师: its page fails, the footer offers a retry
        until(() -> "加载失败，点击重试".equals(((TextView) row(courses, 5)).getText().toString()));
        click(row(courses, 5));
        until(() -> ids(courses).equals("c301,c302"));

        // 税务师 is still loading when the user picks 中级会计职称
        CountDownLatch tax = server.holdNext("a/class/data");
        // The third industry's request is held; until then waits until the server reports holding
        // it, so it is known to be in flight before the next pick.
        click(row(industries, 3));
        until(() -> server.holding("a/class/data"));
        // The wait dialog of the held request is kept, so the test can tell when its reply has
        // been handled.
        Dialog wait = ShadowDialog.getLatestDialog();
        CountDownLatch middle = server.holdNext("a/class/data");
        // The second pick is held as well, so both replies wait and the older one can be released
        // first.
        click(row(industries, 1));
        until(() -> server.holding("a/class/data"));
        // Releasing the older reply first: once its dialog closes the list must still be
        // c301,c302, because the user has since picked another industry.
        tax.countDown();
        until(() -> !wait.isShowing()); // the 税务师 reply has come
        assertEquals("c301,c302", ids(courses));
        middle.countDown();
        // Only the reply for the industry now picked may fill the list.
        until(() -> ids(courses).equals("c201,c202,c203"));
    }

    // ------------------------------------------------------------------ job 2: course tab

    @Test
    public void courseTabPagesAllCoursesAndOpensIndustryListsCartAndBuy() {
        logInStudent("13800000001");
        HomeActivity home = launchHome();
        // The second bottom item opens the course tab, whose list pages through all courses.
        click(home.findViewById(R.id.main_bottom_menu_item_2));
        RecyclerView courses = home.findViewById(R.id.rvCourse);
        until(() -> data(courses).size() == 12); // page 1 (10) and page 2 (2) of all courses

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        click(banner.getChildAt(0));
        assertEquals("https://www.course-portal.example/activity/spring.html", next(home, WebActivity.class).getStringExtra("WebUrl"));

        RecyclerView industries = home.findViewById(R.id.rvIndustry);
        until(() -> data(industries).size() == 4);
        // Row 2 must open CourseListActivity for industry t3 through the industry_ID extra.
        click(row(industries, 2));
        assertEquals("t3", next(home, CourseListActivity.class).getStringExtra("industry_ID"));

        click(home.findViewById(R.id.flShopping));
        next(home, ShoppingCartActivity.class);

        // Row 6 lies in the first page, positions 0 to 9.
        View c202 = row(courses, 6);
        assertEquals("财务管理专题课", text(c202, R.id.tvName));
        // The two price views together must give two decimals for 129.5.
        assertEquals("129.50", text(c202, R.id.tvMoney1) + text(c202, R.id.tvMoney2)); // not "129.5.00"
        click(c202.findViewById(R.id.ivAddShopping));
        until(() -> server.cart("st1").size() == 1);
        until(() -> "1".equals(text(home, R.id.tvRedDotHint)));

        click(c202.findViewById(R.id.tvBuy));
        // The money extra keeps the value 129.5, while the list shows 129.50.
        assertOrderOf(home, "c202", "129.5");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void courseTabRetriesTheFailedPage() {
        // On the class's 2400 dp screen the course tab loaded both pages unprompted. On this 640
        // dp screen it stops after page 1 until the scroll below.
        HomeActivity home = launchHome();
        click(home.findViewById(R.id.main_bottom_menu_item_2));
        RecyclerView courses = home.findViewById(R.id.rvCourse);
        until(() -> data(courses).size() == 10);
        server.breakNext("a/class/data"); // page 2 is lost on the network
        courses.scrollToPosition(10); // page 2 fails, the footer offers a retry
        until(() -> "加载失败，点击重试".equals(((TextView) row(courses, 10)).getText().toString()));
        // The retry must ask for page 2 again, bringing the list to 12.
        click(row(courses, 10));
        until(() -> data(courses).size() == 12);
    }

    // ------------------------------------------------------------------ job 3: course list of an industry

    @Test
    public void courseListFiltersAnIndustryByTypeAndHandsOnCartAndBuy() {
        logInStudent("13800000001");
        // Industry t1 opens on its default type, whose courses are c101 and c104.
        CourseListActivity list = start(CourseListActivity.class, new Intent().putExtra("industry_ID", "t1"));
        RecyclerView courses = list.findViewById(R.id.rvCourse);
        until(() -> ids(courses).equals("c101,c104")); // 系列
        // Each type tab replaces the list with that type's courses of t1.
        click(list.findViewById(R.id.tvTypeTopic));
        until(() -> ids(courses).equals("c102,c105"));
        click(list.findViewById(R.id.tvTypePublic));
        until(() -> ids(courses).equals("c103"));

        click(row(courses, 0).findViewById(R.id.ivAddShopping));
        // Both the server cart and the badge are awaited in one condition.
        until(() -> server.cart("st1").size() == 1 && "1".equals(text(list, R.id.tvRedDotHint)));

        click(row(courses, 0).findViewById(R.id.tvBuy));
        // The public course c103 is priced at 0, so the money extra must read 0.
        assertOrderOf(list, "c103", "0");

        click(list.findViewById(R.id.flShopping));
        next(list, ShoppingCartActivity.class);
    }

    @Test
    public void courseListKeepsToTheShownTabWhenAReplyIsLateOrLost() {
        // the late reply of a tab the user has left is dropped
        CountDownLatch gate = server.holdNext("a/class/data");
        // The default tab's request is held before the screen starts, so its reply can only arrive
        // after the switch below.
        CourseListActivity list = start(CourseListActivity.class, new Intent().putExtra("industry_ID", "t1"));
        until(() -> server.holding("a/class/data")); // 系列, still on its way
        RecyclerView courses = list.findViewById(R.id.rvCourse);
        click(list.findViewById(R.id.tvTypeTopic));
        until(() -> ids(courses).equals("c102,c105"));
        gate.countDown();
        // No event marks a dropped reply, so the looper runs for one second after the release, and
        // only then is the list checked.
        long settled = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > settled);
        assertEquals("c102,c105", ids(courses));

        // a tab lost on the network: the retry footer asks for its page again, not the next one
        server.breakNext("a/class/data");
        // Switching to the public tab while its request is set to fail; row 2 is then read as the
        // retry footer.
        click(list.findViewById(R.id.tvTypePublic));
        until(() -> "加载失败，点击重试".equals(((TextView) row(courses, 2)).getText().toString()));
        // The retry must load the public tab's page, c103.
        click(row(courses, 2));
        until(() -> ids(courses).equals("c103"));
    }

    // ------------------------------------------------------------------ job 4: course detail

    @Test
    public void courseDetailShowsTheCourseAndRoutesRecordedLessonsByFreeLoginAndPurchase() {
        // Runs logged out, to check the price, the directory labels and how each lesson kind is
        // routed.
        CourseContentActivity a = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c101"));
        until(() -> "初级会计实务精讲班".equals(text(a, R.id.tvName)));
        assertEquals("录播课", text(a, R.id.tvTab));
        assertEquals("199", text(a, R.id.tvMoney));
        assertEquals(View.VISIBLE, a.findViewById(R.id.svDetailsContent).getVisibility());
        // flDirectory switches from the details to the lesson directory.
        click(a.findViewById(R.id.flDirectory));
        RecyclerView lessons = a.findViewById(R.id.rvList);
        assertEquals(View.VISIBLE, lessons.getVisibility());
        // The first three lessons cover the three access kinds, read from their play labels: free,
        // login and purchase.
        assertEquals("免费听 登录听 购买听", text(row(lessons, 0), R.id.tvPlay) + " " + text(row(lessons, 1), R.id.tvPlay)
                + " " + text(row(lessons, 2), R.id.tvPlay));

        // free: plays without login, the flat lesson list handed to the player
        click(row(lessons, 0).findViewById(R.id.tvPlay));
        Intent play = next(a, CourseContentPlayActivity.class);
        assertEquals("v10111", play.getStringExtra("key"));
        assertEquals("c101", play.getStringExtra("Course_ID"));
        // The player gets the lesson list as a sticky ArrayList on the default bus; for c101 it
        // holds five entries.
        assertEquals(5, ((List<?>) EventBus.getDefault().getStickyEvent(java.util.ArrayList.class)).size());

        // login lesson while logged out: the login prompt, nothing opens
        click(row(lessons, 1).findViewById(R.id.tvPlay));
        // The login prompt is a fragment tagged MyLoginDialog, and no activity may be launched.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("MyLoginDialog"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // paid lesson, logged in without the course: "buy?" opens the order with the course
        logInStudent("13800000002");
        click(row(lessons, 2).findViewById(R.id.tvPlay));
        clickDialogButton("您未购买该课程", "购买");
        assertOrderOf(a, "c101", "199");

        // the owner plays it
        logInStudent("13800000001");
        // A new screen is started for the owner, and its five lessons are awaited before the
        // directory opens.
        CourseContentActivity owner = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c101"));
        RecyclerView ownerLessons = owner.findViewById(R.id.rvList);
        until(() -> data(ownerLessons).size() == 5);
        click(owner.findViewById(R.id.flDirectory));
        click(row(ownerLessons, 2).findViewById(R.id.tvPlay));
        // The paid third lesson plays for the owner, keyed v10113.
        assertEquals("v10113", next(owner, CourseContentPlayActivity.class).getStringExtra("key"));
    }

    @Test
    public void courseDetailThatFailedToLoadIgnoresBuyAndAddToCart() {
        // Logged in, so only the failed load can account for the buy and cart buttons doing
        // nothing.
        logInStudent("13800000001");
        // The course fetch fails once, so the screen never gets a course; the network toast
        // confirms the failure.
        server.breakNext("a/class/get");
        CourseContentActivity a = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c101"));
        until(() -> "网络问题".equals(ShadowToast.getTextOfLatestToast()));
        click(a.findViewById(R.id.tvBuy));
        click(a.findViewById(R.id.tvAddShopping));
        click(a.findViewById(R.id.ivAddShopping));
        // Nothing may launch and the server cart must stay empty.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, server.cart("st1").size());
    }

    @Test
    public void liveLessonsRouteByStateAndPublicCourse() {
        // This student has not bought c102. The upcoming, live and replay lessons are checked for
        // how each one is routed.
        logInStudent("13800000002");
        CourseContentActivity paid = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c102"));
        RecyclerView lessons = paid.findViewById(R.id.rvList);
        until(() -> data(lessons).size() == 3);
        click(paid.findViewById(R.id.flDirectory));
        assertEquals("直播课", text(paid, R.id.tvTab));
        assertEquals("预约 收看 回放", text(row(lessons, 0), R.id.tvPlay) + " " + text(row(lessons, 1), R.id.tvPlay)
                + " " + text(row(lessons, 2), R.id.tvPlay));
        // The upcoming lesson opens the booking dialog fragment instead of a screen.
        click(row(lessons, 0).findViewById(R.id.tvPlay));
        DialogFragment booking = (DialogFragment) paid.getSupportFragmentManager().findFragmentByTag("ScheduleLiveDialog");
        assertNotNull(booking);
        // The booking dialog is dismissed and the looper run, so the next dialog lookup finds only
        // the buy prompt.
        booking.dismiss();
        idle();
        click(row(lessons, 1).findViewById(R.id.tvPlay)); // live, not bought
        clickDialogButton("您未购买该课程", "购买");
        // The live lesson asks to buy, and the order carries c102 at 299.
        assertOrderOf(paid, "c102", "299");
        click(row(lessons, 2).findViewById(R.id.tvPlay)); // replay, not bought
        // Cancelling the replay prompt must launch nothing.
        clickDialogButton("您未购买该课程", "取消");
        assertNull(shadowOf(paid).getNextStartedActivity());

        // a public course opens live and replay for anyone
        CourseContentActivity open = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c103"));
        RecyclerView openLessons = open.findViewById(R.id.rvList);
        until(() -> data(openLessons).size() == 2);
        click(open.findViewById(R.id.flDirectory));
        // On public course c103, live opens LiveActivity with the room id, and replay opens
        // VideoPlayActivity with the replay key.
        click(row(openLessons, 0).findViewById(R.id.tvPlay));
        assertEquals("R10311", next(open, LiveActivity.class).getStringExtra("id"));
        click(row(openLessons, 1).findViewById(R.id.tvPlay));
        assertEquals("replay-10312", next(open, VideoPlayActivity.class).getStringExtra("key"));
    }

    // ------------------------------------------------------------------ job 5: recorded lesson player

    @Test
    public void playerPlaysTheLessonRecordsItRecommendsAndAsksToBuyPaidLessons() throws Exception {
        // Plays a login lesson of c202 as its owner. The player must set the URL and heading,
        // store a play record, ask to buy a paid lesson, list recommendations, and store the
        // record again on leaving.
        logInStudent("13800000001");
        CourseContentActivity detail = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c202"));
        RecyclerView lessons = detail.findViewById(R.id.rvList);
        until(() -> data(lessons).size() == 2);
        click(detail.findViewById(R.id.flDirectory));
        click(row(lessons, 0).findViewById(R.id.tvPlay)); // login lesson
        // The player is built from the launch intent with its own controller, so the test can
        // pause, stop and destroy it at the end.
        ActivityController<CourseContentPlayActivity> controller =
                Robolectric.buildActivity(CourseContentPlayActivity.class, next(detail, CourseContentPlayActivity.class)).setup();
        CourseContentPlayActivity player = controller.get();
        JzvdStdSpeed video = player.findViewById(R.id.video);
        // The data source is set once the lesson URL has come back from the server.
        until(() -> video.jzDataSource != null);
        assertEquals(server.baseUrl() + "files/lesson.mp4", video.jzDataSource.getCurrentUrl());
        assertEquals("正在播放：第二章 第一节 货币时间价值", text(player, R.id.tvPlayHint));
        // Opening the lesson stores one record for st1, at time 0 for this lesson.
        until(() -> server.playRecords("st1").size() == 1);
        JsonObject record = server.playRecords("st1").get(0).getAsJsonObject();
        assertEquals("cu2021/cw20211/0", record.get("curriculumId").getAsString() + "/"
                + record.get("listeningId").getAsString() + "/" + record.get("time").getAsString());

        // a paid lesson of a course not bought: "buy?" opens the order with the course
        RecyclerView list = player.findViewById(R.id.rvList);
        // Row 1 of the player's own list is a paid lesson; tapping its child title must ask to
        // buy.
        click(row(list, 1).findViewById(R.id.tvChildTitle));
        clickDialogButton("您未购买该课程", "购买");
        assertOrderOf(player, "c202", "129.5");

        click(player.findViewById(R.id.flRecommend));
        // flRecommend swaps the adapter for the recommendation adapter, so until checks both the
        // adapter type and its three entries.
        until(() -> list.getAdapter() instanceof com.school.finlabedu.adapter.CourseContentPlayRecommendAdapter
                && data(list).size() == 3);
        View c202 = row(list, 1);
        // 259.5 must show as 259.50; the fraction is padded on the right, not on the left into 05.
        assertEquals("259.50", text(c202, R.id.tvMoney1) + text(c202, R.id.tvMoney2)); // not "259.05"
        click(c202);
        assertEquals("c202", next(player, CourseContentActivity.class).getStringExtra("Course_ID"));

        // leaving saves the record again
        long saved = record.get("updateDate").getAsLong();
        // The 5 ms sleep lets the clock move on, so the record saved on leaving can have a
        // strictly later updateDate.
        Thread.sleep(5);
        // Leaving through pause, stop and destroy must save the record again.
        controller.pause().stop().destroy();
        until(() -> server.playRecords("st1").get(0).getAsJsonObject().get("updateDate").getAsLong() > saved);
    }

    // ------------------------------------------------------------------ job 6: replay / trial video

    @Test
    public void videoPlayerPlaysAGivenUrlOrResolvesAKeyOnTheServer() {
        String url = server.baseUrl() + "files/lesson.mp4";
        // With url and title given, both are used as passed, and the data source is already set
        // after start.
        VideoPlayActivity given = start(VideoPlayActivity.class, new Intent().putExtra("url", url).putExtra("title", "免费试听"));
        assertEquals("免费试听", text(given, R.id.tvToolbarTitle));
        assertEquals(url, ((JzvdStdSpeed) given.findViewById(R.id.video)).jzDataSource.getCurrentUrl());

        // With only a key, the title is the replay title, and the URL is fetched, so until waits
        // for the data source.
        VideoPlayActivity replay = start(VideoPlayActivity.class, new Intent().putExtra("key", "replay-10213"));
        assertEquals("直播回放", text(replay, R.id.tvToolbarTitle));
        JzvdStdSpeed video = replay.findViewById(R.id.video);
        until(() -> video.jzDataSource != null);
        assertEquals(url, video.jzDataSource.getCurrentUrl());
    }

    // ------------------------------------------------------------------ job 7: book a live class

    @Test
    public void bookingALiveClassChecksTheSmsCodeAndStoresTheRegistration() {
        // Runs logged out. Books the upcoming lesson of c102 through its dialog: a wrong code must
        // book nothing, and the right one must store one registration.
        CourseContentActivity a = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c102"));
        RecyclerView lessons = a.findViewById(R.id.rvList);
        until(() -> data(lessons).size() == 3);
        click(a.findViewById(R.id.flDirectory));
        click(row(lessons, 0).findViewById(R.id.tvPlay));
        DialogFragment booking = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ScheduleLiveDialog");
        Dialog d = booking.getDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("赵六");
        ((EditText) d.findViewById(R.id.etPhoneNumber)).setText("13700000009");
        click(d.findViewById(R.id.tvSendVerificationCode));
        // The server stores the code it generated for the number, and the test reads it from
        // there.
        until(() -> server.smsCode("13700000009") != null);

        ((EditText) d.findViewById(R.id.etVerificationCode)).setText("000000".equals(server.smsCode("13700000009")) ? "111111" : "000000");
        // The wrong code was picked as whichever of 000000 and 111111 differs from the real one.
        // If the server's code is 000000, 111111 was typed. Submitting it must show the code-error
        // toast.
        click(d.findViewById(R.id.tvSubmit));
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.liveRegistrations().size()); // a wrong code books nothing

        ((EditText) d.findViewById(R.id.etVerificationCode)).setText(server.smsCode("13700000009"));
        // The real code is typed and submitted, and the registration must appear on the server.
        click(d.findViewById(R.id.tvSubmit));
        until(() -> server.liveRegistrations().size() == 1);
        JsonObject row = server.liveRegistrations().get(0).getAsJsonObject();
        assertEquals("赵六/13700000009", row.get("name").getAsString() + "/" + row.get("phone").getAsString());
        until(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // idle runs the dismissal that follows success before the fragment lookup.
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ScheduleLiveDialog"));
    }

    // ------------------------------------------------------------------ job 8: live class

    @Test
    public void liveClassShowsTheRoomAndPlaysItsStream() {
        // The live lesson of public course c103 opens LiveActivity. The room's title, class name,
        // teacher and stream URL come from the server, and an unknown room id must toast a
        // failure.
        CourseContentActivity a = start(CourseContentActivity.class, new Intent().putExtra("Course_ID", "c103"));
        RecyclerView lessons = a.findViewById(R.id.rvList);
        until(() -> data(lessons).size() == 2);
        click(a.findViewById(R.id.flDirectory));
        click(row(lessons, 0).findViewById(R.id.tvPlay));
        // Built with setup and kept, since the room details arrive asynchronously after creation.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, next(a, LiveActivity.class)).setup().get();
        until(() -> "初级会计备考规划".equals(text(live, R.id.tvToolbarTitle)));
        assertEquals("初级会计直播公开课", text(live, R.id.tvClassName));
        assertEquals("主讲：王明", text(live, R.id.tvTeacher));
        assertEquals(server.baseUrl() + "files/lesson.mp4", ((JzvdStdSpeed) live.findViewById(R.id.video)).jzDataSource.getCurrentUrl());

        // An unknown room id must end in the live-data failure toast.
        start(LiveActivity.class, new Intent().putExtra("id", "R00000"));
        until(() -> "获取直播数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ helpers

    private HomeActivity launchHome() {
        // Sets the PrivacyAgreement preference and grants four permissions before HomeActivity is
        // created, so these are in place during its start-up.
        SharedPreferencesUtils.putData(app, "PrivacyAgreement", true);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        return start(HomeActivity.class, new Intent());
    }

    /**
     * setClass points the given intent at the type, so the intent must not be null. setup creates
     * and resumes the activity, and idle then runs what start-up posted to the main looper.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
        idle();
        return activity;
    }

    /** The latest activity the screen started, asserted to be of the given class. */
    private static Intent next(Activity activity, Class<?> type) {
        // getNextStartedActivity removes the launch it returns, so a later call does not see it
        // again; it returns null when none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The order screen was started with the course (sticky) and its price, as the buy buttons hand it on. */
    private static void assertOrderOf(Activity from, String courseId, String money) {
        // peek does not consume the launch; it waits until the buy click, possibly after a server
        // reply, has started something.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(money, next(from, SubmitOrderActivity.class).getStringExtra("money"));
        // The course travels as a sticky event on the default bus, keyed by its class.
        assertEquals(courseId, EventBus.getDefault().getStickyEvent(CourseContentEntity.class).getId());
        // The sticky course is removed, so a later assertOrderOf in the same test cannot read this
        // one.
        EventBus.getDefault().removeStickyEvent(CourseContentEntity.class);
    }

    /**
     * Waits for a showing dialog whose views contain the content text, then clicks the view
     * labelled with the button text.
     */
    private static void clickDialogButton(String content, String button) {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), content) != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text matches
     * exactly, or null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns an empty list while the adapter is unset, so size checks inside until can run before
     * the first load.
     */
    private static List<?> data(RecyclerView list) {
        return list.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Joins the course ids with commas in list order, e.g. c101,c104, or an empty string for an
     * empty list.
     */
    private static String ids(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (Object o : data(list)) b.append(b.length() > 0 ? "," : "").append(((com.school.finlabedu.entity.CourseEntity) o).getId());
        return b.toString();
    }

    /**
     * RecyclerView only builds holders for laid-out rows, so the row is scrolled to and laid out
     * before its holder is looked up.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView inside a row, where the activity-level overload would not reach.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
