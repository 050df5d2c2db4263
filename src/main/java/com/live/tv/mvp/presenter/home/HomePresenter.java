/*
 * Loads the live category list and submits image-code parameters, pushing each result to the home
 * view. Both methods show progress first and make the API call on an IO thread. They handle the
 * answer on the Android main thread through MyObserver's onMyNext and onMyError hooks.
 */
package com.live.tv.mvp.presenter.home;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.CodeResult;
import com.live.tv.bean.LiveCategory;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.http.exception.ServerException;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.home.IHomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(App application) {
        super(application);
    }

    public void getAllCategories() {
        // Precondition: a view must be attached when this is called, since getView() is used here
        // before any attachment check.
        getView().showProgress();
        getAppComponent().getAPIService()
                .getAllCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<LiveCategory>>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<List<LiveCategory>> listHttpResult) {
                        LogUtils.d("Response:" + listHttpResult);
                        if (isViewAttached()) {
                            if (isViewAttached()) {
                                // The category data is passed on as returned, with no null check
                                // on it.
                                getView().onGetLiveCategory(listHttpResult.getData());
                            }
                        }

                    }
                });
    }

    /**
     * Success and failure are both reported through the single callback onGetImageInfo, whose
     * boolean says which happened. The string is the server or exception message on failure and
     * the payload's msg on success.
     */
    public void postImageCodeInfo(Map<String, String> params) {
        getView().showProgress();
        getAppComponent().getAPIService()
                .imageCodeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<CodeResult>>() {
                    @Override
                    public void onMyError(Throwable e) {
                        // A ServerException carries the server's own text in its message field, so
                        // that is shown instead of the generic Throwable message.
                        if (e instanceof ServerException) {
                            getView().onGetImageInfo(false, ((ServerException) e).message);
                        } else {
                            getView().onGetImageInfo(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onMyNext(HttpResult<CodeResult> imageCodeInfoHttpResult) {
                        if (isViewAttached()){
                            // getData() is dereferenced directly, so the success path assumes the
                            // response carries a CodeResult.
                            getView().onGetImageInfo(true,imageCodeInfoHttpResult.getData().getMsg());
                        }
                    }
                });
    }
}
