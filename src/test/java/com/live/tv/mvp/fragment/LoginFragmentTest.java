package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginFragmentTest extends AppTestCase {

    @Test
    public void passwordLoginSavesTheUserAndOpensMain() throws Exception {
        AppCompatActivity activity = open(ContentActivity.LOGIN);
        click(activity, R.id.zh_login);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.pwd)).setText("123456");
        click(activity, R.id.btnLogin);
        waitUntil(() -> SpSingleInstance.getSpSingleInstance().getUserBean() != null);
        assertEquals("01", SpSingleInstance.getSpSingleInstance().getUserBean().getType());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndFreesTheButton() throws Exception {
        AppCompatActivity activity = open(ContentActivity.LOGIN);
        click(activity, R.id.zh_login);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.pwd)).setText("wrong");
        click(activity, R.id.btnLogin);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }
}
