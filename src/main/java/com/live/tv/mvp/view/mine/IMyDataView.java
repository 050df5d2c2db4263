/*
 * View contract with four independent callbacks: string results for a logo update and a member
 * detail update, one UserCenterBean, and a CitysBean list.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.CitysBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyDataView extends BaseView {
    void onUpdateLogo(String ret);

    void onGetUser(UserCenterBean bean);

    void onCitys(List<CitysBean> list);

    void onUpdateMemberDetail(String ret);
}
