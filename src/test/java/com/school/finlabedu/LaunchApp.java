/*
 * Starts the app as the launcher would and reports what appears on screen. launch() turns the
 * package's launch intent into an activity class and builds it with Robolectric. It waits until
 * the home course list has rows, then waits a further 1.5 s. It then prints an indented tree of
 * the visible views, and of any dialog still showing, and renders the decor view into a PNG. dump
 * walks the view tree recursively and idName turns view ids into resource names. main lets the
 * same test run as a plain Java program.
 */
package com.school.finlabedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the manifest's launcher activity under Robolectric against the local backend,
 * as Android would on a first start, prints the screen's views and writes a PNG.
 * Run: mvn -q test -Dtest=LaunchApp   (the PNG goes to target/launch.png, or -Dscreenshot.file=...)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {

    public static void main(String[] args) {
        // Runs the one test through JUnitCore outside any test runner; the exit code is 0 only
        // when every test passed, and each failure's stack trace goes to stderr.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent's component is the manifest's launcher activity; its class is loaded
        // by name and narrowed with asSubclass, which throws ClassCastException if it is not an
        // Activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is attached and measured under the configured qualifiers before anything is read from
        // it.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        // the home tab fills itself from the backend: wait for its course list
        until(() -> {
            RecyclerView courses = activity.findViewById(R.id.rvCourse);
            return courses != null && courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0;
        });
        // A fixed deadline 1500 ms after the course list filled; the condition below only becomes
        // true once the wall clock passes it, so the wait still runs through until.
        long settle = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > settle);

        StringBuilder out = new StringBuilder("Launched " + launcher.getName() + "\n");
        dump(decor, 0, out);
        // Only dialogs that are still showing are reported; each one gets a heading line and its
        // views are indented one level deeper.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("On top: ").append(dialog.getClass().getSimpleName()).append('\n');
                dump(dialog.getWindow().getDecorView(), 1, out);
            }
        }
        System.out.print(out);

        // At 360x640 dp and xhdpi (density 2) the bitmap is 720x1280 pixels; drawing into it
        // relies on the class running in native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative default resolves against the working directory; getAbsoluteFile makes the
        // printed path a full one.
        File png = new File(System.getProperty("screenshot.file", "target/launch.png")).getAbsoluteFile();
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children. A visible view gets a
     * line only if it has an id or text, or is the root. Its children are visited either way, so
     * their indent still shows their true depth.
     */
    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // An empty TextView, such as an empty EditText, shows its hint instead, marked hint= so it
        // is not mistaken for entered text.
        if (v instanceof TextView && ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null) {
            text = " hint=\"" + ((TextView) v).getHint() + "\"";
        }
        if (!id.isEmpty() || !text.isEmpty() || depth == 0) {
            // The width 2*depth+1 pads an empty string, so depth 2 indents by 5 spaces; the
            // bracket holds left and top relative to the parent, then width x height in pixels.
            out.append(String.format("%" + (2 * depth + 1) + "s%s%s%s [%d,%d %dx%d]%n", "",
                    v.getClass().getSimpleName(), id, text, v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }

    private static String idName(View v) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // that are not resource ids; such views are shown by the hex form of the id instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
