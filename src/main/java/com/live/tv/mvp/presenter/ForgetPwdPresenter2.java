/*
 * Submits a password change by passing the caller's parameter map to the API service's password
 * call, subscribing on the io scheduler and observing on the main thread. Results come through
 * MyObserver's onMyNext and onMyError hooks, which forward the response data or the throwable to
 * the view only while it is attached.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IForgetPwdView2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetPwdPresenter2 extends BasePresenter<IForgetPwdView2> {

    public ForgetPwdPresenter2(App app) {
        super(app);
    }

    public void password(Map<String, String> parmer) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .password(parmer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<String>>() {
                    // Failures reach the view unchanged through onError, after the progress shown
                    // at the start of password.
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<String> stringHttpResult) {
                        if (isViewAttached()) {
                            getView().onPassword(stringHttpResult.getData());
                        }
                    }
                });

    }

}
