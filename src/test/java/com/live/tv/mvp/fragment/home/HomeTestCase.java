package com.live.tv.mvp.fragment.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Home screens on a tall display, so that their lists lay out every row. */
@Config(qualifiers = "w360dp-h3000dp")
public abstract class HomeTestCase extends AppTestCase {

    /** The main screen as the app opens it, on its home tab once the category tabs have come. */
    protected static MainActivity main() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> home(activity).tabLayout.getTabCount() > 0);
        return activity;
    }

    protected static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    /** Selects a home tab as a tap on it does and returns its page once shown. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F tab(MainActivity activity, int position) throws Exception {
        HomeFragment home = home(activity);
        home.tabLayout.getTabAt(position).select();
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        waitUntil(() -> home.getChildFragmentManager().findFragmentByTag(tag) != null
                && home.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return (F) home.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The views under root, in layout order, with the id. */
    protected static List<View> views(View root, int id) {
        return views(root, v -> v.getId() == id);
    }

    protected static List<View> views(View root, Predicate<View> test) {
        List<View> list = new ArrayList<>();
        collect(root, test, list);
        return list;
    }

    /** The first TextView under root showing exactly the text, or null. */
    protected static TextView text(View root, String text) {
        List<View> list = views(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        return list.isEmpty() ? null : (TextView) list.get(0);
    }

    /** How many pages the first banner under root shows. */
    protected static int bannerPages(View root) {
        List<View> list = views(root, v -> v instanceof ConvenientBanner);
        return list.isEmpty() ? -1 : ((ViewPager) ((ViewGroup) list.get(0)).getChildAt(0)).getAdapter().getCount();
    }

    private static void collect(View v, Predicate<View> test, List<View> list) {
        if (test.test(v)) {
            list.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), test, list);
            }
        }
    }

    /** The list row holding the view (the child of its RecyclerView). */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Scrolls the first list under root to its last row, as a swipe up does. */
    protected static void scrollToEnd(View root) {
        RecyclerView list = (RecyclerView) views(root, v -> v instanceof RecyclerView).get(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a TextView shows the text under root, then returns it. */
    protected static TextView shown(View root, String text) throws Exception {
        waitUntil(() -> text(root, text) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return text(root, text);
    }
}
