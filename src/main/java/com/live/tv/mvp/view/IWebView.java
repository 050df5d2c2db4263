/*
 * Its only added callback, show, passes the view a String message.
 */
package com.live.tv.mvp.view;

import com.live.tv.mvp.base.BaseView;

public interface IWebView extends BaseView {

    void show(String msg);
}
