/*
 * View contract that receives one SystemMessageBean through onMyMessage.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.SystemMessageBean;
import com.live.tv.mvp.base.BaseView;

public interface ISystemMessageView extends BaseView {

    void onMyMessage(SystemMessageBean systemMessage);

}
