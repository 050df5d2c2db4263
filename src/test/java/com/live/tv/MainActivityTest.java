package com.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.live.tv.mvp.fragment.home.HomeFragment;
import com.live.tv.mvp.fragment.listen.ListenFragment;
import com.live.tv.mvp.fragment.mine.MineHomeFragment;
import com.live.tv.mvp.fragment.school.XTHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    /** The tabs' screens in the content frame, and the one of them that shows. */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        tabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragmentContent) {
                tabs++;
                shown = fragment.isHidden() ? shown : fragment;
            }
        }
        return shown;
    }

    private static int tabs;

    @Test
    public void opensOnHomeAndEachTabShowsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        click(main, R.id.tab_school);
        assertTrue(shown(main) instanceof XTHomeFragment);
        click(main, R.id.tab_listen);
        assertTrue(shown(main) instanceof ListenFragment);
        click(main, R.id.tab_mine);
        assertTrue(shown(main) instanceof MineHomeFragment);
        click(main, R.id.tab_home);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(4, tabs);
    }
}
