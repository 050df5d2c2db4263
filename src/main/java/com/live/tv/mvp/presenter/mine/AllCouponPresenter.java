/*
 * Loads a list of Coupon objects from the API service for an IAllCouponView. getYHJ shows
 * progress, runs the request off the main thread, and hands the list or the error back to the view
 * on the main thread.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.Coupon;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IAllCouponView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AllCouponPresenter extends BasePresenter<IAllCouponView> {

    public AllCouponPresenter(App app) {
        super(app);
    }

    /**
     * The parameter map goes unchanged to the getYHJ endpoint, and progress is shown only if a
     * view is attached when the call is made.
     */
    public void getYHJ(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // makes every callback below run where view updates are allowed.
        getAppComponent().getAPIService().getYHJ(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<Coupon>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<Coupon>> listHttpResult) {
                        LogUtils.d("Response:" + listHttpResult);
                        // A null result or a detached view drops the response, so a screen closed
                        // mid-request gets no callback.
                        if (listHttpResult != null && isViewAttached()) {
                            getView().onYHJ(listHttpResult.getData());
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
}
