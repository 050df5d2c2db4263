/*
 * Shows reservation orders as cards with the agency name, a status label and two action views.
 * Each bind builds a fresh CommonAdapter for a nested RecyclerView from a one-element list holding
 * the same order, which renders its dates, title and image. Taps on tv_one and tv_two are
 * forwarded to the single listener set through setOnClickListener, as callPhone and delete; with
 * no listener set, the taps do nothing.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.reservationOrder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListAdapter extends RecyclerArrayAdapter<reservationOrder> {

    public SubscribeListAdapter(Context context, List<reservationOrder> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent, viewType);
    }

    public class MallGoodsHolder extends BaseViewHolder<reservationOrder> {
        /**
         * Field initializers run after the super constructor has inflated the layout and before
         * the constructor body, so these lookups find the views and goods_list is ready when the
         * body sets its layout manager.
         */
        private RecyclerView goods_list = $(R.id.goods_list);
        private TextView order_total_price;
        private TextView goods_num;
        private TextView order_state = $(R.id.tv_state);
        private TextView tv_fare;
        private TextView tv_one;
        private TextView tv_two;
        private TextView tv_three;
        private ImageView iv_shop_img;
        private TextView tv_shop_name;

        public MallGoodsHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, R.layout.item_my_sub_list);
            // The layout manager is set once per holder; only the nested adapter changes on each
            // bind.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            tv_one = $(R.id.tv_one);
            tv_two = $(R.id.tv_two);
            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);

        }

        @Override
        public void setData(reservationOrder order) {
            tv_shop_name.setText(order.getAgencyName());
            // Status 0 and 1 keep tv_two fully opaque, while 2 and 99 dim it to 0.6. A code that
            // matches no case changes neither the label nor the alpha, so the holder keeps what
            // the previously bound order left.
            switch (order.getStatus()) {
                case 0:
                    order_state.setText("预约中");
                    tv_two.setAlpha(1f);
                    break;
                case 1:
                    order_state.setText("已成功");
                    tv_two.setAlpha(1f);
                    break;
                case 2:
                    order_state.setText("已拒绝");
                    tv_two.setAlpha(0.6f);
                    break;
                case 99:
                    order_state.setText("已失效");
                    tv_two.setAlpha(0.6f);
                    break;
            }
            // The listener is replaced on every bind, so the captured order is always the one
            // currently shown. The null check lets the adapter run without a listener.
            tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onClickListener) {
                        onClickListener.callPhone(order);
                    }
                }
            });
            tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With only a default branch, delete is forwarded for every status, including
                    // the dimmed ones; the alpha is purely visual.
                    switch (order.getStatus()) {
                        default:
                            if (null != onClickListener) {
                                onClickListener.delete(order);
                            }
                            break;
                    }

                }
            });


            // Wrapping the single order in a list makes the nested adapter render exactly one row
            // for it.
            List<reservationOrder> list =new ArrayList<>();
            list.add(order);
            goods_list.setAdapter(new CommonAdapter<reservationOrder>(getContext(), R.layout.item_my_sub, list) {
                @Override
                protected void convert(final ViewHolder holder, reservationOrder bean, int position) {
                    // YYtime shows getStartTime and stime shows getEndTime, each after a fixed
                    // label.
                    holder.setText(R.id.YYtime,"预约日期: " + bean.getStartTime());
                    holder.setText(R.id.stime,"具体时间: " + bean.getEndTime());
                    holder.setText(R.id.name,bean.getTitle());
                    ImageView bx = holder.getView(R.id.bx);
                    // The bean's relative image path is appended to a fixed prefix, and the outer
                    // holder's context is used for loading.
                    Glide.with(MallGoodsHolder.this.getContext())
                            .load("http://cms.school-app.example" + bean.getImgUrl())
                            .into(bx);


                }
            });
        }
    }


    /**
     * One listener shared by every holder; it is null until setOnClickListener is called.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(SubscribeListAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Both callbacks receive the order bound at the time of the tap: callPhone from tv_one and
     * delete from tv_two.
     */
    public interface onClickListener {
        void callPhone(reservationOrder order);

        void delete(reservationOrder order);

    }
}
