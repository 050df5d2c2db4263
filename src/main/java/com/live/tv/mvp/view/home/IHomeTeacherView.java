/*
 * View contract with one callback that hands the view a TeacherDetailBean.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.TeacherDetailBean;
import com.live.tv.mvp.base.BaseView;

public interface IHomeTeacherView extends BaseView {

    //获取老师据
    void onTeacherDetail(TeacherDetailBean msg);
}
