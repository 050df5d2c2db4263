/*
 * Drives the course detail screen against the local server. A signed-in student sees the course's
 * title, teacher and description, and the video view is given the server's media address and
 * started. The course then appears in the study record. A second test checks that collecting as a
 * guest opens login, while a signed-in user toggles the collect icon between two drawables and
 * sees the course in the collections list.
 */
package com.live.tv.mvp.activity;

import static com.live.tv.ScreenText.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.live.tv.AppTestCase;
import com.live.tv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

public class VideoDetailActivityTest extends AppTestCase {

    /** Opens a course as its card in the lists does. */
    public static VideoDetailActivity openCourse(String courseId, String courseType) {
        // The course id and type are passed as string extras.
        Intent intent = new Intent(app(), VideoDetailActivity.class)
                .putExtra("courseId", courseId).putExtra("courseType", courseType);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads which drawable resource the collect icon was last set from, because the icon is the
     * only visible sign of the collected state.
     */
    private static int collectIcon(VideoDetailActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aCourseShowsItsDetailPlaysItsAddressAndJoinsTheStudyRecord() throws Exception {
        signInStudent();
        VideoDetailActivity activity = openCourse("101", "1");
        TextView title = activity.findViewById(R.id.tv_title);
        // The title is filled in after the detail request answers on a background thread, so the
        // test waits before reading it.
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("函数与导数公开课", title.getText().toString());
        assertEquals("陈明", ((TextView) activity.findViewById(R.id.tv_teacher)).getText().toString());
        assertEquals("一节课理清导数的几何意义", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        waitUntil(() -> player.getVideoURIString() != null);
        // The expected address uses the port chosen when the server started, so the check holds
        // for any free port.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/media/101.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Opening the study record after viewing the course shows that the detail screen recorded
        // it.
        android.app.Activity record = open(ContentActivity.STUDY_RECORD);
        waitUntil(() -> shows(record, "函数与导数公开课"));
    }

    @Test
    public void collectingIsGatedThenTogglesAndShowsInTheCollections() throws Exception {
        // No user is signed in here, because the base class clears the user after each test.
        VideoDetailActivity guest = openCourse("201", "2");
        click(guest, R.id.iv_collect);
        // A guest's tap starts the login route instead of changing the collected state.
        assertEquals(ContentActivity.LOGIN,
                shadowOf(guest).getNextStartedActivity().getIntExtra(ContentActivity.KEY_FRAGMENT, 0));

        signInStudent();
        VideoDetailActivity activity = openCourse("201", "2");
        waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_title)).getText().length() > 0);
        // A course that was never collected opens with this drawable.
        assertEquals(R.drawable.sc, collectIcon(activity));
        click(activity, R.id.iv_collect);
        waitUntil(() -> collectIcon(activity) == R.drawable.s_ic_col_sel);

        android.app.Activity collections = open(ContentActivity.MY_COLLECTION);
        waitUntil(() -> shows(collections, "数列求和试听课"));

        // A second tap on the same activity restores the first drawable, so collecting toggles.
        click(activity, R.id.iv_collect);
        waitUntil(() -> collectIcon(activity) == R.drawable.sc);
    }
}
