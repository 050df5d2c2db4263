/*
 * Pairs a banner callback with the same nearAgency list callback that INearbyClassListView
 * declares.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.nearAgency;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface INearbyClassView extends BaseView {

    //获取banner
    void onGetBanner(List<Banner> msg);

    /**
     * 根据地理位置获取附近机构
     */
    void onQueryNearAgency(List<nearAgency> msg);
}
