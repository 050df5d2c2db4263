/*
 * View contract with separate callbacks for two School lists, through onSchool and onHighSchool,
 * and one for a Banner list.
 */
package com.live.tv.mvp.view.school;

import com.live.tv.bean.Banner;
import com.live.tv.bean.School;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface ISchoolView extends BaseView {

    void onSchool(List<School> schoolList);
    void onHighSchool(List<School> schoolList);
    void onGetBanner(List<Banner> bannerList);
}
