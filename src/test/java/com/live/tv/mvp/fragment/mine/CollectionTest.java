/*
 * Collects one course from its video screen and three more items straight through the API service,
 * then opens the collection screen and checks that each tab lists its kind and that tapping a row
 * starts the matching screen with the right extras. The tap helper waits for the title on a tab
 * page, checks that the same row shows the kind label, clicks it and returns the started intent.
 */
package com.live.tv.mvp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class CollectionTest extends MineTestCase {

    /** Collects as the school and news screens do. */
    private static void collect(UserBean user, String type, String fKey) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("uuid", user.getUuid());
        map.put("type", type);
        map.put("fKey", fKey);
        // blockingFirst blocks until the first response arrives, so each item is stored before the
        // collection screen loads.
        app().getAppComponent().getAPIService().doCollection(map).blockingFirst();
    }

    /** Taps the row showing title on a tab page and returns what it started. */
    private static Intent tap(AppCompatActivity activity, int page, String title, String kind) throws Exception {
        // page can return null until the tab page exists; waitText polls until the title shows,
        // and row climbs from that text to the list row holding it.
        View row = row(waitText(() -> page(activity, page), title));
        assertNotNull(text(row, kind));
        click(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void whatWasCollectedElsewhereIsListedByKindAndOpens() throws Exception {
        UserBean user = signInStudent();
        Intent course = new Intent(app(), VideoDetailActivity.class).putExtra("courseId", "101").putExtra("courseType", "1");
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, course).setup().get();
        waitText(video, "函数与导数公开课");
        // The collect icon covers the app's own path for the course; the three direct calls add
        // the other items, each keyed by a type code and an id.
        click(video, R.id.iv_collect);
        collect(user, "03", "201");
        collect(user, "04", "1");
        collect(user, "01", "1");

        AppCompatActivity activity = open(ContentActivity.MY_COLLECTION);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("课程", tabs.getTabAt(0).getText());
        assertEquals("学校", tabs.getTabAt(1).getText());
        assertEquals("资讯", tabs.getTabAt(2).getText());
        Intent openClass = tap(activity, 0, "函数与导数公开课", "公开课");
        assertEquals(VideoDetailActivity.class.getName(), openClass.getComponent().getClassName());
        assertEquals("101", openClass.getStringExtra("courseId"));
        assertEquals("1", openClass.getStringExtra("courseType"));
        Intent trial = tap(activity, 0, "数列求和试听课", "试听课");
        assertEquals("201", trial.getStringExtra("courseId"));
        assertEquals("2", trial.getStringExtra("courseType"));

        Intent school = tap(activity, 1, "启明教育(徐家汇校区)", "学校");
        assertEquals(ContentActivity.SCHOOL_INFO, key(school));
        assertEquals("1", school.getStringExtra("agencyId"));

        // Page 1 is used above without selecting its tab, which relies on the pager keeping the
        // neighbour of the current page; page 2 needs its tab selected and a wait before it
        // exists.
        tabs.getTabAt(2).select();
        waitUntil(() -> page(activity, 2) != null);
        Intent news = tap(activity, 2, "今年高考报名人数公布", "资讯");
        assertEquals(ContentActivity.NEWS_INFO, key(news));
        assertEquals("1", news.getStringExtra("newsId"));
    }
}
