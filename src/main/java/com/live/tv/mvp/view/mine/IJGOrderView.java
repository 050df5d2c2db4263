/*
 * Marker view contract with no methods of its own beyond BaseView.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.mvp.base.BaseView;

public interface IJGOrderView extends BaseView {
}
