/*
 * Fetches and updates reservation orders for an IJGSubscribeView. Each of its two methods shows
 * progress and sends the given parameter map to the API service on an IO thread. It then delivers
 * the payload or the error to the view on the main thread through a MyObserver subclass. The two
 * calls share no state, so they can be made in any order.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.bean.reservationOrder;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IJGSubscribeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class JGSubscribePresenter extends BasePresenter<IJGSubscribeView> {

    public JGSubscribePresenter(App app) {
        super(app);
    }

    /**
     * Lists the reservation orders that match the map, and the payload list reaches the view's
     * queryAgencyReservationOrder callback.
     */
    public void queryAgencyReservationOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().queryAgencyReservationOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<reservationOrder>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<reservationOrder>> listHttpResult) {
                        // Nothing reaches the view when the result is null or the view has
                        // detached before the response arrived.
                        if (listHttpResult != null && isViewAttached()) {
                            getView().queryAgencyReservationOrder(listHttpResult.getData());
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
     * Sends a state change for a reservation order, and the server's String payload is passed on
     * as it is, without inspection here.
     */
    public void updateReservationOrderState(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().updateReservationOrderState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<String>>() {
                    @Override
                    public void onMyNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null && isViewAttached()) {
                            getView().updateReservationOrderState(stringHttpResult.getData());
                        }
                    }

                    // Errors from both calls go to the same view onError, so the view cannot tell
                    // from this presenter which request failed.
                    @Override
                    public void onMyError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

}
