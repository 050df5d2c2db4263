package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

public class HomeFragmentTest extends HomeTestCase {

    @Test
    public void categoriesBecomeTabsAndMoreLinksSwitchTab() throws Exception {
        MainActivity activity = main();
        HomeFragment home = home(activity);
        String[] names = {"推荐", "公开课", "试听课", "附近", "资讯"};
        Class<?>[] pages = {RecommendFragment.class, OpenClassFragment.class, AuditionClassFragment.class,
                NearbyClassFragment.class, InformationFragment.class};
        assertEquals(5, home.tabLayout.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], home.tabLayout.getTabAt(i).getText().toString());
            assertEquals(pages[i], tab(activity, i).getClass());
        }

        // recommend's sections: near schools → nearby tab, open classes → 1, trial lessons → 2
        View feed = tab(activity, 0).getView();
        shown(feed, "试听课");
        String[] sections = {"附近学校", "公开课", "试听课"};
        int[] targets = {3, 1, 2};
        for (int i = 0; i < sections.length; i++) {
            View header = (View) shown(feed, sections[i]).getParent();
            click(header.findViewById(R.id.more));
            assertEquals(targets[i], home.viewPager.getCurrentItem());
        }

        // the nearby tab: its banner (category 4) and the schools; the news tab: a row opens it
        View nearby = tab(activity, 3).getView();
        shown(nearby, "金陵学府(新街口校区)");
        waitUntil(() -> bannerPages(nearby) == 1);
        View news = tab(activity, 4).getView();
        click(row(shown(news, "新高考选科指南")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.NEWS_INFO, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        assertEquals("2", next.getStringExtra("newsId"));
        assertTrue(fragment(open(next)) instanceof NewsInfoFragment);
    }
}
