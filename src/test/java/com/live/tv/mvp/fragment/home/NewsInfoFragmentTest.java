/*
 * Covers the news article screen on a phone-sized display. The test checks the article HTML,
 * refused and accepted comments, replies, thumbs-up and collecting. It also checks paging that
 * loads more comments on scroll without repeating any after a new comment is added. A guest must
 * be sent to login for a thumbs-up. The send helper types into whichever comment dialog is showing
 * and reports either the refusal toast or a closed dialog.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A phone-sized display, so that the article and its comments scroll. */
@Config(qualifiers = "w360dp-h640dp")
public class NewsInfoFragmentTest extends HomeTestCase {

    @Test
    public void articleTakesCommentsRepliesThumbsUpAndCollect() throws Exception {
        signInStudent();
        AppCompatActivity activity = news("1");
        View list = activity.findViewById(R.id.recyclerView);
        WebView web = activity.findViewById(R.id.webView);
        // The body is loaded into the WebView as data, and a non-null load marks the article as
        // fetched.
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("今年高考报名工作已经结束"));
        assertTrue(shadowOf(web).getLastLoadData().data.contains("width=\"100%\""));

        click(activity, R.id.ex_comments);
        assertEquals("内容不能为空", send(""));
        // new char[101] is 101 NUL characters, and replace turns them into 101 copies of one
        // character, one more than the 100 the message names.
        assertEquals("评论不能超不过100个字", send(new String(new char[101]).replace('\0', '好')));
        send("讲得很清楚");
        View row = row(shown(list, "讲得很清楚"));
        assertEquals("小明", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Tapping a comment row opens the dialog in reply mode, with the author's name as the
        // hint.
        click(row);
        assertEquals("回复 小明", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit_text_view)).getHint().toString());
        send("同意");
        // A reply is shown under the comment as "author : reply".
        shown(list, "小明 : 同意");

        // The row is looked up again rather than reused, because the list may have rebound its
        // views after the reply.
        click(row(text(list, "讲得很清楚")).findViewById(R.id.zan));
        // The thumbs-up state is read from the start compound drawable, which switches to the
        // pressed icon once the request succeeds.
        waitUntil(() -> shadowOf(((TextView) row(text(list, "讲得很清楚")).findViewById(R.id.zan))
                .getCompoundDrawablesRelative()[0]).getCreatedFromResId() == R.drawable.s_ic_go_pre2x);

        ImageView collect = activity.findViewById(R.id.collection_img);
        click(collect);
        waitUntil(() -> NearbyClassInfoFragmentTest.icon(collect) == R.drawable.s_ic_col_sel);
    }

    @Test
    public void aCommentAfterTheNextPageShowsFirstAndOnce() throws Exception {
        UserBean user = signInStudent();
        // Twelve comments are posted synchronously through the API service with blockingFirst, so
        // they all exist before the screen opens.
        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("memberId", user.getMemberId());
            map.put("uuid", user.getUuid());
            map.put("type", "01");
            map.put("newsId", "2");
            map.put("content", "评论 " + i);
            app().getAppComponent().getAPIService().getDoComment(map).blockingFirst();
        }
        AppCompatActivity activity = news("2");
        View list = activity.findViewById(R.id.recyclerView);
        shown(list, "评论 3");
        // 评论 3 is shown and 评论 2 is not, so the first page holds ten comments, 12 down to 3.
        assertEquals(null, text(list, "评论 2"));

        // scrolling to the bottom loads the next page under the first
        NestedScrollView scroll = activity.findViewById(R.id.scrollView);
        // The content height minus the viewport height is the largest scroll offset, which brings
        // the bottom into view and triggers the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        shown(list, "评论 1");

        click(activity, R.id.ex_comments);
        send("最新评论");
        shown(list, "最新评论");
        // Scrolling to the top and back to the bottom triggers paging again; the count check below
        // requires 评论 3 to appear exactly once after the new comment shifted the list.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        shown(list, "评论 1");
        assertEquals(1, views(list, v -> v instanceof TextView && "评论 3".equals(((TextView) v).getText().toString())).size());
    }

    @Test
    public void aGuestReadsTheCommentsOfARecreatedArticleAndSignsInForAThumbsUp() throws Exception {
        UserBean user = signInStudent();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("uuid", user.getUuid());
        map.put("type", "01");
        map.put("newsId", "3");
        map.put("content", "写得好");
        app().getAppComponent().getAPIService().getDoComment(map).blockingFirst();
        // The comment is posted as a user and then the user is forgotten, so the screen is read as
        // a guest while a comment exists to tap.
        forgetUser();
        AppCompatActivity activity = reopen(ContentActivity.newIntent(app(), ContentActivity.NEWS_INFO).putExtra("newsId", "3"));
        click(row(shown(activity.findViewById(R.id.recyclerView), "写得好")).findViewById(R.id.zan));
        // A guest's thumbs-up only starts the login screen.
        assertEquals(ContentActivity.LOGIN, key(shadowOf(activity).getNextStartedActivity()));
    }

    private static AppCompatActivity news(String id) {
        return open(ContentActivity.newIntent(app(), ContentActivity.NEWS_INFO).putExtra("newsId", id));
    }

    /** Types into the open comment dialog and sends; returns the toast shown, or null once it is sent. */
    private static String send(String content) throws Exception {
        // This is the comment dialog the caller opened, either with ex_comments or with a row tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.comment_edit_text_view)).setText(content);
        click(dialog.findViewById(R.id.CommentButton));
        // A toast straight after the click means the text was refused, and the dialog must still
        // be open; with no toast, the comment was sent and the dialog must be closed.
        if (ShadowToast.getLatestToast() != null) {
            assertTrue(dialog.isShowing());
            return ShadowToast.getTextOfLatestToast();
        }
        assertFalse(dialog.isShowing());
        return null;
    }
}
