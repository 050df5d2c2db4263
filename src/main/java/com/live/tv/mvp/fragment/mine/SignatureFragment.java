/*
 * Edits the personal signature, showing how many of 60 characters remain. newInstance keeps the
 * current signature, initData puts it in the edit box and sets the counter, and a TextWatcher
 * updates the counter on every change. Confirming trims the text and returns it through BlackSig
 * before closing.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

public class SignatureFragment extends SimpleFragment {

    @BindView(R.id.ivLeft) ImageView ivLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvRight) TextView tvRight;
    /**
     * Current signature given to newInstance, used only to prefill the edit box.
     */
    private String name;
    private String signaturename;
    private int size;
    @BindView(R.id.signature_activity_name)
    EditText signature_activity_name;
    @BindView(R.id.signature_activity_xz)
    TextView signature_activity_xz;

    public static SignatureFragment newInstance(String name) {
        Bundle args = new Bundle();
        SignatureFragment fragment = new SignatureFragment();
        fragment.name = name;
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getRootViewId() {
        return R.layout.fragment_signature;
    }

    @Override public void initUI() {
        tvTitle.setText("个性签名");
    }

    @Override public void initData() {
        //设置默认字符长度
        if (!TextUtils.isEmpty(name)) {
            // The counter shows 60 minus the length, for example 48 for a 12-character signature;
            // if the signature is empty the counter keeps the value from the layout.
            int size = name.length();
            signature_activity_xz.setText("" + (60 - size));
        }
        signature_activity_name.setText(name);
        signature_activity_name.requestFocus();
        signature_activity_name.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is read back from the whole edit box rather than from the change
                // arguments, so it stays right after pastes and deletions.
                String tv_content = signature_activity_name.getText().toString();
                int size = tv_content.length();
                // An empty box shows the full 60.
                if(tv_content != null && !tv_content.equals("")){
                    signature_activity_xz.setText("" + (60 - size));
                }else{
                    signature_activity_xz.setText("60");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

            @Override
            public void afterTextChanged(Editable arg0) { }

        });
    }

    @OnClick({ R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Surrounding spaces are dropped before the check, so a signature made only of
                // spaces counts as empty.
                signaturename = signature_activity_name.getText().toString().trim();
                // An empty signature neither returns a value nor closes the screen.
                if (!TextUtils.isEmpty(signaturename)) {
                    BlackSig(signaturename);
                    finish();
                }
                break;
                default:break;
        }
    }
}
