/*
 * Adds one callback, onPassword, which passes the view a plain String result.
 */
package com.live.tv.mvp.view;

import com.live.tv.mvp.base.BaseView;

public interface IForgetPwdView2 extends BaseView {
    void onPassword(String data);
}
