/*
 * One added callback passes the view a School object.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.School;
import com.live.tv.mvp.base.BaseView;

public interface IHomeClassTypeView extends BaseView {

    //获取当前城市的信息
    void onSubjectsInfo(School msg);
}
