/*
 * Edits the user's grade, using the same nickname layout as the class screen but with its own
 * title and hint. newInstance supplies the current value, which fills the field and sets a counter
 * of 9 minus its length that a watcher keeps current while typing. The right title button passes
 * the trimmed, non-empty text to BlackNick from the base class and then closes; the back icon just
 * closes.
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
 * des: 年级
 */
public class UpGradeFagment extends SimpleFragment {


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
     * Starting value, assigned by newInstance straight onto the instance; the arguments bundle
     * stays empty.
     */
    private String name;
    private int size;
    private String nickname;

    public static UpGradeFagment newInstance(String name) {
        Bundle args = new Bundle();
        UpGradeFagment fragment = new UpGradeFagment();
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
        tvTitle.setText("年级");

    }

    @Override
    public void initData() {

        // No starting grade means length 0 and a counter of "9"; a 2-character grade gives "7".
        if (name == null) {
            size = 0;
        } else {
            size = name.length();

        }
        nickname_activity_name.setHint("此处填写你的年级");
        nickname_activity_xz.setText((9 - size) + "");
        // Filled before the watcher is added below, so this does not fire onTextChanged; the
        // counter was already set on the line above.
        nickname_activity_name.setText(name);
        nickname_activity_name.requestFocus();
        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed from the whole field on each change, so pasting or deleting several
                // characters still gives 9 minus the new length.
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
                // Trimmed before the empty check, so a field of spaces counts as empty and the tap
                // does nothing.
                nickname = nickname_activity_name.getText().toString().trim();
                if(TextUtils.isEmpty(nickname)){
                    return;
                }
                // Passed to BlackNick before finish(), so the value is handed on before the
                // fragment closes.
                BlackNick(nickname);
                finish();
                break;
            // Only the two bound ids reach this handler, so this branch is never taken.
            default:
                break;
        }
    }
}
