/*
 * Implements a login screen with two modes, chosen by tabs that swap the visible fields. SMS-code
 * mode (`loginType` "2") is the default, and password mode is `loginType` "1". A single shared map
 * collects the request fields. The login button fills the phone and role, then adds either the
 * password or the SMS code and calls the matching presenter method. The code button requests an
 * SMS and disables itself. A one-minute `CountDownTimer`, started when the reply arrives, relabels
 * the button each second and enables it again at the end. On login success the user is saved, the
 * main screen opens and this screen closes.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.bean.SendSMS;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.LoginFragmentPresenter;
import com.live.tv.mvp.view.ILoginFragmentView;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment<ILoginFragmentView, LoginFragmentPresenter> implements ILoginFragmentView {


    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.sj_login)
    TextView sjLogin;
    @BindView(R.id.zh_login)
    TextView zhLogin;
    @BindView(R.id.sj_login_view)
    View sjLoginView;
    @BindView(R.id.zh_login_view)
    View zhLoginView;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvSignup)
    TextView tvSignup;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.login_wx)
    ImageView loginWx;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.yzm_tv)
    TextView yzmTv;
    @BindView(R.id.btnJG)
    TextView btnJG;
    @BindView(R.id.btnXS)
    TextView btnXS;

    /**
     * Holds 1 or 2, set by `btnXS` and `btnJG`. It is sent as `"0"` plus the value, for example
     * "01" or "02".
     */
    private int usetType = 1;
    /**
     * Holds "1" for password mode, "2" for SMS mode and "3" after a WeChat or QQ icon tap. With
     * "3", the login button stores the phone and type but calls no presenter method.
     */
    private String loginType = "2";
    /**
     * Entries stay in the map across requests. For example, after an SMS attempt the `smsCode` key
     * is still present when a password login is sent.
     */
    private Map<String, String> map = new HashMap<>();

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initUI() {
        // The screen starts in SMS mode with the role buttons hidden, which matches what the
        // `sj_login` tab sets.
        usetType = 1;
        btnXS.setVisibility(View.INVISIBLE);
        btnJG.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer so `onTick` or `onFinish` cannot touch views after the
        // fragment is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public LoginFragmentPresenter createPresenter() {
        return new LoginFragmentPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Any error leaves the login button enabled so the user can try again.
        btnLogin.setEnabled(true);
        // A failed code request starts no countdown, so the code button takes taps again.
        if ("获取验证码".equals(yzmTv.getText().toString())) {
            yzmTv.setEnabled(true);
        }
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
    }

    @Override
    public void ongetlogin(UserBean data) {
        saveUser(data);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onSendSMS(SendSMS data) {
        // The reply's contents are ignored. The countdown always lasts the timer's fixed minute.
        yzmTv.setEnabled(false);
        timer.start();
    }

    @OnClick({R.id.sj_login, R.id.zh_login, R.id.btnLogin, R.id.tvSignup, R.id.tvForgetPwd,
            R.id.login_wx, R.id.login_qq, R.id.yzm_tv, R.id.btnJG, R.id.btnXS})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sj_login:
                sjLogin.setTextColor(getResources().getColor(R.color.colorPrimary));
                sjLoginView.setVisibility(View.VISIBLE);
                zhLogin.setTextColor(getResources().getColor(R.color.tx_a));
                zhLoginView.setVisibility(View.INVISIBLE);
                pwd.setVisibility(View.GONE);
                yzm.setVisibility(View.VISIBLE);
                yzmTv.setVisibility(View.VISIBLE);
                tvForgetPwd.setVisibility(View.INVISIBLE);
                loginType = "2";
                usetType = 1;
                btnXS.setVisibility(View.INVISIBLE);
                btnJG.setVisibility(View.INVISIBLE);
                break;
            case R.id.zh_login:
                zhLogin.setTextColor(getResources().getColor(R.color.colorPrimary));
                zhLoginView.setVisibility(View.VISIBLE);
                sjLogin.setTextColor(getResources().getColor(R.color.tx_a));
                sjLoginView.setVisibility(View.INVISIBLE);
                pwd.setVisibility(View.VISIBLE);
                yzm.setVisibility(View.INVISIBLE);
                yzmTv.setVisibility(View.INVISIBLE);
                tvForgetPwd.setVisibility(View.VISIBLE);
                loginType = "1";
                usetType = 1;
                btnXS.setVisibility(View.VISIBLE);
                btnJG.setVisibility(View.VISIBLE);
                // Switching to password mode always selects `btnXS`, which matches `usetType`
                // being reset to 1 just above.
                btnXS.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x_ch_sel3x, 0, 0, 0);
                btnJG.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x_ch3x, 0, 0, 0);
                break;
            case R.id.btnLogin:
                String sjh = "" + phone.getText();
                if (TextUtils.isEmpty(sjh)) {
                    ToastUtils.showToast(context.getApplicationContext(),"请输入手机号");
                    return;
                }
                map.put("phone", sjh);
                // For example, `usetType` 2 is sent as "02".
                map.put("type", "0" + usetType);
                if ("1".equals(loginType)) {
                    // Password mode requires a password, but SMS mode below sends the code even
                    // when it is empty.
                    if (TextUtils.isEmpty(pwd.getText())) {
                        ToastUtils.showToast(context.getApplicationContext(),"请输入密码");
                        return;
                    }
                    map.put("password", "" + pwd.getText());
                    getPresenter().getLogin(map);
                } else if ("2".equals(loginType)) {
                    map.put("smsCode", "" + yzm.getText());
                    getPresenter().getSMSLogin(map);
                }
                break;
            case R.id.tvSignup:
                startZhuCe();
                break;
            case R.id.tvForgetPwd:
                startWangJiMiMa1();
                break;
            case R.id.login_wx:
                // The third-party icons only change `loginType`. No request starts from this
                // handler.
                loginType = "3";
                break;
            case R.id.login_qq:
                loginType = "3";
                break;
            case R.id.yzm_tv:
                String sjh2 = "" + phone.getText();
                // Only an empty number is rejected here. Unlike the recovery screen, there is no
                // format check.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(),R.string.login_activity_et_input_phone);
                    return;
                }
                map.put("phone", sjh2);
                getPresenter().sendSMS(map);
                // The button is disabled immediately so repeated taps cannot send several requests
                // before the reply. `onError` or the timer's `onFinish` enables it again.
                yzmTv.setEnabled(false);
                break;
            case R.id.btnJG:
                usetType = 2;
                btnXS.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x_ch3x, 0, 0, 0);
                btnJG.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x_ch_sel3x, 0, 0, 0);
                break;
            case R.id.btnXS:
                usetType = 1;
                btnXS.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x_ch_sel3x, 0, 0, 0);
                btnJG.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x_ch3x, 0, 0, 0);
                break;
        }
    }

    /**
     * Runs 60000 ms with 1000 ms ticks. The label shows whole seconds left, so a tick at 45300 ms
     * shows "45秒".
     */
    CountDownTimer timer = new CountDownTimer(1 * 60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            yzmTv.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Once the minute ends the button is enabled again and its label is restored, which
            // `onError` uses to tell that no countdown is running.
            yzmTv.setEnabled(true);
            yzmTv.setText("获取验证码");
        }
    };
}
