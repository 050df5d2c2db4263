/*
 * Drives the open-class tab through three independent requests: the banner, the subject list and
 * the classes of one subject. Each result is forwarded to the matching IOpenClassView callback.
 * Every call runs on the RxJava io scheduler, returns on the Android main thread and reaches the
 * view only while it is attached. The presenter keeps no selected subject, so which classes
 * getOpenClass loads depends entirely on the map its caller builds.
 */
package com.live.tv.mvp.presenter.home;

import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.OpenClass;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IOpenClassView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the open-class tab: banner, subjects and the classes of one subject.
 */
public class OpenClassPresenter extends BasePresenter<IOpenClassView> {

    public OpenClassPresenter(App app) {
        super(app);
    }

    public void getBanner(Map<String, String> map) {
        // Each call shows progress separately, so starting all three requests at once calls
        // showProgress three times.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<Banner>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<Banner>> result) {
                        if (result != null && isViewAttached()) {
                            getView().onGetBanner(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    public void getOpenClassSubject(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getOpenClassSubject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<OpenClassSubject>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<OpenClassSubject>> result) {
                        // A null HttpResult is ignored without any view call; only a non-null one
                        // is unwrapped with getData().
                        if (result != null && isViewAttached()) {
                            getView().onOpenClassSubject(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    public void getOpenClass(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Unlike the two list requests, this one yields a single OpenClass object, which is passed
        // to onOpenClass as received.
        getAppComponent().getAPIService().getOpenClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<OpenClass>>() {
                    @Override
                    public void onMyNext(HttpResult<OpenClass> result) {
                        if (result != null && isViewAttached()) {
                            getView().onOpenClass(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // Failures from all three requests go to the same onError, so the view
                        // cannot tell from the callback alone which one failed.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }
}
