package com.live.tv.mvp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.tv.AppTestCase;
import com.live.tv.R;

import org.junit.Before;

import java.util.concurrent.Callable;

/** Helpers of the personal-centre tests: finding texts and rows, tab pages, results. */
public abstract class MineTestCase extends AppTestCase {

    /** Each test starts from the seed data. */
    @Before
    public void freshServer() throws Exception {
        stopServer();
        startServer();
    }

    /** The first shown TextView under root whose text is s, or null. */
    protected static TextView text(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView waitText(final Callable<View> root, final String s) throws Exception {
        waitUntil(() -> text(root.call(), s) != null);
        return text(root.call(), s);
    }

    protected static TextView waitText(final Activity activity, String s) throws Exception {
        return waitText(() -> activity.getWindow().getDecorView(), s);
    }

    /** The list row (child of the outermost RecyclerView) holding v. */
    protected static View row(View v) {
        View row = null;
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof RecyclerView) {
                row = c;
            }
        }
        return row;
    }

    /** The view of tab page i of a MineTabFragment screen. */
    protected static View page(AppCompatActivity activity, int i) {
        Fragment tab = fragment(activity);
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        return page == null ? null : page.getView();
    }

    protected static int nextKey(Activity activity) {
        return key(shadowOf(activity).getNextStartedActivity());
    }

    /** Hands the result the editor set back to the screen that started it for a result. */
    protected static void deliver(Activity from, Activity editor) {
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }
}
