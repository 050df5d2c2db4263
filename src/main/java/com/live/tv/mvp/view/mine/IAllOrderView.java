/*
 * Marker view contract that adds nothing beyond the methods inherited from BaseView.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.mvp.base.BaseView;

public interface IAllOrderView extends BaseView {
}
