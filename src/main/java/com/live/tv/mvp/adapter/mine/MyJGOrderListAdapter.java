/*
 * Builds agency order rows, each holding a nested list of order lines. The outer adapter makes one
 * MallGoodsHolder per Bean. The holder finds its views and sets the nested layout manager once in
 * the constructor, and setData only swaps in a new inner adapter. The nested content does not
 * depend on the bound Bean.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.annotation.LayoutRes;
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

public class MyJGOrderListAdapter extends RecyclerArrayAdapter<Bean> {
    public MyJGOrderListAdapter(Context context, List<Bean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed as the holder's second argument.
        return new MyJGOrderListAdapter.MallGoodsHolder(parent, viewType);
    }

    public class MallGoodsHolder extends BaseViewHolder<Bean> {
        private RecyclerView goods_list;
        private TextView order_state;
        private TextView goods_num;
        private TextView order_total_price;
        private TextView tv_fare;

        private TextView tv_one;
        private TextView tv_two;
        private TextView tv_three;

        private ImageView iv_shop_img;
        private TextView tv_shop_name;

        /**
         * The layout is fixed to item_jg_order_list. The int that OnCreateViewHolder passes in
         * does not choose it.
         */
        public MallGoodsHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, R.layout.item_jg_order_list);
            goods_list = $(R.id.goods_list);
            order_state = $(R.id.tv_state);
            goods_num = $(R.id.tv_goods_num);
            order_total_price = $(R.id.tv_total_price);
            // The layout manager goes on once in the constructor because this RecyclerView is
            // reused for every bound item, and setData only replaces its adapter.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);

        }

        @Override
        public void setData(Bean data) {

            // Every bind builds a new nested adapter over two new Bean items, independent of
            // data. Each item shows one item_confirm_order row with nothing bound.
            List<Bean> list = new ArrayList<>();
            // The loop bound of 2 sets the inner row count, so every order row has two lines.
            for (int i = 0; i < 2; i++) {
                list.add(new Bean());
            }
            goods_list.setAdapter(new CommonAdapter<Bean>(getContext(), R.layout.item_confirm_order, list) {
                @Override
                protected void convert(ViewHolder holder, Bean bean, int position) {

                }
            });
        }
    }
}
