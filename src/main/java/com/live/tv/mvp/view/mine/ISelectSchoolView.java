/*
 * View contract that receives a list of SchoolBean entries through onSchools.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.SchoolBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface ISelectSchoolView extends BaseView {

    void onSchools(List<SchoolBean> schoolBeanList);
}
