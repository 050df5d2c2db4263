/*
 * Collects a user's feedback text, shows how many of 200 characters remain, and checks the length
 * before sending. On submit, the trimmed text and the cached member id (when a user is stored) go
 * to the presenter, which answers through onFeedBack or onError. A successful reply appears in a
 * dialog that cannot be cancelled and whose only button closes the screen. userBean is read once
 * in initData; if no user is cached, member_id is left out of the request.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.FKPresenter;
import com.live.tv.mvp.view.mine.IFKView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * des: 意见反馈
 */
public class SuggestFragment extends BaseFragment<IFKView, FKPresenter> implements IFKView {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.signature_activity_xz)
    TextView signature_activity_xz;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Last trimmed submission text, overwritten on each tap of the confirm button before
     * validation.
     */
    private String adviceDesc;

    /**
     * Factory with an empty arguments bundle; the screen needs no input.
     */
    public static SuggestFragment newIntance() {
        Bundle args = new Bundle();
        SuggestFragment fragment = new SuggestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_suggest;
    }

    @Override
    public void initUI() {
        tvTitle.setText("意见反馈");
        editText.requestFocus();
        // The watcher only updates the counter, as 200 minus the current length (15 characters
        // show "185"); the 200 limit is enforced at submit time.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String tv_content = editText.getText().toString();
                int size = tv_content.length();
                if (tv_content == null || tv_content.equals("")) {
                    signature_activity_xz.setText("200");
                } else {
                    signature_activity_xz.setText((200 - size) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Cached login read in initData; null for a visitor, in which case the request has no member
     * id.
     */
    private UserBean userBean;
    @Override
    public void initData() {
        userBean= SpSingleInstance.getSpSingleInstance().getUserBean();
    }


    /**
     * The back icon closes the screen; the confirm button validates and sends.
     */
    @OnClick({R.id.ivLeft, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_ok:
                //你的意见描述
                adviceDesc = editText.getText().toString().trim();
                if(TextUtils.isEmpty(adviceDesc)){
                    ToastUtils.showToast(context.getApplicationContext(),"请填写内容");
                    return;
                }

                 // Accepted range after trimming is 15 to 200 characters: 14 is rejected here, 200
                 // passes, 201 is rejected below.
                 if(adviceDesc.length()<15){
                    ToastUtils.showToast(context.getApplicationContext(),"内容不少于15字");
                    return;
                }

                if(adviceDesc.length()>200){
                    ToastUtils.showToast(context.getApplicationContext(),"内容不能多于200字");
                    return;
                }

                // Form field names member_id and advice_desc are sent exactly as written.
                Map<String,String> map=new HashMap<>();
                if(userBean!=null){
                    map.put("member_id",userBean.getMemberId());
                }
                map.put("advice_desc",adviceDesc);
                getPresenter().getFeedBack(map);
                break;
        }
    }

    @Override
    public FKPresenter createPresenter() {
        return new FKPresenter(getApp());
    }

    /**
     * The server's reply text becomes the dialog message.
     */
    @Override
    public void onFeedBack(String data) {
        showReplyDialog(data);
    }

    private void showReplyDialog(String data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(data);

        // 确定后退出
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        // Not cancellable, so the back key and outside touches do nothing; only the OK button,
        // which finishes the fragment, closes it.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Failures show the exception message as a toast and keep the screen open so the text can be
     * sent again.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
    }

}
