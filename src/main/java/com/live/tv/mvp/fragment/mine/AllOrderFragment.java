// Order tab page; rows as AllJGOrderFragment.
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;
import com.live.tv.bean.Bean;
import com.live.tv.mvp.adapter.mine.MyOrderListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.AllOrderPresenter;
import com.live.tv.mvp.view.mine.IAllOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Order tab page used by MineTabFragment for every kind its switch does not match, including
 * ORDER. initData sends no request, so the list holds only the rows set up in initUI.
 */
public class AllOrderFragment extends BaseFragment<IAllOrderView, AllOrderPresenter> implements IAllOrderView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private MyOrderListAdapter adapter;
    private String state;

    /**
     * The state is written to the field directly, while the Bundle passed as arguments is left
     * empty.
     */
    public static AllOrderFragment newInstance(String state) {
        Bundle args = new Bundle();
        AllOrderFragment fragment = new AllOrderFragment();
        fragment.state = state;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        // base_list is the shared layout that provides the recyclerView bound above.
        return R.layout.base_list;
    }

    @Override
    public void initUI() {
        List<Bean> myOrderListBean = new ArrayList<>();
        // The list is seeded with one default Bean, so the page shows a single row before anything
        // else happens.
        myOrderListBean.add(new Bean());
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyOrderListAdapter(getContext(), myOrderListBean);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public AllOrderPresenter createPresenter() {
        return new AllOrderPresenter(getApp());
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
