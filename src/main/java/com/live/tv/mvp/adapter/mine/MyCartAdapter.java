/*
 * Builds shopping-cart rows, each with a store header and a nested goods list. The outer adapter
 * creates one ListBeanViewHolder per Bean. setData does not take the nested rows from the bound
 * item: each time, it fills the inner list with two new Bean objects and an item_my_cart row for
 * each.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCartAdapter extends RecyclerArrayAdapter<Bean> {

    public MyCartAdapter(Context context, List<Bean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, whatever the viewType.
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<Bean> {
        private RecyclerView goods_list;
        private ImageView iv_shop_img;
        private TextView tv_shop_name;
        private ImageView iv_shop_check;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cart_goods);
            goods_list = $(R.id.goods_list);
            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);
            iv_shop_check = $(R.id.iv_shop_check);


            // The inner list's layout manager is set once here because the holder is reused, while
            // setData replaces only its adapter.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
        }


        @Override
        public void setData(Bean data) {
            // The base setData runs first, and then the nested list is rebuilt.
            super.setData(data);

            // Two new Bean objects are built here, so each cart row always shows exactly two inner
            // rows, whatever the outer Bean holds.
            List<Bean> list = new ArrayList<>();
            list.add(new Bean());
            list.add(new Bean());


            // convert has an empty body, so each inner row shows the item_my_cart layout as
            // inflated.
            goods_list.setAdapter(new CommonAdapter<Bean>(getContext(), R.layout.item_my_cart, list) {
                    @Override
                    protected void convert(ViewHolder holder, Bean bean, int position) {


                    }
                });
        }
    }
}
