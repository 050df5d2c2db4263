/*
 * View contract that receives a list of ClassBalance entries through onClassBalance.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.ClassBalance;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyAccountView extends BaseView {
    void onClassBalance(List<ClassBalance> classBalance);
}
