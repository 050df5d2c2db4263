/*
 * Tests the open-class tab at position 1 and the trial-lesson tab at position 2 through one
 * helper. The helper waits for the single banner page and the first subject's list. It taps a
 * subject in the subject strip and then one of that subject's courses. It checks that the old list
 * is gone and that the video detail screen gets the course id and type.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.VideoDetailActivity;

import org.junit.Test;

/** The open-class tab (1) and the trial-lesson tab (2): subject tabs, their lists, a course. */
public class OpenClassFragmentTest extends HomeTestCase {

    @Test
    public void openClassSubjectShowsItsCoursesAndACourseOpens() throws Exception {
        View page = assertTab(1, "高考作文审题公开课", "英语", "英语阅读长难句", "103", "1");
        // The open-class course row also labels its price type, here 付费.
        assertEquals("付费", ((TextView) row(text(page, "英语阅读长难句")).findViewById(R.id.price_type)).getText().toString());
    }

    @Test
    public void trialLessonSubjectShowsItsLessonsAndALessonOpens() throws Exception {
        assertTab(2, "圆锥曲线综合", "美术", "素描静物入门", "205", "2");
    }

    /** The first subject's list shows first; tapping another subject shows its list. Returns the tab's page. */
    private static View assertTab(int position, String first, String subject, String course,
                                  String courseId, String courseType) throws Exception {
        MainActivity activity = main();
        View page = tab(activity, position).getView();
        waitUntil(() -> bannerPages(page) == 1);
        shown(page, first);
        // The subject is searched only inside classRecycler, the subject strip, so that course
        // rows with the same text cannot match.
        click(shown(page.findViewById(R.id.classRecycler), subject));
        click(row(shown(page, course)));
        // The first subject's course is gone, so the list was replaced by the tapped subject's
        // list rather than added to.
        assertNull(text(page, first));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(courseId, next.getStringExtra("courseId"));
        // The course type matches the tab, "1" for open classes and "2" for trial lessons.
        assertEquals(courseType, next.getStringExtra("courseType"));
        return page;
    }
}
