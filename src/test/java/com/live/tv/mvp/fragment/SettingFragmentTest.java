/*
 * Checks sign-out from the personal centre. A signed-in student goes from the mine tab to settings
 * and taps log out. The test then proves that the in-memory user and the stored user string are
 * both cleared. It also checks that a login screen starts on a cleared task and that settings
 * finishes.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingFragmentTest extends AppTestCase {

    @Test
    public void signingOutFromThePersonalCentreForgetsTheUserAndReturnsToLogin() {
        signInStudent();
        // The activity is built directly, because this class extends AppTestCase and so does not
        // have HomeTestCase's main helper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        click(main, R.id.ivSet);
        AppCompatActivity settings = (AppCompatActivity) follow(main);
        assertTrue(fragment(settings) instanceof SettingFragment);
        click(settings, R.id.btn_logout);
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
        // The stored user is expected to be an empty string, not missing, once it has been
        // cleared.
        assertEquals("", SPUtils.getString(app(), SPUtils.USER));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ContentActivity.LOGIN, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        // The flag is tested with a bitwise and, so any other flags on the intent do not matter;
        // CLEAR_TASK leaves login as the only screen in the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }
}
