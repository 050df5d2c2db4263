package com.live.tv.mvp.view.school;

import com.live.tv.mvp.base.BaseView;

/**
 * View for order confirmation; it adds no callbacks beyond BaseView.
 */
public interface IConfirmOrderView extends BaseView {
}
