/*
 * Binds coupons into item_coupon_view rows for an easyrecyclerview list. Each holder finds its
 * views once with $ and, in setData, writes the amount, the spending threshold and the validity
 * range. It then shows or hides the agency icon from agencyType.
 */
package com.live.tv.mvp.fragment.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Coupon;

import java.util.List;

public class MyCouponListAdapter extends RecyclerArrayAdapter<Coupon> {

    public MyCouponListAdapter(Context context, List<Coupon> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponListHolder(parent);
    }

    public class CouponListHolder extends BaseViewHolder<Coupon> {
        /**
         * coupon_full_price and coupon_name are never looked up, so they stay null.
         */
        TextView price = $(R.id.price);
        TextView coupon_full_price;
        TextView coupon_name;
        TextView coupon_desc = $(R.id.coupon_desc);
        TextView time = $(R.id.time);
        ImageView agencyType = $(R.id.agencyType);

        public CouponListHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_view);
        }

        @Override
        public void setData(Coupon data) {
            super.setData(data);
            // Example: amount 10 and limit 100 show "¥10" and "订单满100元可用".
            price.setText("¥"+data.getAmount());
            coupon_desc.setText("订单满"+data.getLimitAmount()+"元可用");
            time.setText("有效期："+data.getStartTime() +" ~ "+data.getEndTime());

            // agencyType 2 shows the icon and 1 hides it. Any other value leaves the visibility a
            // reused holder had before.
            if (data.getAgencyType() == 2) {
                agencyType.setVisibility(View.VISIBLE);
            } else if (data.getAgencyType() == 1) {
                agencyType.setVisibility(View.GONE);
            }
        }
    }
}
