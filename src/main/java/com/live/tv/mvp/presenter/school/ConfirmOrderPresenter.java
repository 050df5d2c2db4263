/*
 * Sends an order-creation request built from the caller's map and hands the resulting message to
 * the view, or the error to its onError.
 */
package com.live.tv.mvp.presenter.school;

import com.live.tv.App;
import com.live.tv.bean.message;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.school.IConfirmOrderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Creates the order the confirmation screen shows.
 */
public class ConfirmOrderPresenter extends BasePresenter<IConfirmOrderView> {
    public ConfirmOrderPresenter(App app) {
        super(app);
    }

    /**
     * Shows progress first if a view is attached, runs getCreateOrder on the io scheduler and
     * delivers results on the Android main thread.
     */
    public void createOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getCreateOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<message>>() {
                    @Override
                    public void onMyNext(HttpResult<message> result) {
                        // A null result produces no callback at all, and the view is checked again
                        // because it may have detached while the request ran.
                        if (result != null && isViewAttached()) {
                            getView().onCreateOrder(result.getData());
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
