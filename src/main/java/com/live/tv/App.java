/*
 * Builds the dependency graph once per process start and restores the signed-in user. onCreate
 * creates the Dagger component from an AppModule holding this Application and injects the
 * Application. It then parses any stored user JSON with Gson into a UserBean and puts it in the
 * SpSingleInstance holder.
 */
package com.live.tv;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.tv.bean.UserBean;
import com.live.tv.di.component.AppComponent;
import com.live.tv.di.component.DaggerAppComponent;
import com.live.tv.di.module.AppModule;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.umeng.socialize.utils.ContextUtil;

/**
 * Builds the AppComponent that every presenter reaches through getAppComponent(), and restores the
 * signed-in user that saveUser stored.
 */
public class App extends Application {

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.setContext(this);
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        mAppComponent.inject(this);
        String user = SPUtils.getString(this, SPUtils.USER);
        // TextUtils.isEmpty treats both null and "" as empty, so with no stored user the holder
        // gets no UserBean.
        if (!TextUtils.isEmpty(user)) {
            SpSingleInstance.getSpSingleInstance().setUserBean(new Gson().fromJson(user, UserBean.class));
        }
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
