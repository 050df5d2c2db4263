/*
 * Tests the trial booking screen reached from a class type screen's sc view. It checks the week's
 * days, the six time slots, booking a slot and seeing it booked on return, refusal when nothing is
 * chosen on a past day, and blocking of agency accounts. pinToday shifts the JVM's default time
 * zone and locale so that the app's calendars see a chosen weekday at noon. unpin restores both
 * after every test.
 */
package com.live.tv.mvp.fragment.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class SubscribeInfoFragmentTest extends SchoolTestCase {

    private static final long HOUR = 3600000L;
    /**
     * Saved so unpin can undo pinToday, whose changes affect the whole JVM and would leak into
     * later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void unpin() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * Makes it noon of the coming given weekday for the calendars the app builds, through a time
     * zone offset (weeks start on Sunday, as in Locale.US); returns that day's calendar.
     */
    private static Calendar pinToday(int dayOfWeek) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        // Days from today to the target weekday, always 0 to 6. If today is Friday (6) and the
        // target is Wednesday (4): (4 - 6 + 7) % 7 = 5.
        int days = (dayOfWeek - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // Milliseconds since midnight UTC.
        long sinceMidnight = utc.getTimeInMillis() % (24 * HOUR);
        // The offset moves local time to noon of the target day. At 09:00 UTC on a Wednesday with
        // a Wednesday target: 0 + 12h - 9h = +3h, so local time reads 12:00. The largest offset, 6
        // × 24h + 12h, still fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (days * 24 * HOUR + 12 * HOUR - sinceMidnight), "pinned"));
        // Locale.US makes weeks start on Sunday for the Calendar instances created afterwards.
        Locale.setDefault(Locale.US);
        return Calendar.getInstance();
    }

    private static String day(Calendar calendar, int plusDays, String pattern) {
        Calendar c = (Calendar) calendar.clone();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        // SimpleDateFormat uses the pinned default zone, so dates are formatted just as the app
        // sees them.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static String day(Calendar calendar, int plusDays) {
        return day(calendar, plusDays, "yyyy年MM月dd日");
    }

    private static RecyclerView days(Activity activity) {
        return list(activity.getWindow().getDecorView(), R.id.recyclerView1);
    }

    /** The six slots, once the member's booked ones have come. */
    private static RecyclerView slots(Activity activity) throws Exception {
        RecyclerView slots = list(activity.getWindow().getDecorView(), R.id.recyclerView2);
        // Six rows means the slots have loaded, together with the member's booked ones.
        waitForRows(slots, 6);
        return slots;
    }

    /** The trial booking of class type 1, opened from its class type screen's 预约试听. */
    private static Activity booking(AppCompatActivity classType) {
        click(classType, R.id.sc);
        Intent intent = next(classType);
        assertEquals(ContentActivity.SUB_INFO, key(intent));
        assertEquals("1", intent.getStringExtra("agencyId"));
        assertEquals("1", intent.getStringExtra("classId"));
        // Route and extras are checked before the intent is opened, so a wrong route fails here
        // and not later.
        return open(intent);
    }

    @Test
    public void bookingASlotMarksItBookedOnReturn() throws Exception {
        Calendar wednesday = pinToday(Calendar.WEDNESDAY);
        signInStudent();
        AppCompatActivity classType = ClassPayFragmentTest.classType(classPay("1", "", ""));
        Activity activity = booking(classType);
        assertEquals(day(wednesday, 0), text(activity, R.id.title));
        RecyclerView days = days(activity);
        // The days list always starts on Monday. With a Wednesday pin, row 0 is two days back and
        // row 2 reads as today.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("周一", text(row(days, 0), R.id.time1));
        assertEquals(day(wednesday, -2, "dd"), text(row(days, 0), R.id.time2));
        assertEquals("今天", text(row(days, 2), R.id.time1));
        RecyclerView slots = slots(activity);
        View slot = row(slots, 1);
        assertEquals("12:20～13:00", text(slot, R.id.time));
        assertEquals("可约", text(slot, R.id.type));

        click(slot.findViewById(R.id.constraint));
        click(activity, R.id.tv_ok);
        waitUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());

        // Reopened from the same class type screen, slot 1 must turn to booked while slot 0 stays
        // open.
        Activity again = booking(classType);
        waitUntil(() -> "已约".equals(text(row(slots(again), 1), R.id.type)));
        assertEquals("可约", text(row(slots(again), 0), R.id.type));
    }

    @Test
    public void pastDaysAreClosedAndNothingChosenIsRefused() throws Exception {
        Calendar wednesday = pinToday(Calendar.WEDNESDAY);
        signInStudent();
        Activity activity = booking(ClassPayFragmentTest.classType(classPay("1", "", "")));
        slots(activity);
        // Row 0 is Monday, two days before the pinned Wednesday. Choosing it moves the title to
        // that date, and its slot cannot be chosen, so tv_ok still shows the choose-a-time toast.
        click(row(days(activity), 0).findViewById(R.id.v1));
        assertEquals(day(wednesday, -2), text(activity, R.id.title));
        click(row(slots(activity), 0).findViewById(R.id.constraint));
        click(activity, R.id.tv_ok);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAgencyAccountCannotBook() throws Exception {
        signInAgency();
        AppCompatActivity classType = ClassPayFragmentTest.classType(classPay("1", "", ""));
        click(classType, R.id.sc);
        assertEquals("当前账号不可预约", ShadowToast.getTextOfLatestToast());
        // The agency account gets a toast, and no booking screen is started.
        assertNull(next(classType));
    }

    @Test
    public void onASundayTheWeekIsTheOneHoldingToday() {
        // Although Locale.US starts weeks on Sunday, the screen still shows Monday first. That
        // puts Sunday last, in row 6, with Monday six days earlier.
        Calendar sunday = pinToday(Calendar.SUNDAY);
        Activity activity = open(ContentActivity.newIntent(app(), ContentActivity.SUB_INFO)
                .putExtra("agencyId", "1").putExtra("classId", "1"));
        assertEquals(day(sunday, 0), text(activity, R.id.title));
        RecyclerView days = days(activity);
        assertEquals("周一", text(row(days, 0), R.id.time1));
        assertEquals(day(sunday, -6, "dd"), text(row(days, 0), R.id.time2));
        assertEquals("今天", text(row(days, 6), R.id.time1));
    }
}
