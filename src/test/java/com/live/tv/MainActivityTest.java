/*
 * Checks the main screen's bottom tabs. The app starts on the home screen, each tab tap shows that
 * tab's fragment in the content frame, and revisiting a tab reuses its fragment. One helper
 * collects the fragments placed in the content container, and the other picks the one that is not
 * hidden, so each check reads which tab is currently visible.
 */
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

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestCase {

    /** The tabs' screens in the content frame. */
    private static List<Fragment> tabs(MainActivity main) {
        // Filtering by container id leaves out any fragment that is not placed in the content
        // frame, so only tab screens are counted.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragmentContent) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }

    /**
     * Returns the first tab that is not hidden. It returns null when every tab is hidden or none
     * was added, and the instanceof checks then fail.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : tabs(main)) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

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
        // There are four fragments after five taps with home visited twice, so returning to a tab
        // shows its existing fragment instead of adding a new one.
        assertEquals(4, tabs(main).size());
    }
}
