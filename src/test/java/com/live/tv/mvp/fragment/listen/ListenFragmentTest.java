/*
 * Opens the main activity, switches to the listen tab and checks that its page starts with a
 * visible list that has no adapter, with both the empty text and the tips text hidden.
 */
package com.live.tv.mvp.fragment.listen;

import static com.live.tv.ScreenText.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListenFragmentTest extends AppTestCase {

    @Test
    public void theListenTabOpensOnItsEmptyList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_listen);
        View listen = null;
        // Other fragments stay in the manager after the tab switch, so only the visible
        // ListenFragment is taken; if none matches, listen stays null and the lookups below fail.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ListenFragment && fragment.isVisible()) {
                listen = fragment.getView();
            }
        }
        assertTrue(shows(listen, "听课"));
        ViewGroup list = listen.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNull(((RecyclerView) list.getChildAt(0)).getAdapter());
        assertEquals(View.GONE, listen.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, listen.findViewById(R.id.tvTips).getVisibility());
    }
}
