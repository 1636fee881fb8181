package com.school.finlabedu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.entity.StudentInfoEntity;
import com.school.finlabedu.utils.data.UserDataManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Base of the job tests: a fresh local backend for every test (seeded, the app's base-URL and
 * download settings pointed at it) and a fresh app state, as after a new install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected LocalServer server;

    /**
     * Every test gets its own seeded backend and forgets what earlier tests left in static fields.
     */
    @Before
    public void startBackendAndForgetAppState() throws Exception {
        server = LocalServer.start();
        // Set before any screen starts, so the app builds its requests against this server.
        System.setProperty("finlabedu.baseUrl", server.baseUrl());
        System.setProperty("finlabedu.downloadUrl", server.baseUrl() + "a/appDownload?filename=app.apk");
        // The app keeps these singletons for the life of the process; each test is a new process.
        for (String name : new String[]{"utils.data.UserDataManager", "utils.data.ShoppingCartManager",
                "utils.data.ExaminationDataManager", "utils.data.IndustryDataManager", "utils.ActivityManager",
                "utils.InstallApkUtils", "request.RetrofitClient"}) {
            // Each of these classes keeps a single instance in a static field named instance.
            // Nulling it forces a fresh one.
            clearStatic("com.school.finlabedu." + name, "instance");
        }
        // These static dialogs would otherwise still belong to a screen of an earlier test.
        for (String field : new String[]{"normalDialog", "waitDialog", "loginDialog"}) {
            clearStatic("com.school.finlabedu.utils.DialogUtils", field);
        }
        // screens of an earlier test stay registered on the default bus
        clearStatic(EventBus.class.getName(), "defaultInstance");
        // FileProvider keeps the storage roots of the first test that used it
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // a click on a view that was detached before its re-enable ran leaves ButterKnife's clicks off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Glide keeps its own static instance bound to the previous application.
        Glide.tearDown();
    }

    @After
    public void runPendingWorkAndStopBackend() {
        // ButterKnife re-enables clicks through a posted runnable; run it before the next test.
        idle();
        server.close();
    }

    /** Logs the seeded or registered student in as the login screen does, by account or phone. */
    protected void logInStudent(String phoneOrAccount) {
        LoginEntity login = new LoginEntity();
        // The same student record the backend serves, turned into the app's login entity. Both the
        // entity and the flag are set.
        login.setStudent(new Gson().fromJson(server.student(phoneOrAccount), StudentInfoEntity.class));
        UserDataManager.getInstance().setLoginEntity(login);
        UserDataManager.getInstance().setLogined(true);
    }

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs everything due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks like a user and lets the app react. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (network replies, Glide, Rx threads post to it). */
    public static void until(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Fails after 10 s rather than hanging when a reply never comes.
        long deadline = System.currentTimeMillis() + 10_000;
        // A condition already met returns without waiting.
        main.idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            // Waits up to 50 ms for work posted from other threads, then runs it.
            main.poll(50);
            main.idle();
        }
    }
}
