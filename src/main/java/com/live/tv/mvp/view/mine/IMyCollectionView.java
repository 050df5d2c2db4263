/*
 * View contract with two independent callbacks: one delivers a MyCollectionBean list, the other a
 * single MemberLoveBean.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyCollectionView extends BaseView {

    void queryCollection(List<MyCollectionBean> list);

    void onMemberBrowses(MemberLoveBean memberLoveBean);
}
