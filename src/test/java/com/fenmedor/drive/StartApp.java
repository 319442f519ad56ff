/*
 * Resolves the app's launch intent, builds that activity and follows each screen that finishes
 * itself while starting another, so it ends on the screen a fresh install first stays on. It then
 * lets the main looper run long enough for the backend replacement's answers to fill that screen.
 * Finally it writes the visible texts, in view-tree order, and a rendered image of the window to
 * target/start.
 */
package com.fenmedor.drive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (./start): the backend replacement, then the app as the launcher starts it on a
 * fresh install. Writes what the first screen shows to target/start/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The launcher's own intent, so the first activity gets the same component and extras as a
        // real start.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // A routing screen that finishes and starts another is replaced by the next one; the loop
        // stops at the first screen that stays open or starts nothing.
        while (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
        // 100 rounds of settle, each idling the main looper 50 times with 10 ms sleeps, wait at
        // least 50 seconds in all.
        for (int i = 0; i < 100; i++) {
            settle();
        }
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.println("screen: " + activity.getClass().getName());
            texts(root, out);
        }
        // Real pixels come from GraphicsMode NATIVE; the window size follows the Config
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app is running at " + server.base + "; its first screen ("
                + activity.getClass().getSimpleName() + ") is in " + dir.getAbsolutePath() + "/screen.txt and screen.png");
    }

    /**
     * Depth-first walk; a view that is not VISIBLE is skipped together with all its children, so
     * hidden text never reaches screen.txt.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
