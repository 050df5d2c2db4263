/*
 * Tests the comment list on a course's video detail screen. A student writes, replies and gives a
 * thumbs-up; the list pages as it scrolls; an agency account is blocked; and a guest is sent to
 * log in. Comments are either typed into the most recent dialog or seeded straight through the
 * app's API service with post. Each test uses its own course id, from 101 to 104.
 */
package com.live.tv.mvp.fragment.school;

import static com.live.tv.ScreenText.shows;
import static com.live.tv.mvp.activity.VideoDetailActivityTest.openCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.AppTestCase;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class BBsDetailsFragmentTest extends AppTestCase {

    /** Types into the open comment dialog and sends. */
    private static void send(String text) {
        // Takes whichever dialog was shown last, so this only works after tv_comment or huifu has
        // opened the comment dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit_text_view)).setText(text);
        click(dialog.findViewById(R.id.CommentButton));
    }

    /** A comment on the course posted through the app's API service. */
    private static void post(UserBean user, String courseId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("uuid", user.getUuid());
        map.put("courseId", courseId);
        map.put("courseType", "1");
        map.put("type", "01");
        map.put("content", content);
        // blockingFirst waits for the call's first emission, so the seeded comment exists before
        // the screen is opened.
        app().getAppComponent().getAPIService().doComment(map).blockingFirst();
    }

    private static int zanIcon(VideoDetailActivity activity) {
        TextView zan = activity.findViewById(R.id.zan);
        // Index 0 of the relative compound drawables is the start drawable. Its creating resource
        // id lets the test compare the liked and unliked icons.
        return shadowOf(zan.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    @Test
    public void aStudentCommentsRepliesAndGivesAThumbsUp() throws Exception {
        signInStudent();
        VideoDetailActivity activity = openCourse("102", "1");
        click(activity, R.id.tv_comment);
        send("");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // 101 characters, one more than the 100-character limit the toast states.
        send(new String(new char[101]).replace('\0', '好'));
        assertEquals("评论不能超不过100个字", ShadowToast.getTextOfLatestToast());
        send("讲得很清楚");
        waitUntil(() -> shows(activity, "讲得很清楚"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // findViewById returns the first huifu in the tree, which here belongs to the comment just
        // posted.
        click(activity.findViewById(R.id.huifu));
        assertEquals("回复 小明", ((EditText) ShadowDialog.getLatestDialog()
                .findViewById(R.id.comment_edit_text_view)).getHint().toString());
        send("同意");
        waitUntil(() -> shows(activity, "小明 : 同意"));

        assertEquals(R.drawable.s_ic_go3x, zanIcon(activity));
        click(activity.findViewById(R.id.zan));
        // The icon only changes once the request is answered, so the test waits for it rather than
        // asserting right after the click.
        waitUntil(() -> zanIcon(activity) == R.drawable.s_ic_go_pre2x);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theListPagesOnAsItScrolls() throws Exception {
        UserBean user = signInStudent();
        for (int i = 1; i <= 12; i++) {
            post(user, "103", "第" + i + "条");
        }
        VideoDetailActivity activity = openCourse("103", "1");
        // The recyclerView id names a container whose first child is the actual RecyclerView.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // Twelve comments were posted, but only the first page of 10 arrives. getCount counts
        // comments alone, while getItemCount, used for the scroll position, also counts header and
        // footer rows.
        waitUntil(() -> adapter.getCount() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row loads the second page, which holds the remaining 2.
        waitUntil(() -> adapter.getCount() == 12);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> shows(activity, "第1条"));
    }

    @Test
    public void anAgencyAccountCannotComment() throws Exception {
        post(signInStudent(), "104", "有没有讲义");
        signInAgency();
        VideoDetailActivity activity = openCourse("104", "1");
        waitUntil(() -> shows(activity, "有没有讲义"));
        // For an agency the reply control is present but invisible, and tv_comment opens no
        // dialog.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.huifu).getVisibility());
        click(activity, R.id.tv_comment);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGuestReadsTheCommentsAndSignsInToReply() throws Exception {
        post(signInStudent(), "101", "讲义在哪里");
        // The comment is seeded as a student first, and then the user is dropped, so the screen
        // opens as a guest with a comment to reply to.
        forgetUser();
        VideoDetailActivity activity = openCourse("101", "1");
        waitUntil(() -> shows(activity, "讲义在哪里"));
        click(activity.findViewById(R.id.huifu));
        assertEquals(ContentActivity.LOGIN, key(shadowOf(activity).getNextStartedActivity()));
    }
}
