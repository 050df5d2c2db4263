package com.live.tv.mvp.view.school;

import com.live.tv.bean.message;
import com.live.tv.mvp.base.BaseView;

/**
 * View for order confirmation: told when the order has been created.
 */
public interface IConfirmOrderView extends BaseView {
    void onCreateOrder(message bean);
}
