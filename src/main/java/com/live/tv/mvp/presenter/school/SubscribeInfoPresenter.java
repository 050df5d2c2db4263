/*
 * Lists the member's reservation orders and submits a reservation, forwarding each outcome to the
 * attached ISubscribeInfoView. Both methods send the caller's map to the API service on the RxJava
 * io scheduler, deliver callbacks on the Android main thread and re-check attachment first. The
 * two calls are independent: making a reservation does not refresh the order list here, so a
 * caller that wants an updated list must call getReservationOrder again.
 */
package com.live.tv.mvp.presenter.school;

import com.live.tv.App;
import com.live.tv.bean.message;
import com.live.tv.bean.reservationOrder;
import com.live.tv.http.HttpResult;
import com.live.tv.http.MyObserver;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.school.ISubscribeInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Lists the member's reservation orders and books a trial lesson.
 */
public class SubscribeInfoPresenter extends BasePresenter<ISubscribeInfoView> {

    public SubscribeInfoPresenter(App app) {
        super(app);
    }

    public void getReservationOrder(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getReservationOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<List<reservationOrder>>>() {
                    @Override
                    public void onMyNext(HttpResult<List<reservationOrder>> result) {
                        if (result != null && isViewAttached()) {
                            // getData() may be null within a non-null result and is passed on
                            // unchanged.
                            getView().onReservationOrder(result.getData());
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

    public void doReservation(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Each call submits a new reservation; nothing here stops a repeated tap from sending it
        // twice.
        getAppComponent().getAPIService().doReservation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResult<message>>() {
                    @Override
                    public void onMyNext(HttpResult<message> result) {
                        // The returned message bean goes to onReservation as is; a null result
                        // means no callback at all, not an error.
                        if (result != null && isViewAttached()) {
                            getView().onReservation(result.getData());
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
