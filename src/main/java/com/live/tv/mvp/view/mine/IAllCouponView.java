/*
 * Contract for a view that receives a list of Coupon objects via onYHJ.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.Coupon;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IAllCouponView extends BaseView {
    void onYHJ(List<Coupon> couponList);
}
