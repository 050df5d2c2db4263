/*
 * Tests the category screen opened with ContentActivity.SCHOOL_CLASS. Type 1 hides the scrollView
 * and lists classes, and a tapped row opens CLASS_PAY with its classId. Types 2 to 4 show the
 * scrollView with a fixed picture sized to the screen width.
 */
package com.live.tv.mvp.fragment.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;

import org.junit.Test;

public class SchoolClassFragmentTest extends SchoolTestCase {

    private static AppCompatActivity category(int type, String name) {
        // The type extra selects the category, and name becomes the title shown in tvTitle.
        return open(ContentActivity.newIntent(app(), ContentActivity.SCHOOL_CLASS).putExtra("type", type).putExtra("name", name));
    }

    @Test
    public void highSchoolListsTheHighSchoolClassesAndOpensOne() throws Exception {
        // Coordinates are stored before the screen opens so the list request has a location to
        // send.
        SPUtils.putString(app(), "longitude", "121.4365");
        SPUtils.putString(app(), "latitude", "31.1950");
        AppCompatActivity activity = category(1, "高中");
        assertEquals("高中", text(activity, R.id.tvTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
        RecyclerView list = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        waitForRows(list, 2);
        assertEquals("高三数学冲刺班", text(row(list, 0), R.id.logo));
        assertEquals("高一英语提高班", text(row(list, 1), R.id.logo));
        click(row(list, 1));
        Intent intent = next(activity);
        assertEquals(ContentActivity.CLASS_PAY, key(intent));
        assertEquals("2", intent.getStringExtra("classId"));
        // Rows opened from this list pass an empty studioCont.
        assertEquals("", intent.getStringExtra("studioCont"));
    }

    @Test
    public void theOtherCategoriesShowTheirPictureAtTheComputedHeight() {
        int[] pictures = {R.drawable.yk, R.drawable.tf, R.drawable.gh};
        double[] ratios = {4.81, 2.8, 3.2};
        // Arrays are indexed by type - 2, so types 2, 3 and 4 map to entries 0, 1 and 2.
        for (int type = 2; type <= 4; type++) {
            AppCompatActivity activity = category(type, "");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView).getVisibility());
            ImageView img = (ImageView) activity.findViewById(R.id.img);
            assertEquals(pictures[type - 2], shadowOf(img.getDrawable()).getCreatedFromResId());
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            assertEquals(width, img.getWidth());
            // Height is the width times the ratio, cut to an int: a width of 320 px with ratio 2.8
            // gives 896.
            assertEquals((int) (width * ratios[type - 2]), img.getHeight());
        }
    }
}
