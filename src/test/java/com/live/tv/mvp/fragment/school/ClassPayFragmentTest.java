/*
 * Tests the class type screen reached through ContentActivity.CLASS_PAY. It checks the class
 * detail, the subject and course lists, the trial and locked courses, the school link, the phone
 * dialog and the trial booking. The classId, agencyId and studioCont extras come from classPay in
 * SchoolTestCase. classType is shared with the other school tests, which call it before pressing
 * this screen's buttons.
 */
package com.live.tv.mvp.fragment.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClassPayFragmentTest extends SchoolTestCase {

    /** Opens the class type screen and waits for its detail. */
    static AppCompatActivity classType(Intent intent) throws Exception {
        AppCompatActivity activity = open(intent);
        // tv_school filling in is taken as the sign that the class detail has arrived. Callers can
        // press the screen's buttons only after that.
        waitUntil(() -> !text(activity, R.id.tv_school).isEmpty());
        return activity;
    }

    @Test
    public void classTypeShowsDetailSubjectsAndCoursesAndOpensTheSchoolAndATrial() throws Exception {
        AppCompatActivity activity = classType(classPay("1", "", "9.9"));
        View screen = activity.getWindow().getDecorView();
        assertEquals("高三数学一轮复习，小班授课", text(activity, R.id.tv_name));
        // studioCont "9.9" is shown as "9.9w人学习". An empty value hides tv_format instead, as the
        // last test checks.
        assertEquals("9.9w人学习", text(activity, R.id.tv_format));
        assertEquals("启明教育(徐家汇校区)", text(activity, R.id.tv_school));
        RecyclerView subjects = list(screen, R.id.classRecycler);
        waitForRows(subjects, 1);
        assertEquals("数学", text(row(subjects, 0), R.id.title));
        RecyclerView courses = list(screen, R.id.recyclerView);
        // Two course rows plus one more header or footer row, since waitForRows counts those too.
        waitForRows(courses, 2 + 1);
        assertEquals("数列求和试听课", text(row(courses, 0), R.id.tv_name));
        assertEquals("圆锥曲线综合", text(row(courses, 1), R.id.tv_name));

        click(row(courses, 0));
        Intent video = next(activity);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("courseId"));
        // The first course is a trial. It opens VideoDetailActivity with course 201 and courseType
        // "2", while the second course only shows a toast naming the school.
        assertEquals("2", video.getStringExtra("courseType"));
        click(row(courses, 1));
        assertEquals("如需观看,请咨询<<启明教育(徐家汇校区)>>", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.dp);
        Intent school = next(activity);
        assertEquals(ContentActivity.SCHOOL_INFO, key(school));
        // The agencyId extra comes from the loaded detail, even though classPay passed an empty
        // agencyId.
        assertEquals("1", school.getStringExtra("agencyId"));

        // CALL_PHONE is granted first. The positive button of the kf dialog is then expected to
        // start ACTION_CALL to the number shown in it.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity, R.id.kf);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打号码：021-64001001", text(dialog.getWindow().getDecorView(), R.id.custom_message));
        click(dialog.findViewById(R.id.custom_positive));
        Intent call = next(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-64001001", call.getDataString());
    }

    @Test
    public void aRecreatedScreenKeepsItsClassAndBooksOnceTheGuestSignsIn() throws Exception {
        // The screen is opened through reopen and must still show class 2's data and learner count
        // afterwards.
        AppCompatActivity activity = reopen(classPay("2", "1", "9.9"));
        waitUntil(() -> !text(activity, R.id.tv_school).isEmpty());
        assertEquals("9.9w人学习", text(activity, R.id.tv_format));
        click(activity, R.id.sc);
        // As a guest, sc leads to login. After signing in, the same view leads to SUB_INFO with
        // agencyId "1" and classId "2".
        assertEquals(ContentActivity.LOGIN, key(next(activity)));
        signInStudent();
        click(activity, R.id.sc);
        Intent booking = next(activity);
        assertEquals(ContentActivity.SUB_INFO, key(booking));
        assertEquals("1", booking.getStringExtra("agencyId"));
        assertEquals("2", booking.getStringExtra("classId"));
    }

    @Test
    public void opensFromASchoolWithoutALearnerCount() throws Exception {
        // Class 4 is opened with agencyId "3" and an empty studioCont, so no learner count is
        // shown.
        AppCompatActivity activity = classType(classPay("4", "3", ""));
        assertEquals("星火艺考(田林校区)", text(activity, R.id.tv_school));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_format).getVisibility());
    }
}
