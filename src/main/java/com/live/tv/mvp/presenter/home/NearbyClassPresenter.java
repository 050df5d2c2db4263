/*
 * Fetches the nearby tab's banner and the list of nearby agencies, and passes each to the attached
 * INearbyClassView. Each method shows progress, runs its API call on the RxJava io scheduler and
 * reports on the Android main thread, either with the unwrapped data or with the error. The query
 * map is forwarded unchanged, so whatever values the request needs must already be in it. The
 * presenter stores nothing between calls.
 */
package com.live.tv.mvp.presenter.home;

import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.nearAgency;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.INearbyClassView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the nearby tab: banner and the agencies near the stored position.
 */
public class NearbyClassPresenter extends BasePresenter<INearbyClassView> {

    public NearbyClassPresenter(App app) {
        super(app);
    }

    public void getBanner(Map<String, String> map) {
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
                        // Errors reach the view only if it is still attached; otherwise they are
                        // dropped.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    public void queryNearAgency(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // observeOn moves the callbacks to the main thread, which they need because they touch the
        // view.
        getAppComponent().getAPIService().queryNearAgency(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<nearAgency>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<nearAgency>> result) {
                        // getData() is not null-checked, so onQueryNearAgency must cope with a
                        // null list.
                        if (result != null && isViewAttached()) {
                            getView().onQueryNearAgency(result.getData());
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
}
