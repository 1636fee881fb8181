/*
 * Drives the teacher screens end to end under Robolectric: login, retrieving a forgotten password
 * by SMS, editing the profile and photo, and resetting the password from the profile. Each test
 * starts an activity with start, follows the intent it launched with next, and types into or reads
 * views by id. The inherited server field supplies SMS codes and the stored teacher record that
 * the assertions check. Every step acts, waits through until for a visible result, and only then
 * moves on, so the order of calls matters.
 */
package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.school.finlabedu.activity.teacher.TeacherLoginActivity;
import com.school.finlabedu.activity.teacher.TeacherMainActivity;
import com.school.finlabedu.activity.teacher.TeacherRetrievePasswordActivity;
import com.school.finlabedu.activity.teacher.TeacherUserInfoActivity;
import com.school.finlabedu.utils.data.UserDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The teacher side (issue 9): login, forgot password, profile, password reset. */
public class TeacherJobsTest extends AppTest {

    /**
     * setup() takes the activity through its creation lifecycle. The idle() call then runs posted
     * main-thread work before the caller reads any view. A null intent starts the activity with no
     * extras.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Follows the screen the activity just started. */
    private static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call to next follows a
        // different launch. The launching intent is passed on so the new screen receives its
        // extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Assumes the view with this id is an EditText; otherwise the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The account may be a user name or a phone number, as the tests below show.
     */
    private static TeacherMainActivity logIn(String account, String password) {
        TeacherLoginActivity login = start(TeacherLoginActivity.class, null);
        type(login, R.id.etUsername, account);
        type(login, R.id.etPassword, password);
        click(login.findViewById(R.id.btnLogin));
        // peekNextStartedActivity leaves the intent queued so that next can still take it.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (TeacherMainActivity) next(login);
    }

    @Test
    public void loginRefusesAWrongPasswordAndOpensTheTeacherHome() {
        TeacherLoginActivity login = start(TeacherLoginActivity.class, null);
        type(login, R.id.etUsername, "wanglaoshi");
        type(login, R.id.etPassword, "000000");
        click(login.findViewById(R.id.btnLogin));
        // A wrong password ends in a toast and starts nothing. The assertion below checks that no
        // activity was launched.
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        type(login, R.id.etPassword, "123456");
        click(login.findViewById(R.id.btnLogin));
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A successful login launches with the CloseOtherActivity flag set and finishes the login
        // screen.
        assertTrue(shadowOf(login).peekNextStartedActivity().getBooleanExtra("CloseOtherActivity", false));
        assertTrue(login.isFinishing());
        Activity home = next(login);
        assertEquals("王明", text(home, R.id.tvName));
        click(home.findViewById(R.id.tvUserInfo));
        // getNextStartedActivity only checks the target class here; the profile screen is not
        // started.
        assertEquals(TeacherUserInfoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.tvLogout));
        // Logging out clears the logged-in state and sends the user back to the login screen.
        assertFalse(UserDataManager.getInstance().isLogined());
        assertEquals(TeacherLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheTeacherLogsInWithIt() {
        TeacherLoginActivity login = start(TeacherLoginActivity.class, null);
        click(login.findViewById(R.id.tvRetrievePassword));
        Activity retrieve = next(login);
        assertTrue(retrieve instanceof TeacherRetrievePasswordActivity);
        type(retrieve, R.id.etPhoneNumber, "13900000002");
        click(retrieve.findViewById(R.id.tvSendVerificationCode));
        // The code is read from the server's record of sent messages, not from the UI. It exists
        // only after the request arrives.
        until(() -> server.smsCode("13900000002") != null);
        type(retrieve, R.id.etVerificationCode, server.smsCode("13900000002"));
        type(retrieve, R.id.etPassword1, "abc987");
        type(retrieve, R.id.etPassword2, "abc987");
        click(retrieve.findViewById(R.id.btnConfirm));
        // The success dialog is found by its fragment tag once it has been added.
        DialogFragment done = waitForDialog(retrieve, "RetrievePasswordSucceedDialog");
        click(done.getDialog().findViewById(R.id.tvLogin));
        until(() -> shadowOf(retrieve).peekNextStartedActivity() != null);
        Activity home = next(retrieve);
        assertTrue(home instanceof TeacherMainActivity);
        assertEquals("刘芳", text(home, R.id.tvName));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileEditsAndANewPhotoAreSavedAndShownAgain() throws Exception {
        // Both permissions are granted up front so the photo flow does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Pictures folder lies in external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The old headport is captured before any edit, so the assertion further down shows that a
        // new photo replaced it.
        String oldHeadport = server.teacher("wanglaoshi").get("headport").getAsString();
        TeacherMainActivity home = logIn("wanglaoshi", "123456");
        click(home.findViewById(R.id.tvUserInfo));
        Activity info = next(home);
        assertEquals("13900000001", text(info, R.id.tvPhoneNumber));

        // the camera app writes its photo where it is asked to, then the crop app writes the cropped one
        click(info.findViewById(R.id.flPortrait));
        ShadowActivity.IntentForResult chooser = shadowOf(info).getNextStartedActivityForResult();
        // The chooser's first initial intent is the camera intent. Its EXTRA_OUTPUT is where the
        // picture must be written.
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        writePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera result carries null data because the picture was written to the output Uri.
        // The app must react by asking for a crop, which is read next.
        shadowOf(info).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        idle();
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        writePicture(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The crop result returns an empty Intent rather than null.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle();

        type(info, R.id.etUsername, "王明远");
        type(info, R.id.etNickname, "明老师");
        type(info, R.id.etEmail, "wmy@example.com");
        click(info.findViewById(R.id.tvWoman));
        click(info.findViewById(R.id.tvSave));
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject t = server.teacher("wanglaoshi");
        assertEquals("王明远", t.get("name").getAsString());
        assertEquals("明老师", t.get("nickname").getAsString());
        // Choosing tvWoman is stored as sex 1.
        assertEquals(1, t.get("sex").getAsInt());
        assertEquals("wmy@example.com", t.get("email").getAsString());
        assertEquals("13900000001", t.get("phone").getAsString());
        assertNotEquals(oldHeadport, t.get("headport").getAsString());
        // The width of 40 matches the 40-by-30 bitmap that writePicture writes, so the uploaded
        // image is one this test produced.
        assertEquals("the cropped photo is uploaded", 40, ImageIO.read(new URL(t.get("headport").getAsString())).getWidth());

        // shown again when the profile is opened anew
        until(() -> "王明远".equals(UserDataManager.getInstance().getTeacherInfoEntity().getName()));
        Activity again = start(TeacherUserInfoActivity.class, null);
        assertEquals("王明远", text(again, R.id.etUsername));
        assertEquals("明老师", text(again, R.id.etNickname));
        assertEquals("wmy@example.com", text(again, R.id.etEmail));
        // The female choice is shown by vWoman being visible.
        assertEquals(View.VISIBLE, again.findViewById(R.id.vWoman).getVisibility());
    }

    @Test
    public void passwordIsResetWithACodeSentToTheStoredPhone() {
        // Logs in with the phone number as the account, while the later login uses the user name.
        TeacherMainActivity home = logIn("13900000001", "123456");
        click(home.findViewById(R.id.tvUserInfo));
        Activity info = next(home);
        click(info.findViewById(R.id.tvResetPassword));
        // The phone number shown comes from the stored profile, not from typing.
        assertEquals("13900000001", text(info, R.id.tvPhoneNumber));
        click(info.findViewById(R.id.tvSMSSendVerificationCode));
        until(() -> server.smsCode("13900000001") != null);
        type(info, R.id.etSMSVerificationCode, server.smsCode("13900000001"));
        type(info, R.id.etPassword1, "newpass1");
        type(info, R.id.etPassword2, "newpass1");
        click(info.findViewById(R.id.tvSave));
        until(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));

        // leaving the tab while the resend countdown runs stops it
        click(info.findViewById(R.id.tvUserInfo));
        // Advances the main looper three seconds so any countdown callbacks still pending after
        // leaving the tab would run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Logging in with the new password shows that the reset reached the server.
        TeacherMainActivity back = logIn("wanglaoshi", "newpass1");
        assertEquals("王明", text(back, R.id.tvName));
    }

    private static DialogFragment waitForDialog(Activity a, String tag) {
        // Assumes the activity is a FragmentActivity, because the dialog lives in its support
        // fragment manager.
        FragmentActivity fa = (FragmentActivity) a;
        until(() -> fa.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) fa.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Writes a picture where the camera or crop app is told to (the file provider's "external" root). */
    private void writePicture(Uri where) throws Exception {
        // A file Uri maps straight to its path. Any other Uri has its "/external/" prefix dropped
        // and the rest resolved under external storage. For example, "/external/Pictures/p.jpg"
        // becomes <external>/Pictures/p.jpg.
        File file = "file".equals(where.getScheme()) ? new File(where.getPath())
                : new File(Environment.getExternalStorageDirectory(), where.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a 40-by-30 PNG. PNG is lossless, so the quality argument of 100 has no
            // effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
