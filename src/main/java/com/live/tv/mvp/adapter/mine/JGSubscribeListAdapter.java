/*
 * Lists reservation orders for an agency, and each order can be refused or accepted. The adapter
 * starts with no items, so orders are added later through RecyclerArrayAdapter's add methods. Each
 * row shows the agency name and a status label, plus a nested list that holds only that order's
 * detail row. Taps on tv_one and tv_two are passed to the shared onClickListener as refused and
 * accepted. If the listener is null, the tap is ignored.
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

public class JGSubscribeListAdapter extends RecyclerArrayAdapter<reservationOrder> {
    public JGSubscribeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on, but the holder always inflates item_jg_sub_list.
        return new MallGoodsHolder(parent, viewType);
    }

    /**
     * Looks up its views and sets the nested list's layout manager once. setData then writes the
     * status, the button opacity and a new detail adapter on each bind.
     */
    public class MallGoodsHolder extends BaseViewHolder<reservationOrder> {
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

        public MallGoodsHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, R.layout.item_jg_sub_list);
            goods_list = $(R.id.goods_list);
            order_state = $(R.id.tv_state);
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            tv_one = $(R.id.tv_one);
            tv_two = $(R.id.tv_two);
            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);

        }

        @Override
        public void setData(final reservationOrder order) {


            tv_shop_name.setText(order.getAgencyName());
            // The status codes map to labels: 0 pending, 1 succeeded, 2 refused, 99 expired. For 1
            // and 99 both buttons are dimmed to half opacity, and for 0 and 2 they are fully
            // opaque. Any other code leaves the label and opacity the recycled row already had.
            switch (order.getStatus()) {
                case 0:
                    order_state.setText("预约中");
                    tv_two.setAlpha(1.0f);
                    tv_one.setAlpha(1.0f);
                    break;
                case 1:
                    order_state.setText("已成功");
                    tv_two.setAlpha(0.5f);
                    tv_one.setAlpha(0.5f);
                    break;
                case 2:
                    order_state.setText("已拒绝");
                    tv_two.setAlpha(1.0f);
                    tv_one.setAlpha(1.0f);
                    break;
                case 99:
                    order_state.setText("已失效");
                    tv_two.setAlpha(0.5f);
                    tv_one.setAlpha(0.5f);

                    break;
            }

            // The nested adapter needs a list, so this order is wrapped alone and renders one
            // detail row.
            List<reservationOrder> list = new ArrayList<>();
            list.add(order);

            // The handlers capture this bind's order, so the listener gets the order object
            // itself, not a position. They are installed whatever the status is, and the dimming
            // changes only the look.
            tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.refused(order);
                    }
                }
            });
            tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.accept(order);
                    }
                }
            });

            goods_list.setAdapter(new CommonAdapter<reservationOrder>(getContext(), R.layout.item_my_sub, list) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, reservationOrder bean, int position) {



                    // startTime is shown as the reservation date and endTime as the specific time,
                    // each after its own label.
                    holder.setText(R.id.YYtime, "预约日期: " + bean.getStartTime());
                    holder.setText(R.id.stime, "具体时间: "+bean.getEndTime());
                    holder.setText(R.id.name,bean.getTitle());

                    // The detail image URL is a fixed CMS host followed by imgUrl. No placeholder
                    // or error image is set.
                    Glide.with(getContext())
                            .load("http://cms.edu-portal.example" + bean.getImgUrl())
                            .into((ImageView) holder.getView(R.id.bx));


                }
            });
        }
    }

    /**
     * One listener shared by every row of this adapter. It is null until setOnClickListener is
     * called.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The host implements both decisions for a single reservation order.
     */
    public interface onClickListener {
        void refused(reservationOrder order);

        void accept(reservationOrder order);

    }


}
