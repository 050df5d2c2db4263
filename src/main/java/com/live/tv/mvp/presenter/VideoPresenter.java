/*
 * Drives a video screen through three independent API requests, each built from a caller-supplied
 * parameter map. getVideo fetches video data, doCollection submits a collection action and
 * stsInfoUrl fetches playback data as a PlayUrl. getVideo and doCollection go through
 * getAPIService, while stsInfoUrl uses the second accessor getAPIService1. Every request shows
 * progress first, runs on the io scheduler, returns on the main thread and forwards data or the
 * throwable to the view only while it is attached.
 */
package com.live.tv.mvp.presenter;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.PlayUrl;
import com.live.tv.bean.message;
import com.live.tv.bean.video;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class VideoPresenter extends BasePresenter<IVideoView> {

    @Inject
    public VideoPresenter(App app) {
        super(app);
    }

    public void getVideo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .getVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<video>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<video> videoHttpResult) {
                        // Logged before the null check, so a null videoHttpResult still writes
                        // "Response:null".
                        LogUtils.d("Response:" + videoHttpResult);
                        if (videoHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onVideo(videoHttpResult.getData());
                            }
                        }
                    }
                });

    }

    /**
     * Shows progress and forwards the message returned for the collection request to onCollection;
     * as in getVideo, the raw result is logged before its null check.
     */
    public void doCollection(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .doCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<message>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<message> messageHttpResult) {
                        LogUtils.d("Response:" + messageHttpResult);
                        if (messageHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onCollection(messageHttpResult.getData());
                            }
                        }
                    }
                });

    }

    /**
     * Differs from getVideo and doCollection in two ways: it uses getAPIService1 rather than
     * getAPIService, and the response is not logged.
     */
    public void stsInfoUrl(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService1()
                .stsInfoUrl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<PlayUrl>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<PlayUrl> playUrlHttpResult) {
                        if (playUrlHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onStsInfoUrl(playUrlHttpResult.getData());
                            }
                        }
                    }
                });
    }
}
