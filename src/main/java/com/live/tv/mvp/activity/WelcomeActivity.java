/*
 * Shows a full-screen splash layout and decides where to go once the animation that SplashActivity
 * plays ends. On first entry it waits three seconds and opens GuideActivity. Otherwise it opens
 * the main screen if a UserBean is stored, or the login screen if none is. The delayed jump is
 * posted on the activity's own Handler, so it runs on the thread that created the activity.
 */
package com.live.tv.mvp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.king.base.SplashActivity;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.util.SpSingleInstance;

/**
 * 启动页
 */
public class WelcomeActivity extends SplashActivity {

    /**
     * Assigned only when the animation ends; nothing reads it before that.
     */
    private SharedPreferences mSp;
    /**
     * Created with the activity, so it uses the looper of the thread that built the activity,
     * normally the main thread. This is where the delayed guide jump is queued.
     */
    private Handler          mHandler = new Handler();

    @Override
    public void initUI() {
        // The base setup runs first so the window exists before the fullscreen flags are applied.
        super.initUI();
        // 全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public AnimationListener getAnimationListener() {
        return new AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            // 动画结束后
            @Override
            public void onAnimationEnd(Animation arg0) {
                // 判断是否第一次进入
                mSp = getSharedPreferences("config", MODE_PRIVATE);
                // A missing "guide" key defaults to true, so a fresh install counts as a first
                // entry. Nothing in this class sets the key to false.
                boolean isFirstEnter = mSp.getBoolean("guide", true);

                if (isFirstEnter) {
                    // 延时3秒跳转到引导页
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(WelcomeActivity.this,
                                    GuideActivity.class));
                            finish();
                        }
                    }, 3000);
                } else {
                    // A stored user skips login. A null user sends the user to ContentActivity's
                    // login screen.
                    UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                    if (userBean == null) {
                        startLogin();
                    } else {
                        startActivityFinish(MainActivity.class);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        };
    }
    @Override
    protected void onDestroy() {
        // Leaving during the first entry's delay cancels the guide it would open.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens ContentActivity's login screen and closes the splash screen.
     */
    protected void startLogin() {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra(ContentActivity.KEY_FRAGMENT, ContentActivity.LOGIN);
        startActivity(intent);
        finish();
    }
}
