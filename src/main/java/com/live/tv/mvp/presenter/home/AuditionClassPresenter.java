/*
 * Fetches the trial-lesson tab's data: its banner, its subject list, and the lessons returned for
 * a given parameter map. The three methods share one pattern. Each shows progress if a view is
 * attached, runs the API call on the io scheduler, and delivers the data on the main thread to a
 * matching view callback. Failures go to onError. Nothing here enforces an order between the
 * calls, and each call shows progress separately.
 */
package com.live.tv.mvp.presenter.home;

import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.OpenClass;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IAuditionClassView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the trial-lesson tab: banner, subjects and the lessons of one subject.
 */
public class AuditionClassPresenter extends BasePresenter<IAuditionClassView> {

    /**
     * The App given here lets the base presenter reach the component that provides the API
     * service.
     */
    public AuditionClassPresenter(App app) {
        super(app);
    }

    public void getBanner(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The banner call uses the same getBanner API as the home tabs. The caller's map decides
        // which banner list comes back.
        getAppComponent().getAPIService().getBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<Banner>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<Banner>> result) {
                        if (result != null && isViewAttached()) {
                            // The data list is passed as is, and may be null if the server sends
                            // none.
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

    /**
     * Subjects arrive as a list and are delivered through onTrialLessonSubject.
     */
    public void getTrialLessonSubject(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getTrialLessonSubject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<OpenClassSubject>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<OpenClassSubject>> result) {
                        if (result != null && isViewAttached()) {
                            // Delivery is skipped when the result is null or the view has
                            // detached.
                            getView().onTrialLessonSubject(result.getData());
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

    /**
     * Unlike the other two methods, this one returns a single OpenClass object rather than a list.
     */
    public void getTrialLesson(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getTrialLesson(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<OpenClass>>() {
                    @Override
                    public void onMyNext(HttpResult<OpenClass> result) {
                        if (result != null && isViewAttached()) {
                            // The OpenClass data goes to onTrialLesson unchanged.
                            getView().onTrialLesson(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // A failure in any of the three calls reaches the same onError, so the
                        // view cannot tell which request failed.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }
}
