/*
 * View contract receiving reservationOrder lists and the string result of a reservation order
 * state update.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.reservationOrder;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IJGSubscribeView extends BaseView {

    void queryAgencyReservationOrder(List<reservationOrder> list);

    void updateReservationOrderState(String ret);

}
