/*
 * Same three-callback shape as IAuditionClassView: a subject list, an OpenClass result and a
 * banner list, here for the open-class screen.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.OpenClass;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IOpenClassView extends BaseView {

    //获取科目
    void onOpenClassSubject(List<OpenClassSubject> msg);

    //公开课
    void onOpenClass(OpenClass msg);

    //头部轮播
    void onGetBanner(List<Banner> msg);

}
