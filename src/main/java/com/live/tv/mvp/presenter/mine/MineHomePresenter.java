/*
 * Loads the user-center data for the IMineHomeView. getUser calls the getUserCenter endpoint on an
 * IO thread, logs the raw response, and passes the UserCenterBean payload or the error to the view
 * on the main thread.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMineHomeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MineHomePresenter extends BasePresenter<IMineHomeView> {

    public MineHomePresenter(App app) {
        super(app);
    }

    /**
     * The map is forwarded unchanged as the request parameters. showProgress is skipped when no
     * view is attached, but the request is still sent.
     */
    public void getUser(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getUserCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<UserCenterBean> userCenterBeanHttpResult) {
                        // Logs the whole HttpResult through string concatenation before any null
                        // check, so a null response logs as "Response:null".
                        LogUtils.d("Response:" + userCenterBeanHttpResult);
                        if (userCenterBeanHttpResult != null && isViewAttached()) {
                            getView().onGetUser(userCenterBeanHttpResult.getData());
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
