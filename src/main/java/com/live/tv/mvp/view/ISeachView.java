/*
 * View contract whose only added callback receives a SearchCoursesBean result.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.SearchCoursesBean;
import com.live.tv.mvp.base.BaseView;

public interface ISeachView extends BaseView {

    //课程搜索
    void onsearchCourses(SearchCoursesBean msg);
}
