/*
 * Requests an SMS code for the password-reset flow by passing a caller-built parameter map to the
 * API service's sendSMS call. The request runs on the RxJava io scheduler and results are
 * delivered on the Android main thread. The view is told to show progress first, then receives
 * either the response's data through onSendSMS or the throwable through onError. Every view call
 * is guarded by isViewAttached, so a view detached while the request runs gets no callbacks.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.SendSMS;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IForgetPwdView1;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForgetPwdPresenter1 extends BasePresenter<IForgetPwdView1> {

    public ForgetPwdPresenter1(App app) {
        super(app);
    }

    /**
     * The map is passed unchanged to the API, so its keys and values are decided entirely by the
     * caller.
     */
    public void sendSMS(Map<String, String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .sendSMS(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SendSMS>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<SendSMS> sendSMSHttpResult) {
                        // A null sendSMSHttpResult is dropped: neither onSendSMS nor onError reaches the
                        // view.
                        if (sendSMSHttpResult != null) {

                            if (isViewAttached()) {
                                getView().onSendSMS(sendSMSHttpResult.getData());
                            }
                        }

                    }

                    // Network and conversion failures arrive here instead of onNext, and the
                    // throwable is handed to the view as is.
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
