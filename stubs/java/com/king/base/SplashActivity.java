// Small stand-in for the KingBase library's SplashActivity, written for this project.
package com.king.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Splash screen base: shows getContentViewId(), then fades the content in over one second and
 * reports the animation to getAnimationListener().
 */
public abstract class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    public void initUI() {
        setContentView(getContentViewId());
    }

    public void initData() {
        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1000);
        animation.setAnimationListener(getAnimationListener());
        findViewById(android.R.id.content).startAnimation(animation);
    }

    public abstract int getContentViewId();

    public abstract Animation.AnimationListener getAnimationListener();

    protected void startActivityFinish(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }
}
