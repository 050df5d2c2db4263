/*
 * Sends the caller's map to the queryNearAgency endpoint on an IO thread. On the Android main
 * thread it passes the returned agency list or the error to the attached view.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.nearAgency;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.INearbyClassListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class NearbyClassListPresenter extends BasePresenter<INearbyClassListView> {
    public NearbyClassListPresenter(App application) {
        super(application);
    }
    public void queryNearAgency(Map<String, String> map){
        // Progress appears only with an attached view, but the request is made regardless.
        if (isViewAttached()){
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .queryNearAgency(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<nearAgency>>>() {
                    // Nothing is stored from onSubscribe, so an in-flight query cannot be disposed
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<nearAgency>> listHttpResult) {
                        LogUtils.d("Response:" + listHttpResult);
                        // A null wrapper is skipped silently; a null list inside it is still
                        // passed to the view.
                        if (listHttpResult != null)
                            if (isViewAttached()){
                                getView().onQueryNearAgency(listHttpResult.getData());
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the view detached before the failure arrives, the error is dropped.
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
