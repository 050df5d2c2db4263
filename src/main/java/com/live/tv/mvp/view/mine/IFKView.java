/*
 * View contract whose onFeedBack callback receives a single result string.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.mvp.base.BaseView;

public interface IFKView extends BaseView {
    void onFeedBack(String ret);
}
