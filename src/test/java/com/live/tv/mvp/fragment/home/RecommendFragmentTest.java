/*
 * Drives the home feed inside the main activity: it waits for the feed to load, checks the banner,
 * the ticker and each section heading, then clicks a teacher, a class type, a school and three
 * course cards and checks the extras of the screen each one starts. Every click is followed by
 * reading the next started activity from the Robolectric shadow, so each check expects exactly one
 * start per click.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.live.tv.Constants;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.VideoDetailActivity;

import org.junit.Test;

public class RecommendFragmentTest extends HomeTestCase {

    @Test
    public void feedShowsItsPartsAndEachOpensItsScreen() throws Exception {
        MainActivity activity = main();
        View feed = tab(activity, 0).getView();
        shown(feed, "精品班型");
        // The banner fills in asynchronously, so the test polls until it holds two pages before
        // reading the ticker and the sections.
        waitUntil(() -> bannerPages(feed) == 2);
        TextSwitcher ticker = feed.findViewById(R.id.textSwitcher_home);
        assertEquals("春季学期课外辅导注意事项", ((TextView) ticker.getCurrentView()).getText().toString());
        for (String section : new String[]{"精品班型", "附近学校", "公开课", "试听课"}) {
            shown(feed, section);
        }

        // the teachers row leaves out the listed names; a teacher opens the teacher screen
        View teachers = views(feed, R.id.recyclerTitle).get(1);
        assertNull(text(teachers, "张三"));
        click(row(shown(teachers, "林静")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.TEACHER, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        assertEquals("2", next.getStringExtra(Constants.TEACH_ID));

        // The first class type card; its intent must carry both the class name and its id as
        // string extras.
        click(views(feed, R.id.bx).get(0));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.CLASS_TYPE, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        assertEquals("高三数学冲刺班", next.getStringExtra("classname"));
        assertEquals("1", next.getStringExtra("classId"));

        click(row(shown(feed, "博学堂(人民广场校区)")));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.SCHOOL_INFO, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        assertEquals("2", next.getStringExtra("agencyId"));

        // Course id and course type are passed as strings because the screen reads them with
        // getStringExtra; the first card carries type 1 and the trial card type 2.
        assertCourse(activity, row(shown(feed, "英语阅读长难句")), "103", "1");
        assertCourse(activity, row(shown(feed, "英语写作试听课")), "203", "2");
        // the member's list, below the rest (the only place that course is shown)
        scrollToEnd(feed);
        assertCourse(activity, row(shown(feed, "素描静物入门")), "205", "2");
    }

    /**
     * Clicks the card and checks that the next started intent targets VideoDetailActivity with the
     * given string extras; reading the intent consumes it, so each call needs its own click.
     */
    private static void assertCourse(MainActivity activity, View card, String courseId, String courseType) {
        click(card);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(courseId, next.getStringExtra("courseId"));
        assertEquals(courseType, next.getStringExtra("courseType"));
    }
}
