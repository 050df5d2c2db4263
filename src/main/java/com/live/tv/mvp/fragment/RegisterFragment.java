// Registration screen (IRegisterdView + RegisteredPresenter); signs the new user in.
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.bean.SendSMS;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.RegisteredPresenter;
import com.live.tv.mvp.view.IRegisterdView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRegisterdView so that the presenter built in createPresenter can report back to this
 * screen through onSendSMS, onRegister and onError.
 */
public class RegisterFragment extends BaseFragment<IRegisterdView, RegisteredPresenter> implements IRegisterdView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yzm_tv)
    TextView yzmTv;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.btnXS)
    TextView btnXS;
    @BindView(R.id.btnJG)
    TextView btnJG;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    /**
     * 1 student, 2 agency; sent as "01"/"02".
     */
    private int usetType = 1;

    /**
     * Passes an empty Bundle because the registration screen needs no arguments.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initUI() {
        tvTitle.setText("注册");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view goes away, because onTick and onFinish write to
        // yzmTv, which belongs to the view being destroyed.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public RegisteredPresenter createPresenter() {
        return new RegisteredPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Turns the register button back on after a failure. onViewClicked disables it before
        // sending, so without this line the user could not try again.
        btnRegister.setEnabled(true);
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onRegister(UserBean data) {
        // Saves the returned user through BaseFragment's saveUser before opening MainActivity,
        // then closes this screen.
        saveUser(data);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onSendSMS(SendSMS msg) {
        // Disables the code link only once the send has succeeded, so a failed request leaves it
        // usable. onFinish enables it again when the 60 seconds run out.
        yzmTv.setEnabled(false);
        timer.start();
    }

    @OnClick({R.id.ivLeft, R.id.yzm_tv, R.id.btnXS, R.id.btnJG, R.id.btnRegister})
    public void onViewClicked(View view) {
        // Builds a new map on every click. Only the branches that send a request fill it.
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.yzm_tv:
                // TextUtils.isEmpty is true for an empty field, so no code request goes out
                // without a phone number. The number is not checked in any other way.
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入手机号");
                    return;
                }
                // The "" + prefix turns the field's Editable into a String.
                map.put("phone", "" + phone.getText());
                getPresenter().sendSMS(map);
                break;
            case R.id.btnXS:
            case R.id.btnJG:
                // Both type buttons share this branch. The clicked id picks the type, then each
                // button gets either the selected or the plain check drawable, so exactly one
                // shows as selected. For example, tapping btnJG sets usetType to 2, gives btnXS
                // x_ch3x and gives btnJG x_ch_sel3x.
                usetType = view.getId() == R.id.btnXS ? 1 : 2;
                btnXS.setCompoundDrawablesRelativeWithIntrinsicBounds(usetType == 1 ? R.drawable.x_ch_sel3x : R.drawable.x_ch3x, 0, 0, 0);
                btnJG.setCompoundDrawablesRelativeWithIntrinsicBounds(usetType == 2 ? R.drawable.x_ch_sel3x : R.drawable.x_ch3x, 0, 0, 0);
                break;
            case R.id.btnRegister:
                // The three checks run in order and stop at the first empty field, so only one
                // toast shows per tap.
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzm.getText())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd.getText())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入密码");
                    return;
                }
                map.put("phone", "" + phone.getText());
                map.put("smsCode", "" + yzm.getText());
                map.put("password", "" + pwd.getText());
                map.put("type", "0" + usetType);
                // Disabled before the request so that a second tap cannot send a duplicate
                // registration.
                btnRegister.setEnabled(false);
                getPresenter().register(map);
                break;
        }
    }

    /**
     * 60 s, one tick a second, as LoginFragment's.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time. For example, 59,400 ms shows as 59
            // followed by the seconds suffix.
            yzmTv.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Puts back the link's original label and makes it clickable again once the countdown
            // ends.
            yzmTv.setEnabled(true);
            yzmTv.setText("获取验证码");
        }
    };
}
