/*
 * Loads and updates reservation orders for an ISubscribeView. getReservationOrder uses a plain
 * RxJava Observer that logs the raw response, while updateMemberReservationOrderState uses a
 * MyObserver subclass. Both send the parameter map on an IO thread and deliver the payload or the
 * error to the view on the main thread.
 */
package com.live.tv.mvp.presenter.mine;

import com.king.base.util.LogUtils;
import com.live.tv.App;
import com.live.tv.bean.reservationOrder;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.ISubscribeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SubscribePresenter extends BasePresenter<ISubscribeView> {

    public SubscribePresenter(App app) {
        super(app);
    }

    /**
     * The List of reservationOrder reaches the view through onReservationOrder, and nothing is
     * delivered for a null result or a detached view.
     */
    public void getReservationOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getReservationOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<reservationOrder>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<List<reservationOrder>> listHttpResult) {
                        // Logging happens before the null check, so even a null result is logged,
                        // as "Response:null".
                        LogUtils.d("Response:" + listHttpResult);
                        if (listHttpResult != null && isViewAttached()) {
                            getView().onReservationOrder(listHttpResult.getData());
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

    /**
     * Calls a different endpoint from JGSubscribePresenter.updateReservationOrderState, yet
     * reports to a view callback with that same name, updateReservationOrderState.
     */
    public void updateMemberReservationOrderState(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().updateMemberReservationOrderState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<String>>() {
                    @Override
                    public void onMyNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null && isViewAttached()) {
                            // The String payload is forwarded unchanged; this presenter does not
                            // interpret it.
                            getView().updateReservationOrderState(stringHttpResult.getData());
                        }
                    }

                    // Both requests share this error path on the view, so a failed state update
                    // looks the same to the view as a failed list load.
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

}
