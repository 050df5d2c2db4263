/*
 * Edits the user's class name, reusing the nickname layout with a different title and hint. The
 * value handed to newInstance fills the field, and a counter shows 9 minus the text length,
 * refreshed on every change. Tapping the right title button passes the trimmed text, if it is not
 * empty, to BlackNick from the base class and closes the fragment; the back icon closes without
 * passing anything on.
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

/**
 * des:班级
 */

public class UpClassFagment extends SimpleFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.nickname_activity_name)
    EditText nickname_activity_name;
    @BindView(R.id.nickname_activity_xz)
    TextView nickname_activity_xz;

    /**
     * Set directly on the instance by newInstance rather than stored in the arguments bundle,
     * which stays empty.
     */
    private String name;
    private int size;
    private String nickname;

    public static UpClassFagment newInstance(String name) {
        Bundle args = new Bundle();
        UpClassFagment fragment = new UpClassFagment();
        fragment.name=name;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_nickname;
    }

    @Override
    public void initUI() {
        tvTitle.setText("班级");
    }

    @Override
    public void initData() {

        // A null starting value counts as length 0, so the counter starts at "9"; a 4-character
        // class name starts it at "5".
        if (name == null) {
            size = 0;
        } else {
            size = name.length();

        }
        nickname_activity_name.setHint("此处填写你的班级");
        // The initial counter comes from this line because setText runs before the watcher is
        // attached and so does not trigger it.
        nickname_activity_xz.setText((9 - size) + "");
        nickname_activity_name.setText(name);
        nickname_activity_name.requestFocus();
        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than charSequence; the counter shows 9 minus its
                // length, so 3 characters show "6".
                String tv_content = nickname_activity_name.getText().toString();
                int size = tv_content.length();
                if (tv_content == null || tv_content.equals("")) {
                    nickname_activity_xz.setText("9");
                } else {
                    nickname_activity_xz.setText((9 - size) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Whitespace-only input trims to empty, so the tap does nothing and the screen
                // stays open.
                nickname = nickname_activity_name.getText().toString().trim();
                if(TextUtils.isEmpty(nickname)){
                    return;
                }
                // The trimmed text goes to BlackNick before finish(), so it is passed on before
                // the fragment closes.
                BlackNick(nickname);
                finish();
                break;
        }
    }
}
