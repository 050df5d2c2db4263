/*
 * Shows the details of one class type. The title comes from the classname argument, and initData
 * requests the subject info for classId, adding memberId and uuid when a user is stored.
 * onSubjectsInfo writes the returned School's title, summary, advantage and target into four text
 * views. The openClass button passes classId to BaseFragment's startSchoolClassPay with an empty
 * second argument. onError does nothing, so after a failure the views keep their layout text.
 */
package com.live.tv.mvp.fragment.home;

// A class type's name, introduction, advantages and audience.

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.bean.School;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.HomeClassTypePresenter;
import com.live.tv.mvp.view.home.IHomeClassTypeView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;

public class HomeClassTypeFragment extends BaseFragment<IHomeClassTypeView, HomeClassTypePresenter> implements IHomeClassTypeView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.openClass)
    TextView openClass;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.Classname)
    TextView Classname;
    @BindView(R.id.classinfo)
    TextView classinfo;
    @BindView(R.id.Classadvantage)
    TextView Classadvantage;
    @BindView(R.id.advantage)
    TextView advantage;
    @BindView(R.id.Classobject)
    TextView Classobject;
    @BindView(R.id.object)
    TextView object;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * Both strings go into the arguments, where initUI, initData and the openClass click read them
     * back. The fragment must therefore be built through this method.
     */
    public static HomeClassTypeFragment newInstance(String classname, String classId) {
        Bundle args = new Bundle();
        args.putString("classname", classname);
        args.putString("classId", classId);
        HomeClassTypeFragment fragment = new HomeClassTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_class_type;
    }

    @Override
    public void initUI() {
        tvTitle.setText(getArguments().getString("classname"));
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Without a signed-in user, only classId is sent.
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        map.put("classId", getArguments().getString("classId"));
        getPresenter().getSubjectsInfo(map);
    }

    @Override
    public HomeClassTypePresenter createPresenter() {
        return new HomeClassTypePresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.openClass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.openClass:
                startSchoolClassPay(getArguments().getString("classId"), "");
                break;
        }
    }

    @Override
    public void onSubjectsInfo(School msg) {
        // Only the four value views are set from the reply. Classadvantage and Classobject keep
        // their layout text.
        Classname.setText(msg.getTitle());
        classinfo.setText(msg.getSummary());
        advantage.setText(msg.getAdvantage());
        object.setText(msg.getTarget());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
