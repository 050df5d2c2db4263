/*
 * View contract that receives a NewsBean for the news list and a list of Banner items.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.NewsBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IInformationView extends BaseView {

    //获取新闻列表
    void onNewsList(NewsBean msg);

    //获取banner
    void onGetBanner(List<Banner> msg);
}
