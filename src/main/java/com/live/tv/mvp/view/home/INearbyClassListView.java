/*
 * Its only added callback hands the view a List of nearAgency items.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.nearAgency;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface INearbyClassListView extends BaseView {

    /**
     * 根据地理位置获取附近机构
     */
    void onQueryNearAgency(List<nearAgency> msg);
}
