/*
 * Declares the singleton-scoped Dagger graph built from AppModule, which exposes the app Context
 * and both Retrofit API interfaces and injects App.
 */
package com.live.tv.di.component;

import android.content.Context;

import com.live.tv.App;
import com.live.tv.di.module.AppModule;
import com.live.tv.http.APIService;
import com.live.tv.http.APIService1;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context getContext();  // 提供appContext的方法
    APIService getAPIService();
    APIService1 getAPIService1();
    void inject(App app);
}
