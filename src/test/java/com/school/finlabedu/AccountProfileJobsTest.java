/*
 * Drives the student account screens under Robolectric against the local backend that AppTest
 * starts for each test. It clicks views, then runs the main looper until a toast, a text or the
 * student's server-side record shows the expected outcome. Most tests log a seeded student in with
 * logInStudent and open a screen with the shared start helper. They check both the UI and the
 * backend record through server.student. The My-tab tests store the PrivacyAgreement preference
 * first and go through openMyTab, which switches the bottom navigation and clears launches left
 * from start-up.
 */
package com.school.finlabedu;

import static com.school.finlabedu.AccountJobsTest.dialog;
import static com.school.finlabedu.AccountJobsTest.next;
import static com.school.finlabedu.AccountJobsTest.serverLogin;
import static com.school.finlabedu.AccountJobsTest.start;
import static com.school.finlabedu.AccountJobsTest.toast;
import static com.school.finlabedu.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.school.finlabedu.activity.AboutUsActivity;
import com.school.finlabedu.activity.AccountBindActivity;
import com.school.finlabedu.activity.AccountInfoActivity;
import com.school.finlabedu.activity.CardActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.LoginActivity;
import com.school.finlabedu.activity.MessageActivity;
import com.school.finlabedu.activity.MyCoursePurchasedActivity;
import com.school.finlabedu.activity.MyExaminationActivity;
import com.school.finlabedu.activity.MyOrderActivity;
import com.school.finlabedu.activity.MyQuestionAndAnswerActivity;
import com.school.finlabedu.activity.RecordActivity;
import com.school.finlabedu.activity.ResetPasswordActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.activity.SignInActivity;
import com.school.finlabedu.activity.UserInfoActivity;
import com.school.finlabedu.activity.VipLevelActivity;
import com.school.finlabedu.adapter.MessageAdapter;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.marquee.MarqueeView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Student account jobs, part 2: settings, password reset, bindings, profile, My tab, messages, sign-in. */
public class AccountProfileJobsTest extends AppTest {

    /**
     * Each settings row is clicked and must launch its paired screen, then that screen is started
     * too. Logging out must finish the hub and clear the user id to an empty string. isLogined
     * must also stay false after UserDataManager.init runs again.
     */
    @Test
    public void settingsHub_opensTheAccountScreens_andLogsOut() {
        logInStudent("13800000001");
        AccountInfoActivity a = start(AccountInfoActivity.class, null);
        Object[][] rows = {{R.id.tvUserInfo, UserInfoActivity.class}, {R.id.tvAccountBind, AccountBindActivity.class},
                {R.id.tvResetPassword, ResetPasswordActivity.class}, {R.id.tvVipLevel, VipLevelActivity.class},
                {R.id.tvRecord, RecordActivity.class}, {R.id.tvAboutUs, AboutUsActivity.class}};
        // Each row pairs a view id with the activity class its click must launch; the intent next
        // returns for that class is then started, so each target screen is also created.
        for (Object[] row : rows) {
            click(a.findViewById((Integer) row[0]));
            start((Class<Activity>) row[1], next(a, (Class<?>) row[1]));
        }
        click(a.findViewById(R.id.tvLogout));
        assertTrue(a.isFinishing());
        assertFalse("a logged-out user no longer counts as logged in", MyAppUtils.isLogined(null, null));
        assertEquals("", UserDataManager.getInstance().getUserId());
        // Re-initialising the manager must not bring the login back.
        UserDataManager.getInstance().init();
        assertFalse(UserDataManager.getInstance().isLogined());
    }

    /**
     * The phone field must show the logged-in student's number. The SMS code is read back from the
     * local server rather than typed by hand. Success is proven on the backend: it must accept a
     * login as zhangsan with the new password.
     */
    @Test
    public void resetPassword_whileLoggedIn_bySmsToTheOwnPhone() throws Exception {
        logInStudent("13800000001");
        ResetPasswordActivity a = start(ResetPasswordActivity.class, null);
        assertEquals("13800000001", text(a, R.id.tvPhoneNumber));
        click(a.findViewById(R.id.tvSMSSendVerificationCode));
        // The send request answers off the main thread, so until keeps running the looper until
        // the success toast appears.
        until(() -> "发送成功".equals(toast()));
        type(a, R.id.etSMSVerificationCode, server.smsCode("13800000001"));
        type(a, R.id.etPassword1, "abcdef");
        type(a, R.id.etPassword2, "abcdef");
        click(a.findViewById(R.id.tvSave));
        until(() -> "密码重置成功".equals(toast()));
        assertTrue(serverLogin(server, "zhangsan", "abcdef"));
    }

    /**
     * The Weibo row starts unbound and a click binds it. The backend then holds the same non-empty
     * value under wb and alipay. Unbinding goes through two dialogs, a confirm then a success
     * notice, and must clear wb while the WeChat binding stays.
     */
    @Test
    public void bindings_bindAndUnbindEachRowShowingItsState() {
        logInStudent("13800000001");
        AccountBindActivity a = start(AccountBindActivity.class, null);
        // The binding states come from the server after start, so the first label is awaited
        // before any click.
        until(() -> "绑定".equals(text(a, R.id.tvWeiBoStatus)));
        click(a.findViewById(R.id.tvWeiBoStatus));
        until(() -> "已绑定".equals(text(a, R.id.tvWeiBoStatus)));
        assertEquals("绑定", text(a, R.id.tvWechatStatus));
        assertEquals("绑定", text(a, R.id.tvQQStatus));
        String wb = server.student("zhangsan").get("wb").getAsString();
        assertFalse(wb.isEmpty());
        assertEquals(wb, server.student("zhangsan").get("alipay").getAsString());

        click(a.findViewById(R.id.tvWechatStatus));
        until(() -> "已绑定".equals(text(a, R.id.tvWechatStatus)));
        assertFalse(server.student("zhangsan").get("wechat").getAsString().isEmpty());

        click(a.findViewById(R.id.tvWeiBoStatus));
        // Dialogs are found by their fragment tag; the confirm button of the first one starts the
        // unbind request.
        click(dialog(a, "UnbindHintDialog").getView().findViewById(R.id.tvConfirm));
        until(() -> dialog(a, "UnbindSucceedHintDialog") != null);
        click(dialog(a, "UnbindSucceedHintDialog").getView().findViewById(R.id.tvConfirm));
        until(() -> "绑定".equals(text(a, R.id.tvWeiBoStatus)));
        assertEquals("已绑定", text(a, R.id.tvWechatStatus));
        assertEquals("", server.student("zhangsan").get("wb").getAsString());
    }

    /**
     * Each picker is confirmed with its initial value, except the job-status wheel. Saving must
     * store exactly those edits, and the marital status loaded as 1 must come back unchanged.
     */
    @Test
    public void editProfile_savesTheEditsAndKeepsUntouchedStatuses() {
        logInStudent("13800000002");
        UserInfoActivity a = start(UserInfoActivity.class, null);
        until(() -> "lisi".equals(text(a, R.id.tvUsername)));
        assertEquals("未婚", text(a, R.id.tvMarriageStatus));
        type(a, R.id.etNickname, "小四");
        click(a.findViewById(R.id.tvMan));
        click(a.findViewById(R.id.tvBirthday));
        // Confirming the date picker without scrolling keeps its initial date, which must read
        // 1990-01-01.
        click(dialog(a, "TimeSelectDialog").getView().findViewById(R.id.tvConfirm));
        assertEquals("1990-01-01", text(a, R.id.tvBirthday));
        click(a.findViewById(R.id.tvSite));
        click(dialog(a, "SiteSelectDialog").getView().findViewById(R.id.tvConfirm));
        // The wheel is set to item 3 before its confirm, so the saved workingcondition must be 3,
        // the item index.
        click(a.findViewById(R.id.tvJobStatus));
        ((WheelView) dialog(a, "JobStatusDialog").getView().findViewById(R.id.mWheelView)).setCurrentItem(3);
        click(dialog(a, "JobStatusDialog").getView().findViewById(R.id.tvConfirm));
        click(a.findViewById(R.id.tvSave));
        until(() -> "保存成功".equals(toast()));

        JsonObject st = server.student("lisi");
        assertEquals("小四", st.get("nickname").getAsString());
        // Picking tvMan must store sex as 0.
        assertEquals(0, st.get("sex").getAsInt());
        assertEquals("1990-01-01", st.get("datebirth").getAsString());
        assertEquals("北京市", st.get("address").getAsString());
        assertEquals(3, st.get("workingcondition").getAsInt());
        assertEquals("marital status left as loaded", 1, st.get("maritalstatus").getAsInt());
    }

    /**
     * A pause, stop, restart, start, resume cycle must not wipe the typed nickname. Saving
     * afterwards must keep the loaded workingcondition of 2, since the job-status picker was never
     * touched.
     */
    @Test
    public void editProfile_keepsTypedEditsOverAReturnAndTheLoadedJobStatus() {
        logInStudent("13800000002");
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity a = c.get();
        until(() -> "lisi".equals(text(a, R.id.tvUsername)));
        type(a, R.id.etNickname, "小四");
        c.pause().stop().restart().start().resume(); // back from the camera or the gallery
        // Waits until the latest dialog has closed, so the nickname is read only after the screen
        // has settled.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小四", text(a, R.id.etNickname));
        click(a.findViewById(R.id.tvSave));
        until(() -> "保存成功".equals(toast()));
        assertEquals("job status left as loaded", 2, server.student("lisi").get("workingcondition").getAsInt());
    }

    /**
     * NATIVE graphics make Bitmap.compress write a real PNG. The gallery and crop apps are played
     * by hand: the chooser result carries a file URI to one PNG, and a second PNG is written at
     * the crop intent's EXTRA_OUTPUT path. After saving, img must be a new URL whose picture
     * ImageIO reads as 37 pixels wide.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfile_avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        // Both permissions are granted before the click, so no runtime request stands in front of
        // the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Pictures folder lies in external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        logInStudent("13800000001");
        String oldImg = server.student("zhangsan").get("img").getAsString();
        UserInfoActivity a = start(UserInfoActivity.class, null);
        until(() -> "zhangsan".equals(text(a, R.id.tvUsername)));
        click(a.findViewById(R.id.flPortrait));
        // The recorded launch keeps its request code, which receiveResult needs to route the
        // result back to the screen.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // the device's gallery app hands back a picture, then its crop app writes the cropped one
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writePng(picked);
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // idle lets the screen handle the gallery result and start the crop activity before that
        // launch is read.
        idle();
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop intent names the file the screen expects; writing a PNG at that path plays the
        // crop app's part.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(new File(output.getPath()));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle();

        click(a.findViewById(R.id.tvSave));
        until(() -> "保存成功".equals(toast()));
        String img = server.student("zhangsan").get("img").getAsString();
        assertNotEquals(oldImg, img);
        assertEquals("the uploaded picture is the cropped one", 37, ImageIO.read(new URL(img)).getWidth());
    }

    /**
     * Nickname and student id come from the logged-in record. The marquee must fill to five exam
     * hints, and every menu entry must launch its paired screen.
     */
    @Test
    public void myTab_showsTheStudent_examDates_andOpensEachMenuEntry() {
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "PrivacyAgreement", true);
        logInStudent("13800000001");
        HomeActivity home = openMyTab();
        assertEquals("小张", text(home, R.id.tvNickname));
        assertEquals("S0001", text(home, R.id.tvStudentID));
        MarqueeView marquee = home.findViewById(R.id.mvTimeHint);
        until(() -> marquee.getChildCount() == 5);
        // The pattern allows a negative day count, so a hint for an exam already past still
        // matches.
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().matches("距离\\d{4}年.+考试还剩-?\\d+天"));

        Object[][] entries = {{R.id.ivSetUp, AccountInfoActivity.class}, {R.id.tvMenuCourse, MyCoursePurchasedActivity.class},
                {R.id.tvMenuExamination, MyExaminationActivity.class}, {R.id.tvMenuQuestionAndAnswer, MyQuestionAndAnswerActivity.class},
                {R.id.tvMenuOrder, MyOrderActivity.class}, {R.id.tvMenuMessage, MessageActivity.class},
                {R.id.tvMenuShopping, ShoppingCartActivity.class}, {R.id.tvMenuCard, CardActivity.class}};
        // Only the launch is checked here; next consumes each intent and the target screens are
        // not started.
        for (Object[] entry : entries) {
            click(home.findViewById((Integer) entry[0]));
            next(home, (Class<?>) entry[1]);
        }
    }

    /**
     * Logged out, the login label is visible and MyLoginDialog is shown. After closing it, the
     * message entry must start nothing. The dialog is then looked up again, and its login button
     * must open LoginActivity.
     */
    @Test
    public void myTab_loggedOut_promptsLogin() {
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "PrivacyAgreement", true);
        HomeActivity home = openMyTab();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.tvLogin).getVisibility());
        assertTrue(dialog(home, "MyLoginDialog") != null);
        click(dialog(home, "MyLoginDialog").getView().findViewById(R.id.ivClose));
        click(home.findViewById(R.id.tvMenuMessage));
        // getNextStartedActivity returns null when nothing was launched, which shows the menu
        // entry is held back while logged out.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(dialog(home, "MyLoginDialog").getView().findViewById(R.id.tvLogin));
        next(home, LoginActivity.class);
    }

    /**
     * The system tab loads 10 messages and then 2 more on scrolling, 12 in all. The reminder tab
     * then replaces the list with its single entry instead of appending to it.
     */
    @Test
    public void messages_systemAndReminderTabs_paged() {
        logInStudent("13800000001");
        MessageActivity a = start(MessageActivity.class, null);
        RecyclerView list = a.findViewById(R.id.rvList);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        until(() -> adapter.getData().size() == 10);
        assertEquals("考试时间公告", adapter.getData().get(0).getNewsreleaseEntity().getTitle());
        // Scrolling to the last row triggers the next page; the count must reach 12.
        list.scrollToPosition(adapter.getItemCount() - 1);
        until(() -> adapter.getData().size() == 12);

        // The size dropping to 1 shows the tab switch clears the system messages first.
        click(a.findViewById(R.id.tvLearnRemind));
        until(() -> adapter.getData().size() == 1);
        assertEquals("学习提醒", adapter.getData().get(0).getNewsreleaseEntity().getTitle());
    }

    /**
     * Fails the second page once, then clicks the retry footer. The list must then reach 12 items,
     * the same total a successful page 2 gives.
     */
    @Test
    public void messages_retryAfterAFailedPageAsksForThatPage() {
        logInStudent("13800000001");
        MessageActivity a = start(MessageActivity.class, null);
        RecyclerView list = a.findViewById(R.id.rvList);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        until(() -> adapter.getData().size() == 10);
        // breakNext fails only the next request to this path, so the retry that follows gets a
        // normal reply.
        server.breakNext("a/newsreleaseintermediate/data");
        list.scrollToPosition(10);
        // Position 10 is the row after the ten loaded items. It is awaited until it is laid out
        // and shows the retry text.
        until(() -> list.findViewHolderForAdapterPosition(10) != null
                && "加载失败，点击重试".equals(((TextView) list.findViewHolderForAdapterPosition(10).itemView).getText().toString()));
        click(list.findViewHolderForAdapterPosition(10).itemView);
        until(() -> adapter.getData().size() == 12);
    }

    /**
     * Runs without a login. The header must show the current month, and the success dialog must
     * close on its close icon. The left arrow must step back one month.
     */
    @Test
    public void signIn_showsThisMonthAndTheSuccessDialog() {
        SignInActivity a = start(SignInActivity.class, null);
        // Calendar.MONTH counts from 0, so adding 1 gives the shown month, e.g. 5 shows 6月.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(a, R.id.tvMonth));
        click(a.findViewById(R.id.btnSignIn));
        click(dialog(a, "SignInSucceedDialog").getView().findViewById(R.id.ivClose));
        assertNull(dialog(a, "SignInSucceedDialog"));
        click(a.findViewById(R.id.ivMonthLeft));
        // (m + 11) % 12 + 1 gives the previous month with wrap-around: m = 0 gives 12, and m = 5
        // gives 5.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 11) % 12 + 1 + "月", text(a, R.id.tvMonth));
    }

    /**
     * Starts HomeActivity and selects the fifth bottom item, the My tab, then runs pending work so
     * the tab content is built.
     */
    private HomeActivity openMyTab() {
        HomeActivity home = start(HomeActivity.class, null);
        ((BottomNavigationView) home.findViewById(R.id.bnvBottomMenu)).setSelectedItemId(R.id.main_bottom_menu_item_5);
        idle();
        // the start-up permission request
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // Every pending launch is drained before returning, so later next or
        // getNextStartedActivity calls see only launches caused by the test's own clicks.
        return home;
    }

    /**
     * The cast also fits EditText, a TextView subclass, which is how the nickname field is read.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes a 37 by 23 ARGB PNG; PNG is lossless, so the quality argument of 100 has no effect.
     */
    private static void writePng(File file) throws Exception {
        // The crop output path may sit in a folder that does not exist yet, so the parent folders
        // are created first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
