/*
 * Drives the course search from the main screen's school tab. The right title button opens a
 * ContentActivity on the goods-search fragment, and a typed keyword lists the matching courses.
 * Tapping one of those courses must start the video detail screen with that course's id and type.
 * The test leans on HomeTestCase's tall display and on the click, follow, shown and row helpers.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.VideoDetailActivity;
import com.live.tv.mvp.fragment.home.HomeTestCase;

import org.junit.Test;

public class SeachFragmentTest extends HomeTestCase {

    @Test
    public void searchFromTheSchoolTabListsCoursesAndOneOpens() throws Exception {
        MainActivity main = main();
        click(main, R.id.tab_school);
        click(main, R.id.tvRight);
        AppCompatActivity search = (AppCompatActivity) follow(main);
        // The fragment key in the intent proves that the followed screen is the goods search and
        // not some other page that ContentActivity can host.
        assertEquals(ContentActivity.GOODS_SEARCH, search.getIntent().getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        ((EditText) search.findViewById(R.id.et_search)).setText("数学");
        click(search, R.id.tv_search);
        View list = search.findViewById(R.id.recyclerView);
        shown(list, "函数与导数公开课");
        shown(list, "圆锥曲线综合");

        // row climbs from the matching TextView to the RecyclerView's child, so the tap lands on
        // the whole list item, and the item's handler starts the detail screen.
        click(row(shown(list, "数列求和试听课")));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // Ids and types travel as string extras, so they are compared with "201" and "2" rather
        // than with numbers.
        assertEquals("201", next.getStringExtra("courseId"));
        assertEquals("2", next.getStringExtra("courseType"));
    }
}
