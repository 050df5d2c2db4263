/*
 * Fetches the news tab's banner and a page of news through the app component's API service, and
 * hands each result to the attached IInformationView. Both methods follow one pattern. They show
 * progress if a view is attached, run the request on the RxJava io scheduler, deliver callbacks on
 * the Android main thread, and re-check attachment before touching the view. The two requests are
 * independent, share no state and may be called in either order.
 */
package com.live.tv.mvp.presenter.home;

import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.NewsBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IInformationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the news tab: banner and one page of news.
 */
public class InformationPresenter extends BasePresenter<IInformationView> {

    public InformationPresenter(App app) {
        super(app);
    }

    public void getBanner(Map<String, String> map) {
        // The request below is still sent when no view is attached; only the progress call is
        // skipped.
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<Banner>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<Banner>> result) {
                        // Attachment is checked again because the view can detach while the
                        // request is in flight. A null result is dropped with no view call, while
                        // null data inside a non-null result is passed on as is.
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

    public void getNewsList(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<NewsBean>>() {
                    @Override
                    public void onMyNext(HttpResult<NewsBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onNewsList(result.getData());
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
