/*
 * Robolectric tests that drive the login, register, third-party login and password reset screens
 * against the LocalServer held in server. They check the UI (toasts, dialogs, started activities),
 * the backend records and UserDataManager's logged-in user. Server replies are awaited with until
 * on a condition. Robolectric only records started activities, so each test reads the intent with
 * next and launches it by hand with start. The static helpers at the end are shared with
 * AccountProfileJobsTest.
 */
package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.LoginActivity;
import com.school.finlabedu.activity.RegisterActivity;
import com.school.finlabedu.activity.RetrievePasswordActivity;
import com.school.finlabedu.activity.ThirdLoginBindActivity;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.data.UserDataManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import localserver.LocalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Student account jobs, part 1: logins, register, third-party login, forgot password. */
public class AccountJobsTest extends AppTest {

    @Test
    public void passwordLogin_asksAgreementOnce_checksLengths_showsServerMessage() {
        // No LoginAgreement flag is stored before this test.
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.etUsername, "zhangsan");
        type(a, R.id.etPassword, "123456");
        // With cbProtocol unchecked, the first login tap opens ProtocolHintDialog. Confirming it
        // still ends in the agreement toast rather than a login.
        click(a.findViewById(R.id.btnLogin));
        DialogFragment hint = dialog(a, "ProtocolHintDialog");
        click(hint.getView().findViewById(R.id.btnConfirm));
        assertEquals("请阅读并同意用户和隐私协议", toast());

        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
        // "zhang" has 5 characters, one below the minimum of 6 named in the toast. The hint dialog
        // must not appear a second time.
        type(a, R.id.etUsername, "zhang");
        click(a.findViewById(R.id.btnLogin));
        assertNull("the agreement is asked once", dialog(a, "ProtocolHintDialog"));
        assertEquals("账号不能少于6位", toast());
        type(a, R.id.etUsername, "zhangsan");
        type(a, R.id.etPassword, "12345");
        click(a.findViewById(R.id.btnLogin));
        assertEquals("密码不能少于6位", toast());
        // A wrong password reaches the server, and the toast shows the text of the server's reply.
        type(a, R.id.etPassword, "000000");
        click(a.findViewById(R.id.btnLogin));
        until(() -> "密码错误".equals(toast()));

        type(a, R.id.etPassword, "123456");
        click(a.findViewById(R.id.btnLogin));
        // Success finishes LoginActivity and stores the server's id for the account, st1.
        until(a::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(UserDataManager.getInstance().isLogined());
        assertEquals("st1", UserDataManager.getInstance().getUserId());
    }

    @Test
    public void passwordLogin_anHttpErrorFromTheServerIsShownAsABadNetwork() {
        // Pointing the base URL at gone/ under the server makes the login request fail with an
        // HTTP error. The app must show the network toast and leave the user logged out.
        System.setProperty("finlabedu.baseUrl", server.baseUrl() + "gone/");
        // The flag is stored in the shared preferences file before the activity starts, so this
        // test does not go through the agreement hint dialog.
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "LoginAgreement", true);
        LoginActivity a = start(LoginActivity.class, null);
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
        type(a, R.id.etUsername, "zhangsan");
        type(a, R.id.etPassword, "123456");
        click(a.findViewById(R.id.btnLogin));
        until(() -> "网络问题".equals(toast()));
        assertFalse(UserDataManager.getInstance().isLogined());
    }

    @Test
    public void smsCodeLogin_checksPhone_countsDown_logsInWithTheCode() {
        SharedPreferencesUtils.putData(RuntimeEnvironment.getApplication(), "LoginAgreement", true);
        LoginActivity a = start(LoginActivity.class, null);
        // tvTypeVerificationCode switches the form to phone number plus SMS code.
        click(a.findViewById(R.id.tvTypeVerificationCode));
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
        // A 7-digit number is refused locally with a toast.
        type(a, R.id.etPhoneNumber, "1380000");
        click(a.findViewById(R.id.tvSendVerificationCode));
        assertEquals("请输入正确的手机号", toast());

        type(a, R.id.etPhoneNumber, "13800000002");
        TextView send = a.findViewById(R.id.tvSendVerificationCode);
        click(send);
        until(() -> "发送成功".equals(toast()));
        // After a successful send the button is disabled and its text begins a countdown with
        // 已发送(.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().startsWith("已发送("));

        // server.smsCode gives the code the server issued for that phone, so the test types the
        // real one.
        type(a, R.id.etVerificationCode, server.smsCode("13800000002"));
        click(a.findViewById(R.id.btnLogin));
        until(a::isFinishing);
        assertEquals("st2", UserDataManager.getInstance().getUserId());
    }

    @Test
    public void register_fromLogin_createsTheAccountAndLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // The tap only records an intent; next checks its target and start launches it.
        click(login.findViewById(R.id.tvRegister));
        RegisterActivity a = start(RegisterActivity.class, next(login, RegisterActivity.class));
        type(a, R.id.etUsername, "wangwu01");
        type(a, R.id.etPhoneNumber, "13800000009");
        click(a.findViewById(R.id.tvSendVerificationCode));
        until(() -> "发送成功".equals(toast()));
        type(a, R.id.etVerificationCode, server.smsCode("13800000009"));
        type(a, R.id.etPassword, "abc123");
        click(a.findViewById(R.id.tvConfirm));
        // Without cbProtocol checked the form is refused with the agreement toast.
        assertEquals("请阅读并同意用户和隐私协议", toast());

        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
        click(a.findViewById(R.id.tvConfirm));
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Registration opens HomeActivity with CloseOtherActivity true. The server stores the
        // phone, the logged-in id matches the new record, and the backend accepts the chosen
        // password.
        assertTrue(next(a, HomeActivity.class).getBooleanExtra("CloseOtherActivity", false));
        assertEquals("13800000009", server.student("wangwu01").get("phone").getAsString());
        assertEquals(server.student("wangwu01").get("id").getAsString(), UserDataManager.getInstance().getUserId());
        assertTrue(serverLogin(server, "wangwu01", "abc123"));
    }

    @Test
    public void register_withAThirdPartyOpenId_bindsIt() {
        // The openId and type extras make RegisterActivity bind the new account to that id; it
        // shows on the server as the wechat field.
        Intent intent = new Intent().putExtra("openId", "wx-openid-1").putExtra("type", "wx");
        RegisterActivity a = start(RegisterActivity.class, intent);
        type(a, R.id.etUsername, "zhaoliu1");
        type(a, R.id.etPhoneNumber, "13800000008");
        click(a.findViewById(R.id.tvSendVerificationCode));
        until(() -> "发送成功".equals(toast()));
        type(a, R.id.etVerificationCode, server.smsCode("13800000008"));
        type(a, R.id.etPassword, "abc123");
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
        click(a.findViewById(R.id.tvConfirm));
        until(() -> "绑定成功".equals(toast()));
        assertEquals("wx-openid-1", server.student("zhaoliu1").get("wechat").getAsString());
    }

    @Test
    public void thirdPartyLogin_unknownOffersBinding_boundLogsIn_evenAfterAnotherPlatform() {
        LoginActivity a = start(LoginActivity.class, null);
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
        // An openId with no linked account brings up the two-button select dialog. 确定 opens
        // ThirdLoginBindActivity with the platform type and the openId.
        click(a.findViewById(R.id.ivQQ));
        clickInSelectDialog("确定");
        Intent bindIntent = next(a, ThirdLoginBindActivity.class);
        assertEquals("qq", bindIntent.getStringExtra("type"));
        String openId = bindIntent.getStringExtra("openId");

        ThirdLoginBindActivity bind = start(ThirdLoginBindActivity.class, bindIntent);
        // Binding to an existing account stores the openId as its qqKey, shows a toast and goes to
        // HomeActivity.
        type(bind, R.id.etUsername, "zhangsan");
        type(bind, R.id.etPassword, "123456");
        click(bind.findViewById(R.id.tvConfirm));
        until(() -> shadowOf(bind).peekNextStartedActivity() != null);
        next(bind, HomeActivity.class);
        assertEquals("绑定成功", toast());
        assertEquals(openId, server.student("zhangsan").get("qqKey").getAsString());

        // clearData logs out. Tapping ivWechat and cancelling its dialog must not block a later
        // ivQQ tap from logging straight in as st1.
        UserDataManager.getInstance().clearData();
        LoginActivity again = start(LoginActivity.class, null);
        ((CheckBox) again.findViewById(R.id.cbProtocol)).setChecked(true);
        click(again.findViewById(R.id.ivWechat));
        clickInSelectDialog("取消");
        click(again.findViewById(R.id.ivQQ));
        until(again::isFinishing);
        assertEquals("st1", UserDataManager.getInstance().getUserId());
    }

    @Test
    public void forgotPassword_resetsBySmsAndLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tvRetrievePassword));
        RetrievePasswordActivity a = start(RetrievePasswordActivity.class, next(login, RetrievePasswordActivity.class));
        type(a, R.id.etPhoneNumber, "13800000002");
        click(a.findViewById(R.id.tvSendVerificationCode));
        until(() -> "发送成功".equals(toast()));
        type(a, R.id.etVerificationCode, server.smsCode("13800000002"));
        // Different values in the two password fields are refused with a toast before any reset.
        type(a, R.id.etPassword1, "newpass1");
        type(a, R.id.etPassword2, "newpass2");
        click(a.findViewById(R.id.btnConfirm));
        assertEquals("两次输入的密码不一致", toast());

        type(a, R.id.etPassword2, "newpass1");
        click(a.findViewById(R.id.btnConfirm));
        // On success RetrievePasswordSucceedDialog appears. Its tvLogin goes to HomeActivity
        // logged in as the phone's account, st2.
        until(() -> dialog(a, "RetrievePasswordSucceedDialog") != null);
        click(dialog(a, "RetrievePasswordSucceedDialog").getView().findViewById(R.id.tvLogin));
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, HomeActivity.class);
        assertEquals("st2", UserDataManager.getInstance().getUserId());
        // The backend now accepts newpass1 for the account and refuses 654321.
        assertTrue(serverLogin(server, "lisi", "newpass1"));
        assertFalse(serverLogin(server, "lisi", "654321"));
    }

    // ---- helpers shared with AccountProfileJobsTest ----

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the test
        // touches its views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Sets the text directly, without key events; TextWatchers on the field still run.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        // Only the most recent toast is read, so a check right after an action sees an earlier
        // toast if that action made none.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity started by a, checked to be of the given class. */
    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, unlike peekNextStartedActivity
        // in the until conditions. With nothing queued it returns null and getComponent throws
        // NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The shown DialogFragment with the tag, or null. */
    static DialogFragment dialog(FragmentActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment still registered under the tag whose dialog is null or dismissed counts as
        // not shown.
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    /** Waits for the two-button select dialog (DialogUtils.selectDialog) and taps one button. */
    static void clickInSelectDialog(String button) {
        // Waits until the latest dialog is a showing NormalDialog, then finds the button by its
        // exact label in that window's view tree.
        until(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        click(withText(d.getWindow().getDecorView(), button));
    }

    static View withText(View v, String text) {
        // Depth-first search, children in order. The first TextView (Buttons included) with
        // exactly this text wins; null means no match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Asks the backend directly whether the account logs in with the password. */
    static boolean serverLogin(LocalServer server, String account, String password) throws Exception {
        // Both values are URL-encoded into the query string of a POST to the student login path.
        URL url = new URL(server.baseUrl() + "a/student/login?accountNumber=" + URLEncoder.encode(account, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        // The \A delimiter makes next() return the whole body. getInputStream throws IOException
        // on an HTTP error status, and an empty body makes next() throw NoSuchElementException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // Removing spaces lets both "errorCode":"1" and "errorCode": "1" count as a successful
            // login.
            return s.next().replace(" ", "").contains("\"errorCode\":\"1\"");
        }
    }
}
