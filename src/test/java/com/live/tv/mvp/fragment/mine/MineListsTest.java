/*
 * Opens list screens of the personal centre through ContentActivity and checks titles, tab labels,
 * row counts and row contents: orders, agency orders and cart, coupons by state, study record,
 * account balances and system messages, plus that recreated tab screens still build their first
 * page. Small helpers read the title bar, join the first three tab labels with slashes, count the
 * rows of the first RecyclerView found and select a tab while waiting for its page.
 */
package com.live.tv.mvp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineListsTest extends MineTestCase {

    private static String title(AppCompatActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Reads exactly three tabs; on a screen with fewer, getTabAt returns null and this throws.
     */
    private static String tabs(AppCompatActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        return tabs.getTabAt(0).getText() + "/" + tabs.getTabAt(1).getText() + "/" + tabs.getTabAt(2).getText();
    }

    /** Rows of the first list under root. */
    private static int rows(View root) {
        // Depth-first: a RecyclerView answers with its adapter's item count, otherwise children
        // are searched in order and the first non-negative count wins, and -1 means no
        // RecyclerView was found. A found list without an adapter throws. For example, a page
        // whose first list holds one order returns 1.
        if (root instanceof RecyclerView) {
            return ((RecyclerView) root).getAdapter().getItemCount();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            int n = rows(((ViewGroup) root).getChildAt(i));
            if (n >= 0) {
                return n;
            }
        }
        return -1;
    }

    private static void selectTab(AppCompatActivity activity, int i) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Selecting the tab does not create the page at once, so this polls until page i exists.
        waitUntil(() -> page(activity, i) != null);
    }

    @Test
    public void ordersAgencyOrdersAndCartShowTheirPlaceholderRows() throws Exception {
        signInStudent();
        AppCompatActivity orders = open(ContentActivity.MY_ORDER);
        assertEquals("我的订单", title(orders));
        assertEquals("全部/待付款/已完成", tabs(orders));
        // Exactly one row on the first orders page, and it shows the pay button text.
        assertEquals(1, rows(page(orders, 0)));
        assertNotNull(text(page(orders, 0), "去支付"));
        AppCompatActivity agencyOrders = open(ContentActivity.JG_ORDER);
        assertEquals("机构订单", title(agencyOrders));
        assertEquals(1, rows(page(agencyOrders, 0)));
        AppCompatActivity cart = open(ContentActivity.CART);
        assertEquals("购物车", title(cart));
        // The cart has no tab pages, so its list is looked up by its own id.
        assertEquals(3, rows(cart.findViewById(R.id.rv_shoppingcart)));
    }

    @Test
    public void recreatedListsKeepTheirTab() throws Exception {
        signInStudent();
        for (int key : new int[]{ContentActivity.MY_SUBSCRIBE, ContentActivity.MY_COLLECTION, ContentActivity.JG_SUBSCRIBE}) {
            // For each key the recreated screen must still hold its first tab page.
            assertNotNull(page(reopen(ContentActivity.newIntent(app(), key)), 0));
        }
        AppCompatActivity coupons = reopen(ContentActivity.newIntent(app(), ContentActivity.COUPON));
        // The coupon screen is checked by content, waiting for a first-page coupon to show again.
        waitText(() -> page(coupons, 0), "¥50");
    }

    @Test
    public void couponsAreListedByState() throws Exception {
        signInStudent();
        AppCompatActivity activity = open(ContentActivity.COUPON);
        assertEquals("我的优惠券", title(activity));
        assertEquals("未使用/已使用/已过期", tabs(activity));
        View fifty = row(waitText(() -> page(activity, 0), "¥50"));
        assertNotNull(text(fifty, "订单满500元可用"));
        assertNotNull(text(fifty, "有效期：2024-01-01 ~ 2030-12-31"));
        // The agencyType label is hidden on this coupon and shown on the next, so its visibility
        // differs per coupon.
        assertEquals(View.GONE, fifty.findViewById(R.id.agencyType).getVisibility());
        View twoHundred = row(text(page(activity, 0), "¥200"));
        assertEquals(View.VISIBLE, twoHundred.findViewById(R.id.agencyType).getVisibility());
        // Counted after both coupons were found, so the first tab must hold exactly these two.
        assertEquals(2, rows(page(activity, 0)));
        // Page 1 is read without selecting its tab, while page 2 needs selectTab before it exists.
        waitText(() -> page(activity, 1), "¥30");
        selectTab(activity, 2);
        waitText(() -> page(activity, 2), "¥20");
        assertNull(text(page(activity, 2), "¥50"));
    }

    @Test
    public void studyRecordListsTheCoursesOpenedAndOpensThem() throws Exception {
        signInStudent();
        // Opening this course's video screen is what places it in the study record checked below.
        Intent course = new Intent(app(), VideoDetailActivity.class).putExtra("courseId", "201").putExtra("courseType", "2");
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, course).setup().get();
        waitText(video, "数列求和试听课");
        AppCompatActivity activity = open(ContentActivity.STUDY_RECORD);
        assertEquals("学习记录", title(activity));
        click(row(waitText(activity, "数列求和试听课")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("courseId"));
        assertEquals("2", next.getStringExtra("courseType"));
        // The other course was never opened in this test and each test starts from the seed data,
        // so it must be absent from the whole window.
        assertNull(text(activity.getWindow().getDecorView(), "函数与导数公开课"));
    }

    @Test
    public void accountShowsTheClassBalances() throws Exception {
        signInStudent();
        AppCompatActivity activity = open(ContentActivity.MY_ACCOUNT);
        assertEquals("我的账户", title(activity));
        View row = row(waitText(activity, "高三数学冲刺班"));
        assertNotNull(text(row, "剩余：600分钟"));
        assertNotNull(text(row, "已学习：120分钟"));
        // A second class appears elsewhere in the window; only the first row's minutes are
        // checked.
        assertNotNull(text(activity.getWindow().getDecorView(), "高一英语提高班"));
    }

    @Test
    public void systemMessagesShowTextAndTime() throws Exception {
        signInStudent();
        AppCompatActivity activity = open(ContentActivity.SYSTEM_MESSAGE);
        assertEquals("系统消息", title(activity));
        View row = row(waitText(activity, "欢迎使用，完善资料可获得更准确的推荐。"));
        assertEquals("2024-03-01 08:00:00", ((TextView) row.findViewById(R.id.system_time)).getText().toString());
    }
}
