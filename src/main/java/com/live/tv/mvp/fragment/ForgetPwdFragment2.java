/*
 * Implements the second password-recovery step. `initUI` copies the verification code and phone
 * from the host intent's extras into `map`. On submit, the two new passwords are compared and, if
 * they match, added to `map` and sent through the presenter. When the presenter reports success,
 * `onPassword` calls `startLogin` and closes this screen.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.ForgetPwdPresenter2;
import com.live.tv.mvp.view.IForgetPwdView2;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdFragment2 extends BaseFragment<IForgetPwdView2, ForgetPwdPresenter2> implements IForgetPwdView2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Holds `smsCode` and `phone` from `initUI` plus the `password` added on submit. Together
     * these form the whole request.
     */
    private Map<String, String> map=new HashMap<>();

    public static ForgetPwdFragment2 newInstance() {
        Bundle args = new Bundle();
        ForgetPwdFragment2 fragment = new ForgetPwdFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_forget_pwd2;
    }

    @Override
    public void initUI() {
        tvTitle.setText("找回密码");
        // These extras come from the intent of the hosting activity. If one is absent, null is
        // stored under its key.
        String verification_code=getIntent().getStringExtra("verification_code");
        String phone=getIntent().getStringExtra("phone");
        map.put("smsCode",verification_code);
        map.put("phone",phone);
    }

    @Override
    public void initData() {
    }

    @Override
    public ForgetPwdPresenter2 createPresenter() {
        return new ForgetPwdPresenter2(getApp());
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
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btnLogin, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Prefixing with `""` turns the field's text into a `String`, so an empty field
                // gives `""` here.
                String onePass=""+pwd.getText();
                String towPass=""+pwd2.getText();
                // The only rule on the new password is that it is not empty. Spaces alone pass.
                if (onePass.length()<=0){
                    ToastUtils.showToast(context.getApplicationContext(),"请输入新密码");
                    return;
                }
                // The comparison is exact and case-sensitive, so "Abc" and "abc" are treated as
                // different.
                if (!onePass.equals(towPass)){
                    ToastUtils.showToast(context.getApplicationContext(),"两次输入不一致");
                    return;
                }
                // Each submit overwrites `password` and reuses the code and phone stored by
                // `initUI`.
                map.put("password",onePass);
                getPresenter().password(map);
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public void onPassword(String data) {
        // The string the presenter returns is not used. Success alone triggers the move to login.
        startLogin();
        finish();
    }
}
