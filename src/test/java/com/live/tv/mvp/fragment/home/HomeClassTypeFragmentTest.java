/*
 * Opens the class-type detail screen directly with a class name and a class id, as the recommend
 * feed would. It checks that the loaded title, summary, advantage and audience are shown. The
 * open-class button must start the purchase screen for the same id, and the back button must
 * finish the screen.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.fragment.school.ClassPayFragment;

import org.junit.Test;

public class HomeClassTypeFragmentTest extends HomeTestCase {

    @Test
    public void classTypeShowsItsDetailOpensItsClassAndGoesBack() throws Exception {
        // as the recommend feed's class strip opens it
        AppCompatActivity activity = open(ContentActivity.newIntent(app(), ContentActivity.CLASS_TYPE)
                .putExtra("classname", "高一英语提高班").putExtra("classId", "2"));
        // The detail arrives asynchronously, so the test waits on the class name first and reads
        // the title and the other fields only after the name has appeared.
        waitUntil(() -> "高一英语提高班".equals(((TextView) activity.findViewById(R.id.Classname)).getText().toString()));
        assertEquals("高一英语提高班", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("高一英语阅读与写作", ((TextView) activity.findViewById(R.id.classinfo)).getText().toString());
        assertEquals("外教口语课每周一次。", ((TextView) activity.findViewById(R.id.advantage)).getText().toString());
        assertEquals("高一在读学生", ((TextView) activity.findViewById(R.id.object)).getText().toString());

        click(activity, R.id.openClass);
        // Unlike getNextStartedActivity, peek leaves the intent queued, so the follow call below
        // can still open the purchase screen from it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(ContentActivity.CLASS_PAY, next.getIntExtra(ContentActivity.KEY_FRAGMENT, 0));
        assertEquals("2", next.getStringExtra("classId"));
        // Opening the intent shows that the CLASS_PAY key really resolves to a ClassPayFragment,
        // not only that an intent was built.
        assertTrue(fragment((AppCompatActivity) follow(activity)) instanceof ClassPayFragment);

        // The purchase screen opened above is a separate activity, so the back tap is checked
        // against the class-type screen itself.
        click(activity, R.id.ivLeft);
        assertTrue(activity.isFinishing());
    }
}
