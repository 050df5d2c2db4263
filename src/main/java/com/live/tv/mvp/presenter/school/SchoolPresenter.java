/*
 * Loads the school tab through three independent requests: the banner, a school list and a
 * high-school list. Each result is handed to its own ISchoolView callback. Both list requests
 * produce List<School>, so they share a bean and differ only in endpoint and callback. Every call
 * runs on the RxJava io scheduler, returns on the Android main thread, and touches the view only
 * while it is attached; nothing is stored between calls.
 */
package com.live.tv.mvp.presenter.school;

import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.School;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.school.ISchoolView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the school tab's banner, its recommended list and the high-school list.
 */
public class SchoolPresenter extends BasePresenter<ISchoolView> {

    public SchoolPresenter(App app) {
        super(app);
    }

    public void getBanner(Map<String, String> map) {
        // showProgress is called per request, so loading the tab fully calls it three times.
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

    public void getSchool(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The map goes to the endpoint untouched, so any paging or filtering values must already
        // be in it.
        getAppComponent().getAPIService().getSchool(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<School>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<School>> result) {
                        // Responses that arrive after the view detaches are dropped, and a null
                        // result produces no callback at all.
                        if (result != null && isViewAttached()) {
                            getView().onSchool(result.getData());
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

    public void gethighSchool(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // This has the same element type as getSchool, but the data goes to onHighSchool, so the
        // view can keep the two lists apart.
        getAppComponent().getAPIService().gethighSchool(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<School>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<School>> result) {
                        if (result != null && isViewAttached()) {
                            getView().onHighSchool(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // An error here reaches the same onError as the other two requests.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }
}
