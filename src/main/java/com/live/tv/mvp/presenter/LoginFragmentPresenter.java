/*
 * Runs the login screen's three network calls: sending the SMS code, logging in by password, and
 * logging in by SMS code. Each method shows progress if a view is attached, then runs the API call
 * on the io scheduler. The result is delivered on the Android main thread. A non-null result's
 * data goes to the view, and failures go to onError. Answers that arrive after the view detaches
 * are dropped, because each callback checks isViewAttached again.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.SendSMS;
import com.live.tv.bean.UserBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ILoginFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Sends the login SMS code and logs in by password or by SMS code.
 */
public class LoginFragmentPresenter extends BasePresenter<ILoginFragmentView> {

    /**
     * The App is passed to the base presenter, which supplies the component that builds the API
     * service.
     */
    public LoginFragmentPresenter(App app) {
        super(app);
    }

    public void sendSMS(Map<String, String> map) {
        // Progress is shown only if a view is attached at call time. The request itself is sent
        // either way.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) lets
        // the callbacks touch views.
        getAppComponent().getAPIService().sendSMS(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<SendSMS>>() {
                    @Override
                    public void onMyNext(HttpResult<SendSMS> result) {
                        // A null result is ignored. A non-null result is passed on even if its
                        // data is null, so onSendSMS must accept null.
                        if (result != null && isViewAttached()) {
                            getView().onSendSMS(result.getData());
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

    public void getLogin(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Password login takes the same parameter map shape as the other calls. The returned
        // UserBean goes to ongetlogin.
        getAppComponent().getAPIService().getLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<UserBean>>() {
                    @Override
                    public void onMyNext(HttpResult<UserBean> result) {
                        if (result != null && isViewAttached()) {
                            // Both login methods report through ongetlogin, so the view handles
                            // password and SMS logins in a single callback.
                            getView().ongetlogin(result.getData());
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

    /**
     * SMS-code login follows the same steps as getLogin and differs only in the API method it
     * calls.
     */
    public void getSMSLogin(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getSMSLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<UserBean>>() {
                    @Override
                    public void onMyNext(HttpResult<UserBean> result) {
                        if (result != null && isViewAttached()) {
                            getView().ongetlogin(result.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // Errors reach the view only while it is attached. Otherwise they are
                        // dropped without any further handling.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }
}
