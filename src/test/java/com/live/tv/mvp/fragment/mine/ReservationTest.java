/*
 * Covers reservations from both sides: reserve books through the API service for a given day, the
 * member's list shows the booking by tab, calls the school and deletes it, and the agency's list
 * accepts one booking and refuses another, after which the member sees both states. confirm clicks
 * a button, checks the dialog's message and presses its positive button.
 */
package com.live.tv.mvp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class ReservationTest extends MineTestCase {

    /** Books class type 1 of agency 1 as the booking screen does. */
    private static void reserve(UserBean student, String day) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", student.getMemberId());
        map.put("uuid", student.getUuid());
        map.put("agencyId", "1");
        map.put("class_type_id", "1");
        map.put("startTime", day);
        map.put("endTime", "09:20～11:20");
        // blockingFirst waits until the booking is stored, so it exists before any screen opens.
        app().getAppComponent().getAPIService().doReservation(map).blockingFirst();
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }

    private static View rowOf(AppCompatActivity activity, int page, String day) throws Exception {
        // Rows are found by their date text, so two bookings in one test need distinct days.
        return row(waitText(() -> page(activity, page), "预约日期: " + day));
    }

    private static Dialog confirm(View button, String message) {
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.custom_message)).getText().toString());
        click(dialog.findViewById(R.id.custom_positive));
        return dialog;
    }

    @Test
    public void memberCallsTheSchoolAndDeletesAReservation() throws Exception {
        // A new booking starts in the pending state, so it shows on the all and pending tabs but
        // not on the succeeded one.
        reserve(signInStudent(), "2030-01-02");
        AppCompatActivity activity = open(ContentActivity.MY_SUBSCRIBE);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("预约中", tabs.getTabAt(1).getText());
        assertEquals("已成功", tabs.getTabAt(2).getText());
        View row = rowOf(activity, 0, "2030-01-02");
        assertEquals("预约中", state(row));
        assertNotNull(text(row, "启明教育(徐家汇校区)"));
        assertNotNull(text(row, "高三数学冲刺班"));
        rowOf(activity, 1, "2030-01-02");
        tabs.getTabAt(2).select();
        waitUntil(() -> page(activity, 2) != null);
        assertNull(text(page(activity, 2), "预约日期: 2030-01-02"));

        // CALL_PHONE is granted first so that confirming starts an ACTION_CALL intent with the
        // tel: number shown in the dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        confirm(row.findViewById(R.id.tv_one), "拨打号码：021-64001001");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-64001001", call.getDataString());

        confirm(row.findViewById(R.id.tv_two), "确定删除 高三数学冲刺班 预约?");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row leaves the list only after the delete response, so the test waits for it to
        // vanish from the first page.
        waitUntil(() -> text(page(activity, 0), "预约日期: 2030-01-02") == null);
    }

    @Test
    public void agencyAcceptsAndRefusesAndTheMemberSeesIt() throws Exception {
        UserBean student = signInStudent();
        reserve(student, "2030-01-02");
        reserve(student, "2030-01-03");
        // Signing in as the agency replaces the student session; the student signs in again
        // further down to see the outcome.
        signInAgency();
        AppCompatActivity agency = open(ContentActivity.JG_SUBSCRIBE);
        assertEquals("机构预约", ((TextView) agency.findViewById(R.id.tvTitle)).getText().toString());
        // On the agency's rows tv_two accepts and tv_one refuses, whereas on the member's rows the
        // same ids call and delete.
        click(rowOf(agency, 0, "2030-01-02").findViewById(R.id.tv_two));
        waitUntil(() -> "已接受预约".equals(ShadowToast.getTextOfLatestToast()));
        click(rowOf(agency, 0, "2030-01-03").findViewById(R.id.tv_one));
        waitUntil(() -> "已拒绝预约".equals(ShadowToast.getTextOfLatestToast()));
        // The refused row's state changes only after the list reloads, so it is polled rather than
        // read once.
        waitUntil(() -> "已拒绝".equals(state(rowOf(agency, 0, "2030-01-03"))));
        assertEquals("已成功", state(rowOf(agency, 0, "2030-01-02")));

        signInStudent();
        AppCompatActivity mine = open(ContentActivity.MY_SUBSCRIBE);
        assertEquals("已成功", state(rowOf(mine, 0, "2030-01-02")));
        assertEquals("已拒绝", state(rowOf(mine, 0, "2030-01-03")));
        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The succeeded tab lists only the accepted booking; the refused one must be absent.
        assertEquals("已成功", state(rowOf(mine, 2, "2030-01-02")));
        assertNull(text(page(mine, 2), "预约日期: 2030-01-03"));
    }
}
