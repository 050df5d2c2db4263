/*
 * Drives the login screen against the local server. Password login as a student or an agency
 * stores the user with the matching type and opens main. A wrong password shows the server's
 * message and leaves the button usable. SMS-code login validates the number, disables the code
 * button while it counts down, and then signs in. An empty phone is refused on the tap itself.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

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
        // Without this tap the screen uses SMS-code login, as the code-login test relies on. This
        // tap switches to password login.
        click(activity, R.id.zh_login);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.pwd)).setText("123456");
        click(activity, R.id.btnLogin);
        waitUntil(() -> SpSingleInstance.getSpSingleInstance().getUserBean() != null);
        // "01" is the type the student account signs in with, matching signInStudent.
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
        // The button is usable again after a failed request, so the user can retry.
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void smsCodeLoginCountsDownOnTheButtonThenOpensMain() throws Exception {
        AppCompatActivity activity = open(ContentActivity.LOGIN);
        TextView getCode = activity.findViewById(R.id.yzm_tv);
        // a mistyped number is refused, and the code button takes the next tap
        ((EditText) activity.findViewById(R.id.phone)).setText("1380000000");
        click(getCode);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A refused number does not start the countdown, so the button stays enabled.
        assertTrue(getCode.isEnabled());
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        click(getCode);
        // The countdown text is digits followed by 秒, for example "59秒". The button stays disabled
        // while it counts.
        waitUntil(() -> getCode.getText().toString().matches("\\d+秒"));
        assertFalse(getCode.isEnabled());
        ((EditText) activity.findViewById(R.id.yzm)).setText(server.smsCode("13800000001"));
        click(activity, R.id.btnLogin);
        waitUntil(() -> SpSingleInstance.getSpSingleInstance().getUserBean() != null);
        assertEquals("13800000001", SpSingleInstance.getSpSingleInstance().getUserBean().getPhone());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneShowsItsToast() {
        AppCompatActivity activity = open(ContentActivity.LOGIN);
        click(activity, R.id.btnLogin);
        // The toast is read right after the tap with no waiting, so the empty-phone check runs
        // before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgencyChoiceSignsInAsAnAgency() throws Exception {
        AppCompatActivity activity = open(ContentActivity.LOGIN);
        click(activity, R.id.zh_login);
        // Picks the agency type, and this account's stored type is then "02".
        click(activity, R.id.btnJG);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.pwd)).setText("123456");
        click(activity, R.id.btnLogin);
        waitUntil(() -> SpSingleInstance.getSpSingleInstance().getUserBean() != null);
        assertEquals("02", SpSingleInstance.getSpSingleInstance().getUserBean().getType());
    }
}
