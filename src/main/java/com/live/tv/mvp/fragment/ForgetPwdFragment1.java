/*
 * Implements the first step of password recovery, where the user enters a phone number and asks
 * for an SMS code. The code button checks the number and asks the presenter to send the SMS. When
 * the reply arrives, a self-rescheduling `Runnable` starts counting down the shared `time` field.
 * Each tick posts a message to `handler`, which rewrites the button label. Submitting passes the
 * entered code and phone to `startWangJiMiMa2`.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.SendSMS;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.ForgetPwdPresenter1;
import com.live.tv.mvp.view.IForgetPwdView1;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdFragment1 extends BaseFragment<IForgetPwdView1, ForgetPwdPresenter1> implements IForgetPwdView1 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yzm_tv)
    TextView yzmTv;
    private Map<String, String> map = new HashMap<>();
    private boolean showPaw = true;
    private final int CONUTDOWN = 1;
    /**
     * A value of -1 means no countdown is running. The code button only sends a request while this
     * is 0 or less.
     */
    private int time = -1;

    public static ForgetPwdFragment1 newInstance() {
        Bundle args = new Bundle();
        ForgetPwdFragment1 fragment = new ForgetPwdFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    public void initUI() {
        tvTitle.setText("找回密码");
    }

    @Override
    public void initData() {
    }

    @Override
    public ForgetPwdPresenter1 createPresenter() {
        return new ForgetPwdPresenter1(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so no tick reaches the views once they are unbound.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btnLogin, R.id.ivLeft, R.id.yzm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                String code=yzm.getText().toString();
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showToast(context.getApplicationContext(),"请输入验证码");
                    return;
                }
                // The code is only checked for being non-empty. The phone is passed as it was
                // typed.
                startWangJiMiMa2(code,""+phone.getText());
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.yzm_tv:
                // While a countdown is running, `time` is above 0 and taps on the code button are
                // ignored.
                if (time <=0){
                    if (TextUtils.isEmpty(""+phone.getText())){
                        ToastUtils.showToast(context.getApplicationContext(),"请输入手机号");
                        return;
                    }
                    // Accepts an 11-digit number starting with 1 whose second digit is in the
                    // bracketed class. For example, 13812345678 passes and 12812345678 fails.
                    if (!(""+phone.getText()).matches("^1[3|4|5|7|8][0-9]{9}$")){
                        ToastUtils.showToast(context.getApplicationContext(),"请填写正确手机号");
                        return;
                    }
                    // The map keeps its entries between taps, so each request overwrites the same
                    // two keys.
                    map.put("phone", ""+phone.getText());
                    map.put("num", "2");
                    getPresenter().sendSMS(map);
                }
                break;
        }
    }

    @Override
    public void onSendSMS(SendSMS data) {
        // The countdown length comes from the remaining time in the server's reply.
        time=data.getRemainTime();
        // A second answer restarts the one countdown rather than adding another.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        ToastUtils.showToast(context.getApplicationContext(),"发送成功");
    }

    /**
     * The no-argument `Handler` runs on the `Looper` of the thread that built the fragment, so
     * label updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONUTDOWN:
                    // The message is handled after `run` has already decremented. With `time` = 3,
                    // the label shows 2, then 1, and on the third tick `time` is 0, so the label
                    // resets.
                    if (time == 0) {
                        time = -1;
                        // By the time this message is handled, `run` has already queued the next
                        // tick, so removing it here is what ends the loop.
                        handler.removeCallbacks(runnable);
                        yzmTv.setText("获取验证码");
                    } else {
                        yzmTv.setText("还剩余 " + time + " 秒");
                    }
                    break;
            }
        }
    };

    /**
     * Each run queues a label update, decrements `time`, then schedules itself again one second
     * later.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(CONUTDOWN);
            time--;
            handler.postDelayed(runnable, 1000);
        }
    };
}
