/*
 * Fetches class balance records for the IMyAccountView. queryClassBalance sends the parameter map
 * to the API service on an IO thread and returns the List of ClassBalance, or the error, to the
 * view on the main thread.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.ClassBalance;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMyAccountView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MyAccountPresenter extends BasePresenter<IMyAccountView> {

    public MyAccountPresenter(App app) {
        super(app);
    }

    /**
     * Progress is shown before subscribing, and the request itself goes out whether or not a view
     * is attached.
     */
    public void queryClassBalance(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().queryClassBalance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ClassBalance>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<ClassBalance>> listHttpResult) {
                        // String concatenation calls the result's toString, and a null result
                        // prints as "Response:null" rather than throwing.
                        LogUtils.d("Response:" + listHttpResult);
                        // The list from getData is handed over as is; a null result or a detached
                        // view means the view hears nothing.
                        if (listHttpResult != null && isViewAttached()) {
                            getView().onClassBalance(listHttpResult.getData());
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
