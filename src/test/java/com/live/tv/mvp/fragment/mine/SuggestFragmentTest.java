/*
 * Tests the suggestion screen opened through ContentActivity.SUGGEST. Each test types into the
 * editText field and presses tv_ok, then checks what comes back. The first test sends valid advice
 * as a signed-in student and expects a reply dialog whose positive button finishes the activity.
 * The second test walks through blank, too short, too long and exactly-at-limit input and checks
 * the toast or counter each one produces.
 */
package com.live.tv.mvp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SuggestFragmentTest extends MineTestCase {

    /**
     * The field is set before the click, so each call replaces whatever the previous call left in
     * the field.
     */
    private static void send(AppCompatActivity activity, String advice) {
        ((EditText) activity.findViewById(R.id.editText)).setText(advice);
        click(activity, R.id.tv_ok);
    }

    private static String repeat(String s, int n) {
        // Builds n NUL characters and swaps each one for s, so s is repeated n times: repeat("好",
        // 3) gives "好好好", and n = 0 gives "".
        return new String(new char[n]).replace("\0", s);
    }

    @Test
    public void adviceIsSentAndTheAnswerShownInADialog() throws Exception {
        signInStudent();
        AppCompatActivity activity = open(ContentActivity.SUGGEST);
        send(activity, "课程播放偶尔卡顿，希望能优化一下视频加载速度");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("感谢您的反馈，我们会尽快处理", shadowOf(dialog).getMessage().toString());
        // The activity should be finishing only once the dialog is confirmed, as the last test
        // shows with an unconfirmed dialog.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyShortAndLongAdviceAreRefused() throws Exception {
        AppCompatActivity activity = open(ContentActivity.SUGGEST);
        // Text made only of spaces counts as empty, so the check works on trimmed text.
        send(activity, "   ");
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // The raw text is 18 characters long (2 + 14 + 2), yet it is still refused as short, so
        // the length is counted after trimming.
        send(activity, "  " + repeat("好", 14) + "  ");
        assertEquals("内容不少于15字", ShadowToast.getTextOfLatestToast());
        send(activity, repeat("好", 201));
        // With 201 characters against the 200 limit, the counter view reads -1.
        assertEquals("-1", ((TextView) activity.findViewById(R.id.signature_activity_xz)).getText().toString());
        assertEquals("内容不能多于200字", ShadowToast.getTextOfLatestToast());
        // Exactly 200 characters passes. The dialog appears, but it is never confirmed, so the
        // activity keeps running.
        send(activity, repeat("好", 200));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(activity.isFinishing());
    }
}
