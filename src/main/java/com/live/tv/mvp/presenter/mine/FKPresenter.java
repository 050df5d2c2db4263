/*
 * Sends the caller's feedback map to the API service's feedBack endpoint on the RxJava io
 * scheduler. The string payload or the error is then reported to the attached IFKView on the
 * Android main thread.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IFKView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Submits the member's feedback text.
 */
public class FKPresenter extends BasePresenter<IFKView> {

    public FKPresenter(App app) {
        super(app);
    }

    public void getFeedBack(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Each call submits again; nothing here blocks a duplicate submission.
        getAppComponent().getAPIService().feedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<String>>() {
                    @Override
                    public void onMyNext(HttpResult<String> result) {
                        // If the result is null, neither onFeedBack nor onError is called, so the
                        // view gets no reply for that submission.
                        if (result != null && isViewAttached()) {
                            getView().onFeedBack(result.getData());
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
}
