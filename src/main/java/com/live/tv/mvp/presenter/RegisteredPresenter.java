/*
 * Backs the registration screen with two independent requests: sendSMS asks the API service for a
 * verification code and register submits the sign-up form, each taking a caller-built parameter
 * map. Both show progress on the view, run the call on the io scheduler and hand results back on
 * the main thread. Data goes to onSendSMS or onRegister and failures go to onError. sendSMS uses a
 * plain RxJava Observer while register uses MyObserver's onMyNext and onMyError hooks. No order
 * between the two calls is enforced here, and a detached view receives nothing.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.SendSMS;
import com.live.tv.bean.UserBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IRegisterdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RegisteredPresenter extends BasePresenter<IRegisterdView> {

    public RegisteredPresenter(App app) {
        super(app);
    }

    public void sendSMS(Map<String, String> map) {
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
                        // A null sendSMSHttpResult reaches neither onSendSMS nor onError, so the view gets no
                        // answer for it.
                        if (sendSMSHttpResult != null) {

                            if (isViewAttached()) {
                                getView().onSendSMS(sendSMSHttpResult.getData());
                            }
                        }

                    }

                    // This is the only failure path for sendSMS; the throwable goes to the same
                    // onError the register request uses, so the view cannot tell the two apart by
                    // callback alone.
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
     * The map is sent as given, and a null HttpResult is dropped without notifying the view, as in
     * the sendSMS path.
     */
    public void register(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService()
                .register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<UserBean>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<UserBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onRegister(userBeanHttpResult.getData());
                            }
                        }
                    }
                });
    }
}
