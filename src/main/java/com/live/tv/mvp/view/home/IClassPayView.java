/*
 * Receives subjects, courses and city School info. The course bean's full name,
 * com.live.tv.bean.Class, is written out because plain Class would mean java.lang.Class.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.OpenClassSubject;
import com.live.tv.bean.School;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IClassPayView extends BaseView {

    //获取 年级科目
    void onSubjects(List<OpenClassSubject> msg);

    //通过id 获取列表
    void onCourses(com.live.tv.bean.Class msg);

    //获取当前城市的信息
    void onSubjectsInfo(School msg);
}
