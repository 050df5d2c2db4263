/*
 * Shows a shopping cart list on the fragment_shop_cart layout. initUI fills a list with three
 * empty Beans, hands it to a MyCartAdapter on the rv_shoppingcart recycler view with a vertical
 * linear layout, and sets the pull-to-refresh color. A ShopCartPresenter is created from the app
 * object, but initData and the view callbacks are empty, so the rows come only from the
 * placeholder list.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;
import com.live.tv.bean.Bean;
import com.live.tv.mvp.adapter.mine.MyCartAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.ShopCartPresenter;
import com.live.tv.mvp.view.mine.IShopCartView;

import java.util.ArrayList;
import java.util.List;

public  class CarHomeFragment extends BaseFragment<IShopCartView, ShopCartPresenter> implements IShopCartView {
    @BindView(R.id.rv_shoppingcart)
    EasyRecyclerView rv_shoppingcart;
    private MyCartAdapter adapter;
    private List<Bean> list;

    public static CarHomeFragment newInstance() {
        Bundle args = new Bundle();
        CarHomeFragment fragment = new CarHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    public void initUI() {
        list = new ArrayList<>();
        // Three placeholder Beans give the adapter three rows to draw.
        for (int i = 0; i < 3; i++) {
            list.add(new Bean());
        }
        adapter = new MyCartAdapter(context, list);
        rv_shoppingcart.setAdapter(adapter);
        rv_shoppingcart.setLayoutManager(new LinearLayoutManager(context));
        //设置下拉刷新的颜色
        rv_shoppingcart.setRefreshingColorResources(R.color.colorPrimary);
    }

    @Override
    public void initData() {

    }

    @Override
    public ShopCartPresenter createPresenter() {
        return new ShopCartPresenter(getApp());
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
