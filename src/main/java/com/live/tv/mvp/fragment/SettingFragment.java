// Settings screen; its one job is signing out and returning to login.
package com.live.tv.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.base.SimpleFragment;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

/**
 * Extends SimpleFragment rather than BaseFragment, so there is no presenter: only the title and
 * two clicks.
 */
public class SettingFragment extends SimpleFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initUI() {
        tvTitle.setText("设置");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.btn_logout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_logout) {
            // Clears both the stored user entry and the in-memory user. Code that later reads
            // SpSingleInstance then finds no user and leaves memberId and uuid out of its
            // requests.
            SPUtils.putString(context, SPUtils.USER, "");
            SpSingleInstance.getSpSingleInstance().setUserBean(null);
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(ContentActivity.KEY_FRAGMENT, ContentActivity.LOGIN);
            // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK removes every activity in the
            // task, so pressing back on the login screen cannot return to signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs for both clicks. Back only closes this screen; logout closes it after starting the
        // login screen.
        finish();
    }
}
