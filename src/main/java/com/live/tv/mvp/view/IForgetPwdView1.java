/*
 * Adds a single callback that receives a SendSMS result, on top of BaseView's callbacks.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.SendSMS;
import com.live.tv.mvp.base.BaseView;

public interface IForgetPwdView1 extends BaseView {
    void onSendSMS(SendSMS msg);
}
