/*
 * Feeds the home recommend tab with five independent requests: banner, news, teachers, a home-init
 * bundle and a member list. Each result is delivered to its own IRecommendView callback. All five
 * follow the same path: an optional showProgress, the API call on the RxJava io scheduler,
 * callbacks on the Android main thread, and a fresh isViewAttached check before any view call. No
 * state is shared between the methods, so results may arrive in any order regardless of call
 * order, and the view must not assume one has finished before another.
 */
package com.live.tv.mvp.presenter.home;

import com.live.tv.App;
import com.live.tv.bean.Banner;
import com.live.tv.bean.HomeInit;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.News;
import com.live.tv.bean.Teacher;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IRecommendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the home recommend tab: banner, news, teachers, sections and the member list.
 */
public class RecommendPresenter extends BasePresenter<IRecommendView> {

    public RecommendPresenter(App app) {
        super(app);
    }

    public void getBanner(Map<String, String> map) {
        // Progress is requested per call, so loading the whole tab at once issues five
        // showProgress calls and gets five separate responses or errors back.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn keeps the network work off the main thread, and observeOn brings the result
        // back to it so the view can be updated directly.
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

    public void getNews(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getNews(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<News>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<News>> result) {
                        // A response that arrives after the view is detached is dropped; nothing
                        // is cached for a later reattach.
                        if (result != null && isViewAttached()) {
                            getView().onNews(result.getData());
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

    public void getTeacher(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getTeacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<Teacher>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<Teacher>> result) {
                        // getData() can still be null inside a non-null result and is handed on
                        // unchanged.
                        if (result != null && isViewAttached()) {
                            getView().onTeacher(result.getData());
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

    public void getHomeInit(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Returns one HomeInit object rather than a list, and passes it whole to onHomeInit.
        getAppComponent().getAPIService().getHomeInit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<HomeInit>>() {
                    @Override
                    public void onMyNext(HttpResult<HomeInit> result) {
                        if (result != null && isViewAttached()) {
                            getView().onHomeInit(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // Every request shares onError, so a failure in any one section is
                        // reported the same way as a failure in the others.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    public void getMemberLove(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The map is passed through untouched; everything the member-list request needs comes from
        // the caller.
        getAppComponent().getAPIService().getMemberLove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<MemberLoveBean>>() {
                    @Override
                    public void onMyNext(HttpResult<MemberLoveBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().onMemberLove(result.getData());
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
