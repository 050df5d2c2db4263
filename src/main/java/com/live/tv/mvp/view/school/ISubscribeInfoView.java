/*
 * View contract receiving a message result for a reservation and, separately, a list of
 * reservationOrder items.
 */
package com.live.tv.mvp.view.school;

import com.live.tv.bean.message;
import com.live.tv.bean.reservationOrder;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface ISubscribeInfoView extends BaseView {

    void onReservation(message bean);

    void onReservationOrder(List<reservationOrder> list);

}
