/*
 * Tests the purchase sheet that the class type screen shows as a DialogFragment tagged
 * "carDialogFragment". A guest who presses pay is sent to login and no sheet appears. A signed-in
 * student sees the name, school and prices, adds the class to the cart, and then buys through pay,
 * picking the second option. That purchase opens the order confirmation with the School, count and
 * payment type.
 */
package com.live.tv.mvp.fragment.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.live.tv.R;
import com.live.tv.bean.School;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

public class CarDialogFragmentTest extends SchoolTestCase {

    private static View sheet(AppCompatActivity activity) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("carDialogFragment");
        // Returns null when the fragment is missing or no longer added, so a dismissed sheet reads
        // as null even if the manager still holds it.
        return sheet == null || !sheet.isAdded() ? null : sheet.getView();
    }

    @Test
    public void buyingAsksAGuestToLogIn() throws Exception {
        AppCompatActivity activity = ClassPayFragmentTest.classType(classPay("1", "", ""));
        click(activity, R.id.pay);
        assertEquals(ContentActivity.LOGIN, key(next(activity)));
        assertNull(sheet(activity));
    }

    @Test
    public void sheetShowsThePricesAndBuysThePackage() throws Exception {
        signInStudent();
        AppCompatActivity activity = ClassPayFragmentTest.classType(classPay("1", "", ""));
        click(activity, R.id.addCar);
        View sheet = sheet(activity);
        assertEquals("加入购物车", text(sheet, R.id.btnAction));
        assertEquals("高三数学一轮复习，小班授课", text(sheet, R.id.name));
        assertEquals("启明教育(徐家汇校区)", text(sheet, R.id.school));
        assertEquals("¥200", text(sheet, R.id.price));
        assertEquals("套餐价格为 ¥6800", text(sheet, R.id.content));
        click(sheet.findViewById(R.id.btnAction));
        assertNull(sheet(activity));
        // Adding to the cart only closes the sheet and starts nothing.
        assertNull(next(activity));

        click(activity, R.id.pay);
        sheet = sheet(activity);
        assertEquals("立即购买", text(sheet, R.id.btnAction));
        // Row 1 is the second buying option. Picking it hides constraint1 and shows constraint2 in
        // its place.
        click(row(list(sheet, R.id.recyclerView), 1).findViewById(R.id.title));
        assertEquals(View.GONE, sheet.findViewById(R.id.constraint1).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.constraint2).getVisibility());
        click(sheet.findViewById(R.id.btnAction));
        Intent order = next(activity);
        assertEquals(ContentActivity.CONFIRM_ORDER, key(order));
        assertEquals(1, ((School) order.getParcelableExtra("School")).getId());
        assertEquals("1", order.getStringExtra("num"));
        // Row 1 gives zftype "1". The sheet's default choice sends "0", as
        // ConfirmOrderFragmentTest shows.
        assertEquals("1", order.getStringExtra("zftype"));
    }
}
