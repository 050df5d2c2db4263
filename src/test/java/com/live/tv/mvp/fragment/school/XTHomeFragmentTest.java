/*
 * Tests the school tab of MainActivity. The list shows a banner row, a category row and one row
 * per school. It checks the price line, including on a rebound row, and that each row and category
 * opens the right screen. The stored "type", city and coordinates are put in SPUtils before the
 * activity is built. schoolTab creates the activity, keeps it in main for next(main), and waits
 * for the school rows.
 */
package com.live.tv.mvp.fragment.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class XTHomeFragmentTest extends SchoolTestCase {

    private MainActivity main;

    /** MainActivity's school tab, with its list once banner and schools have come. */
    private RecyclerView schoolTab(int schools) throws Exception {
        // setup takes the activity through create, start and resume, so the tab's views exist
        // before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_school);
        View root = null;
        // If several XTHomeFragment instances are found, the last one wins. If none is found, root
        // stays null and list fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof XTHomeFragment) {
                root = f.getView();
            }
        }
        RecyclerView list = list(root, R.id.recyclerView);
        // Two fixed rows, banner and categories, come before the schools.
        waitForRows(list, 2 + schools);
        return list;
    }

    @Test
    public void schoolTabShowsBannerCategoriesAndTheStoredCitysSchools() throws Exception {
        SPUtils.putString(app(), "type", "1");
        SPUtils.putString(app(), "city", "上海");
        SPUtils.putString(app(), "longitude", "121.4737");
        SPUtils.putString(app(), "latitude", "31.2304");
        RecyclerView list = schoolTab(4);
        // The banner's ViewPager is the first child of row 0. The banner has loaded once it holds
        // 2 pages.
        waitUntil(() -> ((ViewPager) ((ViewGroup) row(list, 0)).getChildAt(0)).getAdapter().getCount() == 2);

        View first = row(list, 2);
        assertEquals("物理多元提分班", text(first, R.id.logo));
        assertEquals("博学堂(人民广场校区)", text(first, R.id.jg));
        assertEquals("9.9w人学习", text(first, R.id.tv_format));
        // The line joins the hourly and package prices. A class without an hourly price gets an
        // empty line, as checked just below.
        assertEquals("时长价：¥220/小时 | 套餐价：¥7600", text(first, R.id.tv_price_tittle));
        // the row recycled for the farthest class, which has no hourly price, keeps no price line
        list.getAdapter().bindViewHolder(list.getChildViewHolder(first), 5);
        assertEquals("美术艺考集训班", text(first, R.id.logo));
        assertEquals("", text(first, R.id.tv_price_tittle));
        // Rebinding position 2 restores the first class in the row before the click, so the click
        // opens class 3 and not the farthest one.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(first), 2);
        click(first);
        Intent classPay = next(main);
        assertEquals(ContentActivity.CLASS_PAY, key(classPay));
        assertEquals("3", classPay.getStringExtra("classId"));
        // studioCont carries the same 9.9 that the row shows as "9.9w人学习".
        assertEquals("9.9", classPay.getStringExtra("studioCont"));

        // Row 1 is itself a RecyclerView of the four categories.
        RecyclerView categories = (RecyclerView) row(list, 1);
        String[] names = {"高中", "艺考", "多元提分", "生涯规划"};
        int[] icons = {R.drawable.x_ic_gz3x, R.drawable.x_ic_yk3x, R.drawable.x_ic_dy3x, R.drawable.x_ic_sy3x};
        for (int i = 0; i < 4; i++) {
            View category = row(categories, i);
            assertEquals(names[i], text(category, R.id.name));
            assertEquals(icons[i], shadowOf(((ImageView) category.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
            click(category);
            Intent intent = next(main);
            assertEquals(ContentActivity.SCHOOL_CLASS, key(intent));
            // The type is the category index plus one, matching the 1 to 4 that
            // SchoolClassFragmentTest opens.
            assertEquals(i + 1, intent.getIntExtra("type", 0));
            assertEquals(names[i], intent.getStringExtra("name"));
        }

        click(main, R.id.tvRight);
        assertEquals(ContentActivity.GOODS_SEARCH, key(next(main)));
    }

    @Test
    public void aChosenCitySendsTheStoredCoordinates() throws Exception {
        // Only the type and coordinates are stored here, with no city. The list then holds five
        // schools, with a different class first.
        SPUtils.putString(app(), "type", "2");
        SPUtils.putString(app(), "longitude", "118.7840");
        SPUtils.putString(app(), "latitude", "32.0410");
        assertEquals("生涯规划指导", text(row(schoolTab(5), 2), R.id.logo));
    }
}
