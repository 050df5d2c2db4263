/*
 * Receives an image-info outcome as a success flag plus a message, and the live category list.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.LiveCategory;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IHomeView extends BaseView {
    void onGetImageInfo(boolean success, String msg);

    void onGetLiveCategory(List<LiveCategory> msg);
}
