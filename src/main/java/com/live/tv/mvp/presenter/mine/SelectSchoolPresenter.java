/*
 * Loads schools for an ISelectSchoolView. getSchools sends the parameter map to the API service on
 * an IO thread and hands the List of SchoolBean, or the error, to the view on the main thread.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.bean.SchoolBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.ISelectSchoolView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SelectSchoolPresenter extends BasePresenter<ISelectSchoolView> {

    public SelectSchoolPresenter(App app) {
        super(app);
    }

    /**
     * Progress shows only if a view is attached at call time, but the request is sent in every
     * case.
     */
    public void getSchools(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getSchools(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<SchoolBean>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<SchoolBean>> listHttpResult) {
                        // The response is dropped without a callback when the result is null or
                        // the view has gone.
                        if (listHttpResult != null && isViewAttached()) {
                            getView().onSchools(listHttpResult.getData());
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
