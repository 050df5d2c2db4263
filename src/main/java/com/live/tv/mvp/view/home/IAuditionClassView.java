/*
 * View contract fed three results: the list of subjects, an OpenClass result and the list of
 * Banner items for the header.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.OpenClass;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IAuditionClassView extends BaseView {

    //获取科目
    void onTrialLessonSubject(List<OpenClassSubject> msg);

    //试听课
    void onTrialLesson(OpenClass msg);

    //头部轮播
    void onGetBanner(List<Banner> msg);

}
