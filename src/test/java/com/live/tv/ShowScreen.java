/*
 * Main runs the nested Robolectric test through JUnit, prints the trace of each failure, and exits
 * with 0 on success or 1 otherwise. The test launches the welcome activity from a launcher intent.
 * Then, up to two times, it advances the main looper, builds whichever activity was started next,
 * prints its visible texts, saves a PNG of it, and clicks its first visible button. The output
 * folder is a static field that main sets before the run and show reads.
 */
package com.live.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.tv.mvp.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: launches the app as Android does (launcher intent, through App), lets the
 * splash run, prints the texts of the screen it lands on and saves it as a PNG; then leaves that
 * screen by its first button and shows the next one.
 */
public class ShowScreen {

    /**
     * Main sets this from the first argument. It stays null when the test class runs without main,
     * so show falls back to the same default folder.
     */
    static File outDir;

    public static void main(String[] args) {
        outDir = new File(args.length > 0 ? args[0] : "target/screenshots");
        // Running the nested class through JUnit makes its Robolectric runner, native graphics
        // mode and screen qualifiers apply.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public static class Run {

        @Test
        public void start() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.live.tv", WelcomeActivity.class.getName());
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
            show(activity, "1-welcome");
            // Indices 2 and 3 become the file prefixes after "1-welcome", so at most three screens
            // are saved. A screen that starts nothing or has no visible button ends the walk
            // early.
            for (int i = 2; i <= 3; i++) {
                // Five seconds of looper time let delayed posts, such as a splash timer, run
                // before the next started activity is read.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    return;
                }
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                show(activity, i + "-" + activity.getClass().getSimpleName());
                View button = firstButton(activity.getWindow().getDecorView());
                if (button == null) {
                    return;
                }
                button.performClick();
            }
        }

        /**
         * Returns the first visible Button found depth-first in child order, or null when none is
         * shown.
         */
        private static View firstButton(View view) {
            if (view instanceof android.widget.Button && view.isShown()) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = firstButton(((ViewGroup) view).getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static void show(Activity activity, String name) throws Exception {
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(decor);
            // The decor view has its laid-out size after setup and idle. A view that was never
            // laid out would have zero width or height, which createBitmap rejects.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = outDir != null ? outDir : new File("target/screenshots");
            dir.mkdirs();
            // Produces names such as "2-MainActivity.png". A file with the same name from an
            // earlier run is overwritten.
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file.getPath());
        }

        /**
         * Prints the text of each visible, non-empty TextView, indented, in tree order.
         */
        private static void printTexts(View view) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
