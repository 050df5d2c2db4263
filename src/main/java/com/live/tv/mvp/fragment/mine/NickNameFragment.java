/*
 * Screen for editing a nickname. initData fills the edit box with the intent's "USERNAME" extra
 * and shows a counter of 9 minus the text length, which a TextWatcher updates as the user types.
 * Tapping the right title text trims the input and, if it is non-empty, passes it to BlackNick and
 * then calls finish(). The left icon calls finish() directly.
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
 **********************************************************
 *
 * @desc: 设置昵称
 **********************************************************
 */
public class NickNameFragment extends SimpleFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.nickname_activity_name)
    EditText nickname_activity_name;//昵称
    @BindView(R.id.nickname_activity_xz)
    TextView nickname_activity_xz;//限制
    /**
     * Trimmed text captured on the right-button tap and passed to BlackNick.
     */
    private String nickname;
    /**
     * Length of the starting name, used only for the first counter value; the watcher uses its own
     * local of the same name.
     */
    private int size;
    private String name;
    /**
     * The Bundle stays empty; name is set as a field on the instance instead.
     */
    public static NickNameFragment newInstance(String name) {
        Bundle args = new Bundle();
        NickNameFragment fragment = new NickNameFragment();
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
        tvTitle.setText("昵称");
    }

    @Override
    public void initData() {

          // Replaces any value set by newInstance. A missing extra gives null, which is counted as
          // length 0 below.
          name = getIntent().getStringExtra("USERNAME");
          if (name==null){
              size=0;
          }else {
              size = name.length();
          }
            // Counter is 9 minus the length: "Tom" shows 6, and a null name shows 9.
            nickname_activity_xz.setText(""+(9-size));

            nickname_activity_name.setText(name);
            nickname_activity_name.requestFocus();

        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box rather than s, so the counter reflects the full text after
                // each edit.
                String tv_content = nickname_activity_name.getText().toString();
                int size = tv_content.length();
                if (tv_content != null && !tv_content.equals("")) {
                    nickname_activity_xz.setText("" + (9 - size));
                } else {
                    nickname_activity_xz.setText("9");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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
                // Trimmed, so input of only spaces counts as empty; the method then returns and
                // the screen stays open.
                nickname = nickname_activity_name.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    return;
                }
                BlackNick(nickname);
                finish();

                break;
        }
    }





}
