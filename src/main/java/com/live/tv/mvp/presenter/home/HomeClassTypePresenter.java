/*
 * Fetches subject information for the class-type screen and hands it to the attached view.
 * getSubjectsInfo shows progress, sends the caller's map as request parameters, runs the call on
 * an IO thread and handles the answer on the Android main thread. There the view receives the
 * School payload or the error.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.School;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IHomeClassTypeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeClassTypePresenter extends BasePresenter<IHomeClassTypeView> {
    public HomeClassTypePresenter(App application) {
        super(application);
    }
    public void getSubjectsInfo(Map<String, String> map){
        // Progress is shown only if a view is attached at this moment; the request is sent either
        // way.
        if (isViewAttached()){
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .getSubjectsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<School>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is not kept, so this presenter has no handle to cancel the
                    // request once it is sent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<School> schoolHttpResult) {
                        LogUtils.d("Response:" + schoolHttpResult);
                        // A response whose data is null produces no view callback at all, neither
                        // data nor error.
                        if (schoolHttpResult.getData() != null)
                            if (isViewAttached()) {
                                getView().onSubjectsInfo(schoolHttpResult.getData());
                            }
                    }
                });
    }
}
