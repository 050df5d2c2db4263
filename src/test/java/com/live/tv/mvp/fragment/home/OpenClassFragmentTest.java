package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.VideoDetailActivity;

import org.junit.Test;

/** The open-class tab (1) and the trial-lesson tab (2): subject tabs, their lists, a course. */
public class OpenClassFragmentTest extends HomeTestCase {

    @Test
    public void openClassSubjectShowsItsCoursesAndACourseOpens() throws Exception {
        assertTab(1, "高考作文审题公开课", "物理", "电磁感应专题", "104", "1");
    }

    @Test
    public void trialLessonSubjectShowsItsLessonsAndALessonOpens() throws Exception {
        assertTab(2, "圆锥曲线综合", "美术", "素描静物入门", "205", "2");
    }

    /** The first subject's list shows first; tapping another subject shows its list. */
    private static void assertTab(int position, String first, String subject, String course,
                                  String courseId, String courseType) throws Exception {
        MainActivity activity = main();
        View page = tab(activity, position).getView();
        waitUntil(() -> bannerPages(page) == 1);
        shown(page, first);
        click(shown(page.findViewById(R.id.classRecycler), subject));
        click(row(shown(page, course)));
        assertNull(text(page, first));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(courseId, next.getStringExtra("courseId"));
        assertEquals(courseType, next.getStringExtra("courseType"));
    }
}
