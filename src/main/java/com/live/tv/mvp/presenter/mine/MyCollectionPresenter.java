/*
 * Serves the IMyCollectionView with two independent requests: queryCollection loads a list of
 * MyCollectionBean and getMemberBrowses loads a MemberLoveBean. Both show progress, run the call
 * on an IO thread, and return the payload or the error to the view on the main thread. The first
 * goes through a MyObserver subclass. The second goes through a plain RxJava Observer that also
 * logs the response.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMyCollectionView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MyCollectionPresenter extends BasePresenter<IMyCollectionView> {

    public MyCollectionPresenter(App app) {
        super(app);
    }

    /**
     * Requests the collection list with the map as given, and the List of MyCollectionBean is
     * passed to the view's queryCollection callback.
     */
    public void queryCollection(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().queryCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<MyCollectionBean>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<MyCollectionBean>> listHttpResult) {
                        // Null results and detached views are both ignored, so no callback fires
                        // for them.
                        if (listHttpResult != null && isViewAttached()) {
                            getView().queryCollection(listHttpResult.getData());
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
     * Unlike queryCollection, this uses a raw Observer, so onSubscribe and onComplete have to be
     * overridden even though both do nothing.
     */
    public void getMemberBrowses(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getMemberBrowses(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MemberLoveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<MemberLoveBean> memberLoveBeanHttpResult) {
                        // Logs the full response before the null check, so a null result logs as
                        // "Response:null".
                        LogUtils.d("Response:" + memberLoveBeanHttpResult);
                        if (memberLoveBeanHttpResult != null && isViewAttached()) {
                            getView().onMemberBrowses(memberLoveBeanHttpResult.getData());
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
