/*
 * View contract with two result callbacks: a SendSMS result and the UserBean returned by login.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.SendSMS;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseView;

public interface ILoginFragmentView extends BaseView {

    void onSendSMS(SendSMS msg);

    void ongetlogin(UserBean msg);
}
