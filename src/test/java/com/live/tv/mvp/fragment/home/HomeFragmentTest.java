/*
 * Exercises the home tab of the main screen. The five categories become tabs backed by their page
 * fragments, and the recommend feed's more links switch tabs. The nearby and news pages load their
 * content, and restored pages still load their data after recreation. A code from the scan dialog
 * is answered with a toast, and a GPS fix is stored in preferences and reloads the recommend feed.
 * Pages are reached through HomeTestCase.tab, which selects a tab and waits for the ViewPager page
 * found by its switcher tag.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

public class HomeFragmentTest extends HomeTestCase {

    @Test
    public void categoriesBecomeTabsAndMoreLinksSwitchTab() throws Exception {
        MainActivity activity = main();
        HomeFragment home = home(activity);
        String[] names = {"推荐", "公开课", "试听课", "附近", "资讯"};
        Class<?>[] pages = {RecommendFragment.class, OpenClassFragment.class, AuditionClassFragment.class,
                NearbyClassFragment.class, InformationFragment.class};
        // Order is fixed by index: tab i must show names[i] and host pages[i], so a reordered
        // category list fails both checks.
        assertEquals(5, home.tabLayout.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], home.tabLayout.getTabAt(i).getText().toString());
            assertEquals(pages[i], tab(activity, i).getClass());
        }

        // recommend's sections: near schools → nearby tab, open classes → 1, trial lessons → 2
        View feed = tab(activity, 0).getView();
        // This waits for the feed's trial-lesson title, so the sections exist before the loop;
        // shown searches only under the feed view, not the tab strip that has the same word.
        shown(feed, "试听课");
        String[] sections = {"附近学校", "公开课", "试听课"};
        int[] targets = {3, 1, 2};
        for (int i = 0; i < sections.length; i++) {
            // The more link sits beside the section title, so it is searched from the title's
            // parent, the header; for example, the near-schools header must move the pager to item
            // 3.
            View header = (View) shown(feed, sections[i]).getParent();
            click(header.findViewById(R.id.more));
            assertEquals(targets[i], home.viewPager.getCurrentItem());
        }

        // the nearby tab: its banner (category 4) and the schools; the news tab: a row opens it
        View nearby = tab(activity, 3).getView();
        shown(nearby, "金陵学府(新街口校区)");
        // bannerPages returns -1 until a banner is attached, so polling waits both for the banner
        // and for its single page.
        waitUntil(() -> bannerPages(nearby) == 1);
        View news = tab(activity, 4).getView();
        click(row(shown(news, "新高考选科指南")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.NEWS_INFO, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        assertEquals("2", next.getStringExtra("newsId"));
        // Opening the intent proves that the news id reaches a NewsInfoFragment.
        assertTrue(fragment(open(next)) instanceof NewsInfoFragment);
    }

    @Test
    public void recreatedTabsStillLoadTheirCategory() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> home(controller.get()).tabLayout.getTabCount() > 0);
        // Selecting tab 1 before recreating makes page 1 exist, so it is restored along with page
        // 0.
        tab(controller.get(), 1);
        controller.recreate();
        // the restored home and its restored pages, under the home the new activity adds
        FragmentManager pages = controller.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        // Two banner pages on page 0 and an open-class course on page 1 show that each restored
        // page still requests the data of its own category.
        waitUntil(() -> bannerPages(page(pages, 0)) == 2);
        shown(page(pages, 1), "高考作文审题公开课");
    }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives its fragments, android:switcher:<pager
     * id>:<position>; if the page was not restored, getView is called on null and the test fails.
     */
    private static View page(FragmentManager pages, int position) {
        return pages.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    @Test
    public void scannedCodeShowsTheServersAnswer() throws Exception {
        signInStudent();
        MainActivity activity = main();
        // A known school code yields the school's name, address and phone joined into one toast,
        // and unrecognised text yields a fixed message.
        assertEquals("启明教育(徐家汇校区)，上海市徐汇区漕溪北路88号，电话 021-64001001", scan(activity, "school://agency/1"));
        assertEquals("无法识别的二维码", scan(activity, "hello"));
    }

    /** The scanner's stand-in: the dialog takes the text a scanner reads. */
    private static String scan(MainActivity activity, String code) throws Exception {
        // The toasts are reset so that the wait below only sees a toast caused by this scan, not
        // one left from an earlier call.
        ShadowToast.reset();
        click(activity, R.id.ivScan);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The answer comes back asynchronously, so the test polls for a toast instead of reading
        // one straight away.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void positionIsStoredAndSentAndAFreshOneReloadsTheRecommendTab() throws Exception {
        // Permission, an enabled GPS provider and a last known fix are set before main() builds
        // the screen, since the asserts straight after it already expect the position stored.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(121.47, 31.23));
        MainActivity activity = main();
        // Everything is stored as strings: type "1", and the longitude and latitude exactly as the
        // fix gave them, for example 121.47 and 31.23.
        assertEquals("1", SPUtils.getString(app(), "type"));
        assertEquals("121.47", SPUtils.getString(app(), "longitude"));
        assertEquals("31.23", SPUtils.getString(app(), "latitude"));
        View feed = tab(activity, 0).getView();
        // The feed's nearest school and its distance show that the recommend tab was loaded with
        // the stored position.
        waitUntil(() -> nearest(feed).equals("博学堂(人民广场校区) 距离 355.0m"));

        Address address = new Address(Locale.CHINA);
        address.setLocality("上海市");
        // The home fragment's geocoder is told to resolve any position to an address in 上海市, and
        // that locality is later expected to be saved as city.
        shadowOf(home(activity).geocoder).setFromLocation(Collections.singletonList(address));
        // A new fix replaces the stored position and reloads the recommend feed, so the nearest
        // school changes; the test polls because the reload is asynchronous.
        shadowOf(manager).simulateLocation(location(121.43, 31.176));
        waitUntil(() -> nearest(feed).equals("星火艺考(田林校区) 距离 146.0m"));
        assertEquals("上海市", SPUtils.getString(app(), "city"));
        assertEquals("121.43", SPUtils.getString(app(), "longitude"));
    }

    private static Location location(double longitude, double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The first school of the recommend feed's near-schools section, with its distance. */
    private static String nearest(View feed) {
        // This returns an empty string rather than null while the section is absent, so the equals
        // call inside waitUntil cannot throw while the feed is loading.
        TextView title = text(feed, "附近学校");
        if (title == null) {
            return "";
        }
        // Two levels above the title is the whole section; views lists its name and distance views
        // in layout order, so index 0 is the first school.
        View section = (View) title.getParent().getParent();
        return ((TextView) views(section, R.id.name).get(0)).getText() + " "
                + ((TextView) views(section, R.id.distance).get(0)).getText();
    }
}
