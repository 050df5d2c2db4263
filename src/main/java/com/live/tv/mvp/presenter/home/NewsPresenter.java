/*
 * Drives the news screen: loading a news item's detail, paging through its comments, posting a
 * comment, giving a comment a thumb-up and collecting the item. Each of the five methods follows
 * one pattern: show progress if a view is attached, then send the caller's map as request
 * parameters on an IO thread. On the Android main thread it hands the response data to a matching
 * view callback or passes the error to onError. No call waits for another, so several may be in
 * flight at once and their callbacks can arrive in any order.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.Comments;
import com.live.tv.bean.NewsDetailBean;
import com.live.tv.bean.message;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.INewsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewsPresenter extends BasePresenter<INewsView> {
    public NewsPresenter(App application) {
        super(application);
    }
    /**
     * page is not sent to the server; it is only handed back to onComment with the result, so the
     * caller must put any paging keys into map itself. For example, getNewsComment(map, 2)
     * delivers the comments together with 2, letting the view tell which page they belong to.
     */
    public void getNewsComment(Map<String, String> map, int page){
        if (isViewAttached()){
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .getNewsComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<Comments>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<Comments> commentsHttpResult) {
                        // A null wrapper means no callback; otherwise the data goes to the view as
                        // returned, paired with the page captured from the call.
                        if (commentsHttpResult != null)
                            if (isViewAttached()){
                                getView().onComment(commentsHttpResult.getData(),page);
                            }
                    }
                });
    }
    /**
     * Posts a comment; this subscribes with a plain Observer, so errors arrive directly in onError
     * rather than through MyObserver's onMyError hook.
     */
    public void getDoComment(Map<String, String> map){
        if (isViewAttached()){
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .getDoComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<message>>() {
                    // The Disposable is ignored, leaving no way to cancel the post from this
                    // presenter.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<message> messageHttpResult) {
                        LogUtils.d("Response:" + messageHttpResult);
                        // The server's message result is passed on only for a non-null response
                        // and an attached view.
                        if (messageHttpResult != null)
                            if (isViewAttached()) {
                                getView().onDoComment(messageHttpResult.getData());
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Same flow as getDoComment but against the thumb-up endpoint, with the result going to
     * onThumbupComment.
     */
    public void getThumbupComment(Map<String, String> map){
        if (isViewAttached()){
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .getThumbupComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<message> messageHttpResult) {
                        LogUtils.d("Response:" + messageHttpResult);
                        if (messageHttpResult != null)
                            if (isViewAttached()){
                                getView().onThumbupComment(messageHttpResult.getData());
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while the view is detached is dropped without logging.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Fetches the news item's detail; the view receives it through newsDetail, a callback sharing
     * this method's name.
     */
    public void newsDetail(Map<String, String> map){
        if (isViewAttached()){
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .newsDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<NewsDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<NewsDetailBean> newsDetailBeanHttpResult) {
                        LogUtils.d("Response:" + newsDetailBeanHttpResult);
                        // Only the wrapper is checked for null; the detail data itself is
                        // forwarded even when null.
                        if (newsDetailBeanHttpResult != null)
                            if (isViewAttached()) {
                                getView().newsDetail(newsDetailBeanHttpResult.getData());
                            }
                    }
                });
    }
    /**
     * Matches NearbyClassInfoPresenter.doCollection in endpoint and handling, but the outcome goes
     * to this view's onCollection.
     */
    public void doCollection(Map<String, String> map){
        if (isViewAttached()){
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
                        if (messageHttpResult != null)
                            if (isViewAttached()){
                                getView().onCollection(messageHttpResult.getData());
                            }
                    }
                });
    }
}
