/*
 * Receives five separate results through their own callbacks: the HomeInit bundle, a Teacher list,
 * a News list, MemberLoveBean data for a region and a Banner list.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.HomeInit;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.News;
import com.live.tv.bean.Teacher;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IRecommendView extends BaseView {


    /**
     * 首页初始化 ->，banner，机构，活动列表，回放列表
     */
    void onHomeInit(HomeInit msg);

    /**
     * 获取老师，教学点
     */
    void onTeacher(List<Teacher> msg);

    /**
     * 推荐资讯列表
     */
    void onNews(List<News> msg);

    //根据地区，获取会员，数据
    void onMemberLove(MemberLoveBean msg);

    //获取banner
    void onGetBanner(List<Banner> msg);
}
