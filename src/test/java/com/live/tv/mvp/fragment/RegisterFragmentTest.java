/*
 * Checks sign-up. From the login screen's link, a new number gets an SMS code, registers as an
 * agency, is signed in and is sent to main. A wrong code shows the server's error and leaves the
 * register button enabled.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterFragmentTest extends AppTestCase {

    @Test
    public void signUpFromLoginSignsTheNewUserIn() throws Exception {
        AppCompatActivity login = open(ContentActivity.LOGIN);
        click(login, R.id.tvSignup);
        Activity activity = follow(login);
        assertTrue(fragment((AppCompatActivity) activity) instanceof RegisterFragment);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000009");
        click(activity, R.id.yzm_tv);
        // The server keeps the code per number, so its appearance shows the send request arrived.
        waitUntil(() -> server.smsCode("13800000009") != null);
        ((EditText) activity.findViewById(R.id.yzm)).setText(server.smsCode("13800000009"));
        ((EditText) activity.findViewById(R.id.pwd)).setText("abc123");
        // Choosing the agency type before registering is why the stored user's type is "02".
        click(activity, R.id.btnJG);
        click(activity, R.id.btnRegister);
        waitUntil(() -> SpSingleInstance.getSpSingleInstance().getUserBean() != null);
        assertEquals("13800000009", SpSingleInstance.getSpSingleInstance().getUserBean().getPhone());
        assertEquals("02", SpSingleInstance.getSpSingleInstance().getUserBean().getType());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndFreesTheButton() throws Exception {
        AppCompatActivity activity = open(ContentActivity.REGISTER);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000008");
        ((EditText) activity.findViewById(R.id.yzm)).setText("000000");
        ((EditText) activity.findViewById(R.id.pwd)).setText("abc123");
        click(activity, R.id.btnRegister);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The button is enabled again after the failure, so the form can be sent again.
        assertTrue(activity.findViewById(R.id.btnRegister).isEnabled());
    }
}
