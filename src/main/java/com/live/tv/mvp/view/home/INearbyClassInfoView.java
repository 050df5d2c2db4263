/*
 * Receives the nearbyClassInfo details of one agency and the message returned by a collection
 * request.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.message;
import com.live.tv.bean.nearbyClassInfo;
import com.live.tv.mvp.base.BaseView;

public interface INearbyClassInfoView extends BaseView {

    //获取附近机构详情
    void onQueryAgencyById(nearbyClassInfo msg);

    //收藏
    void onCollection(message msg);
}
