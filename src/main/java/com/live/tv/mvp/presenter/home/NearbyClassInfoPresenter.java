/*
 * Loads one agency's details and records a collection action, reporting each outcome to the
 * nearby-class-info view. Both methods share one shape: show progress if a view is attached, then
 * send the caller's map as parameters on an IO thread. On the Android main thread they pass the
 * response data or the error to the view. QueryAgencyById subscribes with a plain Observer,
 * doCollection with MyObserver.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.message;
import com.live.tv.bean.nearbyClassInfo;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.INearbyClassInfoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NearbyClassInfoPresenter extends BasePresenter<INearbyClassInfoView> {
    public NearbyClassInfoPresenter(App application) {
        super(application);
    }
    public void QueryAgencyById(Map<String, String> map){
        if (isViewAttached()){
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .QueryAgencyById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<nearbyClassInfo>>() {
                    // The Disposable is dropped, so the request cannot be cancelled from this
                    // presenter.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<nearbyClassInfo> nearbyClassInfoHttpResult) {
                        LogUtils.d("Response:" + nearbyClassInfoHttpResult);
                        // The nested ifs skip the view when the wrapper is null or the view has
                        // detached; null data inside a non-null wrapper is still forwarded.
                        if (nearbyClassInfoHttpResult != null)
                        if (isViewAttached()){
                            getView().onQueryAgencyById(nearbyClassInfoHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Checked again at callback time because the view may detach while the
                        // request is in flight.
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
     * Returns nothing; the outcome arrives later through onCollection or onError on the view.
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
                        // Same guard as above: a null wrapper or a detached view means no
                        // callback.
                        if (messageHttpResult != null)
                            if (isViewAttached()){
                                getView().onCollection(messageHttpResult.getData());
                            }
                    }
                });
    }
}
