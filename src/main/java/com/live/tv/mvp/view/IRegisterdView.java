/*
 * Receives the UserBean from registration and a SendSMS result, on top of BaseView's callbacks.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.SendSMS;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseView;

public interface IRegisterdView extends BaseView {
    void onRegister(UserBean msg);

    void onSendSMS(SendSMS msg);
}
