/*
 * Walks the forgotten-password flow. Step one checks the number, sends an SMS code and counts down
 * on its button. Step two takes the new password twice and returns to login, where the new
 * password signs in. Other tests check that two quick taps count down once, and that destroying
 * the screen mid-countdown and then letting time pass raises no error.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.AppTestCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ForgetPwdFragmentTest extends AppTestCase {

    @Test
    public void aNewPasswordSetWithAnSmsCodeWorksAtLogin() throws Exception {
        AppCompatActivity login = open(ContentActivity.LOGIN);
        click(login, R.id.zh_login);
        click(login, R.id.tvForgetPwd);
        Activity first = follow(login);
        // The forget link opens a new ContentActivity whose content fragment is step one.
        assertTrue(fragment((AppCompatActivity) first) instanceof ForgetPwdFragment1);
        ((EditText) first.findViewById(R.id.phone)).setText("13800000003");
        click(first, R.id.yzm_tv);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The server refuses an unregistered number, and its message is shown as a toast.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        ((EditText) first.findViewById(R.id.phone)).setText("13800000001");
        click(first, R.id.yzm_tv);
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Right after sending, the button shows the countdown's first value, 59 seconds.
        assertEquals("还剩余 59 秒", ((TextView) first.findViewById(R.id.yzm_tv)).getText().toString());
        // The server keeps the code it sent, so the test reads it instead of receiving an SMS.
        String code = server.smsCode("13800000001");
        ((EditText) first.findViewById(R.id.yzm)).setText(code);
        click(first, R.id.btnLogin);

        Activity second = follow(first);
        // Step two receives the phone number and the code from step one as intent extras.
        assertEquals("13800000001", second.getIntent().getStringExtra("phone"));
        assertEquals(code, second.getIntent().getStringExtra("verification_code"));
        ((EditText) second.findViewById(R.id.pwd)).setText("654321");
        ((EditText) second.findViewById(R.id.pwd2)).setText("654320");
        click(second, R.id.btnLogin);
        // Mismatched passwords are refused with a toast that is checked without waiting, so no
        // request is needed for this check.
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) second.findViewById(R.id.pwd2)).setText("654321");
        click(second, R.id.btnLogin);
        // The reset request answers on a background thread. A started activity shows that it
        // finished and moved on.
        waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);

        Activity again = follow(second);
        click(again, R.id.zh_login);
        ((EditText) again.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) again.findViewById(R.id.pwd)).setText("654321");
        click(again, R.id.btnLogin);
        waitUntil(() -> SpSingleInstance.getSpSingleInstance().getUserBean() != null);
        // Logging in with the new password succeeds, which shows the server stored it.
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoTapsBeforeTheAnswerCountDownOnce() throws Exception {
        AppCompatActivity activity = open(ContentActivity.FORGET_PWD1);
        TextView getCode = activity.findViewById(R.id.yzm_tv);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        // both taps reach the handler before the first answer is handled
        ForgetPwdFragment1 screen = fragment(activity);
        // Calling the handler directly skips the click helper's idle between taps, so both
        // requests are sent before either answer is handled.
        screen.onViewClicked(getCode);
        screen.onViewClicked(getCode);
        // Two toasts show that both requests answered.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The expected 54 is 59 minus the five seconds idled, which is the value a single
        // countdown reaches.
        assertEquals("还剩余 54 秒", getCode.getText().toString());
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class,
                ContentActivity.newIntent(app(), ContentActivity.FORGET_PWD1)).setup();
        Activity activity = controller.get();
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000002");
        click(activity, R.id.yzm_tv);
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Destroys the activity while the countdown runs. The following three seconds let any
        // pending tick fire, and the test passes only if none of them throws.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
