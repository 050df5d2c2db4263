package com.live.tv.mvp.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.live.tv.App;
import com.live.tv.di.component.AppComponent;

/**
 * Presenter base: gives its subclasses the application's AppComponent and its API services.
 */
public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

    private App app;

    public BasePresenter(App app) {
        this.app = app;
    }

    public AppComponent getAppComponent() {
        return app.getAppComponent();
    }
}
