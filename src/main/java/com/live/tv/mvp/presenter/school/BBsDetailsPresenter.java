/*
 * Runs the comment requests for a details screen: loading a page of comments, posting a new
 * comment and liking one. Each method takes the same path. It shows the view's progress indicator,
 * sends the caller's map to the API service on the io scheduler, and hands the result to the
 * matching view callback on the Android main thread. Failures go to the view's onError. The only
 * shared state is the view held by BasePresenter, which is checked before each callback because it
 * can detach while a request is running.
 */
package com.live.tv.mvp.presenter.school;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.Comments;
import com.live.tv.bean.message;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.school.IBBSDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BBsDetailsPresenter extends BasePresenter<IBBSDetailsView> {

    public BBsDetailsPresenter(App app) {
        super(app);
    }

    /**
     * 评论详情（列表）
     */
    public void getNewsComment(Map<String, String> map, int page) {
        // Progress is shown only when a view is attached, but the request below is sent either
        // way.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The map goes to queryComment unchanged. The page is not added to it here; it is only
        // handed back to onComment with the data, so the view gets the page number it asked for.
        getAppComponent().getAPIService()
                .queryComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<Comments>>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error that arrives after the view has detached is dropped.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The Disposable is not kept, so the request is never cancelled from here; the
                    // attachment checks are what stop a detached view from being called.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<Comments> commentsHttpResult) {
                        LogUtils.d("Response:" + commentsHttpResult);
                        // A null result ends silently, with neither a data callback nor onError. A
                        // null getData() is passed on as it is.
                        if (commentsHttpResult != null && isViewAttached()) {
                            getView().onComment(commentsHttpResult.getData(),page);
                        }
                    }
                });
    }

    /**
     * 新增评论
     */
    public void getDoComment(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Same path as getNewsComment, but doComment returns a message result for onDoComment.
        getAppComponent().getAPIService()
                .doComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<message>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<message> messageHttpResult) {
                        LogUtils.d("Response:" + messageHttpResult);
                        if (messageHttpResult != null && isViewAttached()) {
                            getView().onDoComment(messageHttpResult.getData());
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    public void getThumbupComment(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Same path again, with thumbupComment, and the message goes to onThumbupComment.
        getAppComponent().getAPIService()
                .thumbupComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<message>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<message> messageHttpResult) {
                        LogUtils.d("Response:" + messageHttpResult);
                        if (messageHttpResult != null && isViewAttached()) {
                            getView().onThumbupComment(messageHttpResult.getData());
                        }
                    }
                });
    }

}
