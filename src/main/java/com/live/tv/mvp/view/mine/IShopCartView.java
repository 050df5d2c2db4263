/*
 * Marker view contract that declares nothing beyond BaseView's own methods.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.mvp.base.BaseView;

public interface IShopCartView extends BaseView {
}
