/*
 * Covers where the splash leads. On first launch it goes to the guide, which clears the "guide"
 * preference and opens login, so later launches go straight to login. For a user who logged in,
 * restarting the application restores that user from storage, and the splash then goes to the main
 * screen.
 */
package com.live.tv.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class WelcomeActivityTest extends AppTestCase {

    /** Launches the app as Android does and lets the splash run; the intent it starts next. */
    private static Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Five seconds of looper time let the splash's delayed start fire. The result is null if
        // nothing was started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideOnceThenGoesToLogin() {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        click(activity, R.id.btn_start);
        // The read defaults to true, so false proves that the guide wrote the flag.
        assertFalse(app().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("guide", true));
        assertEquals(ContentActivity.LOGIN, shadowOf(activity).getNextStartedActivity()
                .getIntExtra(ContentActivity.KEY_FRAGMENT, 0));

        // The second launch in the same test sees the stored flag and skips the guide.
        Intent next = launch();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ContentActivity.LOGIN, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
    }

    @Test
    public void aSignedInUserIsRestoredAtTheNextStartAndGoesStraightToMain() throws Exception {
        // Marks the guide as seen so that this test's launch does not stop at it. commit stores
        // the flag synchronously before the next steps.
        app().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("guide", false).commit();
        AppCompatActivity login = open(ContentActivity.LOGIN);
        click(login, R.id.zh_login);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        click(login, R.id.btnLogin);
        waitUntil(() -> SpSingleInstance.getSpSingleInstance().getUserBean() != null);
        String memberId = SpSingleInstance.getSpSingleInstance().getUserBean().getMemberId();

        // The process ends and the app starts again: only what saveUser stored is left.
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        app().onCreate();
        // The in-memory user was cleared, so a matching member id shows the user was read back
        // from storage.
        assertEquals(memberId, SpSingleInstance.getSpSingleInstance().getUserBean().getMemberId());
        // With a restored user, the splash skips login and opens the main screen.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
