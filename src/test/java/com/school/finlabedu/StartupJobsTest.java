/*
 * Robolectric tests start HomeActivity as the launcher would and check its start-up: the five
 * bottom tabs and their fragments, intents that bring home to a tab or close other screens, the
 * privacy-consent dialog, the update offer with its download and install steps, and the login
 * prompt for a logged-out user. launching stores consent when asked, grants the start-up
 * permissions and checks that the package's launch intent targets HomeActivity before building it.
 * Dialogs are found by fragment tag or through ShadowDialog, and buttons by exact text with
 * withText. Each test sets what the server answers, such as the offered version, through server.
 */
package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.LoginActivity;
import com.school.finlabedu.dialog.LoginDialog;
import com.school.finlabedu.dialog.ProtocolHintDialog;
import com.school.finlabedu.fragment.home.CourseFragment;
import com.school.finlabedu.fragment.home.ExaminationFragment;
import com.school.finlabedu.fragment.home.HomeFragment;
import com.school.finlabedu.fragment.home.MyFragment;
import com.school.finlabedu.fragment.home.QuestionAndAnswerFragment;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.view.MyProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

/** Start-up jobs of HomeActivity (issue 7): home shell, privacy consent, update, login prompt. */
public class StartupJobsTest extends AppTest {

    /**
     * The application the tests run in; consent is stored in its preferences and permissions are
     * granted to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does (the start-up permissions already answered). */
    private HomeActivity launch(boolean consented) {
        // Tests that must restart the activity or deliver new intents keep the controller from
        // launching instead.
        return launching(consented).get();
    }

    private ActivityController<HomeActivity> launching(boolean consented) {
        // Consent is only stored here, never cleared, so launching(false) shows the dialog only
        // while the preference is still unset.
        if (consented) {
            SharedPreferencesUtils.putData(app, "PrivacyAgreement", true);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // The launch intent comes from the manifest, so the assert fails if HomeActivity is no
        // longer the launcher entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        return home;
    }

    private static Fragment shown(HomeActivity home) {
        // The fragment currently in the home container.
        return home.getSupportFragmentManager().findFragmentById(R.id.rlFragmentGroup);
    }

    private static int items(Fragment f, int id) {
        RecyclerView list = f.getView() == null ? null : f.getView().findViewById(id);
        // Counts adapter items; 0 while the fragment has no view, the list is missing or has no
        // adapter, so it can be polled.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private void tapTab(HomeActivity home, int itemId) {
        click(home.findViewById(itemId));
    }

    @Test
    public void homeShellShowsFiveTabsFilledFromTheServerAndFollowsIntents() {
        logInStudent("13800000001");
        ActivityController<HomeActivity> controller = launching(true);
        HomeActivity home = controller.get();
        // Each tab is checked by both its fragment type and its list holding server items.
        until(() -> shown(home) instanceof HomeFragment && items(shown(home), R.id.rvCourse) > 0);

        tapTab(home, R.id.main_bottom_menu_item_2);
        until(() -> shown(home) instanceof CourseFragment && items(shown(home), R.id.rvCourse) > 0);
        tapTab(home, R.id.main_bottom_menu_item_3);
        until(() -> shown(home) instanceof ExaminationFragment && items(shown(home), R.id.rvList) > 0);
        tapTab(home, R.id.main_bottom_menu_item_4);
        until(() -> shown(home) instanceof QuestionAndAnswerFragment && items(shown(home), R.id.rvList) > 0);
        tapTab(home, R.id.main_bottom_menu_item_5);
        // The My tab must show the nickname the server holds for this student.
        String nickname = server.student("13800000001").get("nickname").getAsString();
        until(() -> shown(home) instanceof MyFragment
                && nickname.equals(((TextView) home.findViewById(R.id.tvNickname)).getText().toString()));

        // another screen brings the running (singleTask) home back on a chosen tab
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.startActivity(new Intent(login, HomeActivity.class).putExtra("HomeItemPosition", 4));
        Intent again = shadowOf(login).getNextStartedActivity();
        // The intent is handed to the controller as a new intent for the running home;
        // HomeItemPosition 4 selects the fourth menu item and its QuestionAndAnswerFragment.
        controller.newIntent(again);
        idle();
        assertTrue(shown(home) instanceof QuestionAndAnswerFragment);
        BottomNavigationView menu = home.findViewById(R.id.bnvBottomMenu);
        assertEquals(R.id.main_bottom_menu_item_4, menu.getSelectedItemId());

        // a finished flow returns home with CloseOtherActivity: the screens it came through close
        HomeActivity fresh = Robolectric.buildActivity(HomeActivity.class,
                new Intent(login, HomeActivity.class).putExtra("CloseOtherActivity", true)).setup().get();
        idle();
        // The login screen is closed by the new home, which stays open itself.
        assertTrue(login.isFinishing());
        assertFalse(fresh.isFinishing());
    }

    @Test
    public void privacyConsentShowsServerTextAndAcceptingIsRemembered() {
        // A newer version is offered, so an update dialog can follow once consent is given.
        server.setUpdateInfo(2, 0, "1.1", "修复已知问题");
        HomeActivity home = launch(false);
        ProtocolHintDialog dialog = (ProtocolHintDialog) home.getSupportFragmentManager().findFragmentByTag("ProtocolHintDialog");
        assertNotNull(dialog);
        WebView web = dialog.getDialog().findViewById(R.id.webView);
        // The policy text is fetched and loaded into the WebView as data, so the test waits for
        // that load.
        until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("隐私政策"));

        click(dialog.getDialog().findViewById(R.id.btnConfirm));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ProtocolHintDialog"));
        // Confirming dismisses the dialog and stores consent as true.
        assertEquals(true, SharedPreferencesUtils.getData(app, "PrivacyAgreement", false));
        // start-up goes on: the update check answers with the newer version
        until(() -> updateDialog() != null);

        // The second launch(false) finds the stored consent and shows no dialog.
        HomeActivity next = launch(false);
        assertNull(next.getSupportFragmentManager().findFragmentByTag("ProtocolHintDialog"));
    }

    @Test
    public void comingBackToHomeNeitherStacksTheConsentNorOffersTheUpdateAgain() {
        server.setUpdateInfo(2, 0, "1.1", "修复已知问题");
        ActivityController<HomeActivity> controller = launching(false);
        HomeActivity home = controller.get();
        controller.pause().stop().restart().resume(); // e.g. back from the home screen
        idle();
        int consents = 0;
        // Counts by type over all fragments, since findFragmentByTag would return only one of
        // several dialogs with the same tag.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof ProtocolHintDialog) consents++;
        assertEquals(1, consents);

        click(((ProtocolHintDialog) home.getSupportFragmentManager().findFragmentByTag("ProtocolHintDialog")).getDialog().findViewById(R.id.btnConfirm));
        until(() -> updateDialog() != null);
        // Declining the update; after another restart and a second's wait, no update dialog may be
        // showing.
        click(withText(updateDialog().getWindow().getDecorView(), "暂不更新"));
        controller.pause().stop().restart().resume();
        long settled = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > settled);
        assertNull(updateDialog());
    }

    @Test
    public void decliningPrivacyLeavesTheApp() {
        HomeActivity home = launch(false);
        ProtocolHintDialog dialog = (ProtocolHintDialog) home.getSupportFragmentManager().findFragmentByTag("ProtocolHintDialog");
        View cancel = dialog.getDialog().findViewById(R.id.btnCancel);
        // exitApp kills the process (shadowed here) and then calls System.exit: keep the test JVM
        SecurityManager before = System.getSecurityManager();
        // checkPermission is empty so every other check passes, including putting the earlier
        // manager back in finally; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            cancel.performClick();
        } catch (SecurityException expected) {
            // System.exit(0) was reached
        } finally {
            System.setSecurityManager(before);
        }
        idle();
        assertTrue(home.isFinishing());
        // Declining finishes the activity, kills the process and leaves consent unset.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(false, SharedPreferencesUtils.getData(app, "PrivacyAgreement", false));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws IOException {
        HomeActivity current = launch(true);
        until(() -> items(shown(current), R.id.rvCourse) > 0);
        long settled = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > settled);
        // With the default update info, a second after the course list fills there is still no
        // offer.
        assertNull(updateDialog());

        server.setUpdateInfo(5, 0, "2.0", "新增题库；修复已知问题");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device: storage has free space, and the downloader's provider (declared in the
        // manifest) is created at process start, which Robolectric does not do for providers
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        HomeActivity home = launch(true);
        until(() -> updateDialog() != null);
        View update = updateDialog().getWindow().getDecorView();
        // The notes show one per line: the full-width semicolon in the server text becomes a
        // newline.
        assertNotNull(withText(update, "新增题库\n修复已知问题"));
        click(withText(update, "确定更新"));

        until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        boolean progressShown = false;
        // getShownDialogs keeps dialogs after they are dismissed, so this shows the progress
        // dialog appeared at some point.
        for (Dialog d : ShadowDialog.getShownDialogs()) progressShown |= d instanceof MyProgressDialog;
        assertTrue(progressShown);
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "ZhuoLeJuXue/ZhuoLeJuXue_2.0.apk");
        // The downloaded file must match the server's APK resource in length.
        assertEquals("the server's APK, whole", readAll(getClass().getResourceAsStream("/localserver/files/app.apk")).length, apk.length());
        // first the "install unknown apps" setting; once allowed, the installer gets the file
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The result is CANCELED, yet the test expects the installer to follow once installs are
        // allowed, so the app must decide by the package manager's answer and not by the result
        // code.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void loggedOutUserTappingAGatedEntryIsAskedToLogIn() {
        // No student is logged in, so the orders entry on the My tab is gated.
        HomeActivity home = launch(true);
        tapTab(home, R.id.main_bottom_menu_item_5);
        click(home.findViewById(R.id.tvMenuOrder));
        // The prompt is the LoginDialog tagged MyLoginDialog, and its login button opens
        // LoginActivity.
        LoginDialog dialog = (LoginDialog) home.getSupportFragmentManager().findFragmentByTag("MyLoginDialog");
        assertNotNull(dialog);
        click(dialog.getDialog().findViewById(R.id.tvLogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The update offer on screen, if any. */
    private static NormalDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // isShowing filters out offers shown earlier and since dismissed, which
            // getShownDialogs still lists.
            if (d instanceof NormalDialog && d.isShowing()) return (NormalDialog) d;
        }
        return null;
    }

    private static View withText(View v, String text) {
        // Depth-first in child order; returns the first TextView whose whole text matches, or
        // null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
