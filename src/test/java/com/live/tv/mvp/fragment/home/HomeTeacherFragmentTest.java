/*
 * Opens the teacher detail screen with a teacher id, as the recommend feed would, and checks the
 * loaded name, subject and introduction under a fixed title; the back button must then finish the
 * screen.
 */
package com.live.tv.mvp.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.live.tv.Constants;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

public class HomeTeacherFragmentTest extends HomeTestCase {

    @Test
    public void teacherShowsNameSubjectAndIntroduction() throws Exception {
        // as the recommend feed's teacher row opens it
        AppCompatActivity activity = open(ContentActivity.newIntent(app(), ContentActivity.TEACHER).putExtra(Constants.TEACH_ID, "3"));
        TextView name = activity.findViewById(R.id.name);
        // The name is the sign that the detail has arrived, and the remaining fields are read only
        // after it shows.
        waitUntil(() -> "王蕾".equals(name.getText().toString()));
        assertEquals("老师详情", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("英语", ((TextView) activity.findViewById(R.id.type)).getText().toString());
        assertEquals("英语专业八级，曾任外语学校教研组长。", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        click(activity, R.id.ivLeft);
        assertTrue(activity.isFinishing());
    }
}
