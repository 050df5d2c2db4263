/*
 * Tests the order confirmation reached from the purchase sheet's default choice, buying by the
 * hour. It checks the shop and item rows and the payment toggle, and inspects the order the test
 * server receives. It also checks that a refused order shows the server's message as a toast.
 */
package com.live.tv.mvp.fragment.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ConfirmOrderFragmentTest extends SchoolTestCase {

    /** Buys class type 1 by the hour through its sheet and opens the confirmation it leads to. */
    private static Activity confirmHourlyOrder() throws Exception {
        AppCompatActivity classType = ClassPayFragmentTest.classType(classPay("1", "", ""));
        click(classType, R.id.pay);
        // The sheet is expected to be added synchronously by the click, so the lookup by tag is
        // not null here.
        View sheet = classType.getSupportFragmentManager().findFragmentByTag("carDialogFragment").getView();
        click(sheet.findViewById(R.id.btnAction));
        // follow is relied on to return the activity that the sheet's action started.
        return follow(classType);
    }

    @Test
    public void showsTheOrderAndCreatesItWithTheChosenPayment() throws Exception {
        signInStudent();
        Activity activity = confirmHourlyOrder();
        assertEquals("确认订单", text(activity, R.id.tvTitle));
        View shop = row(list(activity.getWindow().getDecorView(), R.id.goods_list), 0);
        assertEquals("启明教育(徐家汇校区)", text(shop, R.id.tv_shop_name));
        View item = row((RecyclerView) shop.findViewById(R.id.goods_list), 0);
        assertEquals("高三数学冲刺班", text(item, R.id.name));
        assertEquals("购买方式：时长", text(item, R.id.paytype));
        assertEquals("购买时长：1小时", text(item, R.id.payNum));
        assertEquals("价格：¥200/小时", text(item, R.id.price));

        click(activity, R.id.PayZFB);
        // PayZFB marks zfbimg selected and leaves wximg unselected.
        assertEquals(R.drawable.x_ch_sel3x, shadowOf(activity.findViewById(R.id.zfbimg).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.x_ch3x, shadowOf(activity.findViewById(R.id.wximg).getBackground()).getCreatedFromResId());
        // Counting the orders first lets the new one be found at index before, whatever earlier
        // tests left on the server.
        int before = server.orders().size();
        click(activity, R.id.tv_ok);
        waitUntil(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        List<JsonObject> orders = server.orders();
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(before);
        assertEquals("1", order.get("memberId").getAsString());
        assertEquals("1", order.get("classId").getAsString());
        assertEquals("1", order.get("agencyId").getAsString());
        assertEquals("0", order.get("zftype").getAsString());
        assertEquals("1", order.get("num").getAsString());
        assertEquals("2", order.get("payType").getAsString());
        // zftype "0" is the hourly buy and num "1" is one hour. payType "2" follows PayZFB, and
        // amount 200 is ¥200/hour × 1 hour.
        assertEquals("200", order.get("amount").getAsString());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() throws Exception {
        UserBean user = signInStudent();
        Activity activity = confirmHourlyOrder();
        signInStudent();
        // Signing in again and then putting back the first UserBean leaves the screen sending the
        // earlier credentials. The server is expected to refuse them with the message the toast
        // shows.
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        click(activity, R.id.tv_ok);
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
