/*
 * Shows a list of JG orders on the base_list layout. initUI gives the recycler view a vertical
 * linear layout and a MyJGOrderListAdapter over a list holding one empty Bean, so a single row is
 * drawn without any request. The state passed to newInstance is kept in a field, and a
 * JGOrderPresenter is created from the app object, but initData and the view callbacks do nothing.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;
import com.live.tv.bean.Bean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.MyJGOrderListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.JGOrderPresenter;
import com.live.tv.mvp.view.mine.IJGOrderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllJGOrderFragment extends BaseFragment<IJGOrderView, JGOrderPresenter> implements IJGOrderView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private MyJGOrderListAdapter adapter;
    List<Bean> myOrderListBean;
    private UserBean userBean;
    private String state;
    private Map<String, String> map = new HashMap<>();
    View loadMore;

    public static AllJGOrderFragment newInstance(String state) {
        Bundle args = new Bundle();
        AllJGOrderFragment fragment = new AllJGOrderFragment();
        // state is written straight to the field and not into the arguments Bundle, so it exists
        // only on this object.
        fragment.state = state;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @Override
    public void initUI() {
        myOrderListBean = new ArrayList<>();
        // The one placeholder Bean gives the adapter exactly one item to render.
        myOrderListBean.add(new Bean());
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyJGOrderListAdapter(getContext(), myOrderListBean);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public JGOrderPresenter createPresenter() {
        return new JGOrderPresenter(getApp());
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
