/*
 * Backs the IMyDataView with four separate requests: loading the user-center data, sending member
 * detail updates from a parameter map, loading a city list, and uploading a logo as a RequestBody.
 * Each follows the same pattern: show progress if a view is attached, then run the API call on an
 * IO thread. The payload or the throwable is then passed to the matching view callback on the main
 * thread through a MyObserver subclass. The methods share no state and need no call order.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.bean.CitysBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMyDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MyDataPersenter extends BasePresenter<IMyDataView> {

    public MyDataPersenter(App app) {
        super(app);
    }

    /**
     * Calls the same getUserCenter endpoint as MineHomePresenter.getUser, and the UserCenterBean
     * payload goes to onGetUser.
     */
    public void getUser(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getUserCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<UserCenterBean>>() {
                    @Override
                    public void onMyNext(HttpResult<UserCenterBean> userCenterBeanHttpResult) {
                        // A null HttpResult or a detached view ends the callback with no view
                        // call.
                        if (userCenterBeanHttpResult != null && isViewAttached()) {
                            getView().onGetUser(userCenterBeanHttpResult.getData());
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
     * Sends the map unchanged; the String payload returned by the server is passed to
     * onUpdateMemberDetail without being checked here.
     */
    public void updateMemberDetail(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().updateMemberDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<String>>() {
                    @Override
                    public void onMyNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null && isViewAttached()) {
                            getView().onUpdateMemberDetail(stringHttpResult.getData());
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
     * Takes no parameters, so the request is the same every time, and the List of CitysBean goes
     * to onCitys.
     */
    public void getCitys() {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Threading matches the other methods: the work runs on Schedulers.io() and the callbacks
        // run on the Android main thread.
        getAppComponent().getAPIService().getCitys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<CitysBean>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<CitysBean>> listHttpResult) {
                        if (listHttpResult != null && isViewAttached()) {
                            getView().onCitys(listHttpResult.getData());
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
     * Uploads the given RequestBody as is; building the body, including its media type, is left to
     * the caller.
     */
    public void updateLogo(RequestBody body) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().updateLogo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<String>>() {
                    @Override
                    public void onMyNext(HttpResult<String> stringHttpResult) {
                        // Only getData is handed to the view, so the view receives the payload and
                        // not the HttpResult wrapper.
                        if (stringHttpResult != null && isViewAttached()) {
                            getView().onUpdateLogo(stringHttpResult.getData());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // Errors from all four requests end in the same onError on the view.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

}
