/*
 * Shows orders awaiting confirmation, one card per ConfirmOrder, headed by the agency title. Each
 * bind wraps the order's School in a one-element list for a nested CommonAdapter, which renders
 * the school title and image, then the purchase type, amount and price. The price comes from the
 * agency's price list, selected by type, and the order's zftype decides which price is shown.
 */
package com.live.tv.mvp.adapter.school;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrder;
import com.live.tv.bean.School;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderListAdapter extends RecyclerArrayAdapter<ConfirmOrder> {


    public ConfirmOrderListAdapter(Context context, List<ConfirmOrder> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<ConfirmOrder> {
        private RecyclerView goods_list = $(R.id.goods_list);
        private ImageView iv_shop_img = $(R.id.iv_shop_img);
        private TextView tv_shop_name = $(R.id.tv_shop_name);
        private ImageView iv_shop_check = $(R.id.iv_shop_check);


        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_confirm_order_list);
            // The layout manager is set once per holder; each bind only swaps the nested adapter.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        @Override
        public void setData(ConfirmOrder data) {
            super.setData(data);
            // getSchool and getAgency must both be non-null for the bind to succeed.
            tv_shop_name.setText(data.getSchool().getAgency().getTitle());
            List<School> list = new ArrayList<>();
            list.add(data.getSchool());
            goods_list.setAdapter(new CommonAdapter<School>(getContext(), R.layout.item_confirm_order, list) {
                @Override
                protected void convert(final ViewHolder holder, School bean, int position) {
                    holder.setText(R.id.name, bean.getTitle());
                    ImageView bc = holder.getView(R.id.bx);
                    Glide.with(ListBeanViewHolder.this.getContext())
                            .load("http://cms.school-app.example" + bean.getPath())
                            .placeholder(R.mipmap.zwt_f)
                            .into(bc);

                    // type 1 is the hourly price, type 2 the package price
                    String tc = "";
                    String jg = "";
                    // Every price entry is scanned, so if two entries share a type the last one
                    // wins, and a type with no entry leaves its string empty. Example: prices
                    // [type 1 at 50, type 2 at 300] give jg "50" and tc "300".
                    for (int i = 0; i < data.getSchool().getAgency().getPrices().size(); i++) {
                        if (data.getSchool().getAgency().getPrices().get(i).getType() == 1) {
                            jg = "" + data.getSchool().getAgency().getPrices().get(i).getPrice();
                        } else if (data.getSchool().getAgency().getPrices().get(i).getType() == 2) {
                            tc = "" + data.getSchool().getAgency().getPrices().get(i).getPrice();
                        }
                    }


                    // A zftype of "0" is a purchase by hours: with num 3 and jg "50", the rows
                    // show 3 hours and ¥50 per hour. Any other value, null included, is treated as
                    // a package, shows an empty amount row and shows the package price.
                    if ("0".equals(data.getZftype())) {
                        holder.setText(R.id.paytype, "购买方式：时长");
                        holder.setText(R.id.payNum, "购买时长：" + data.getNum() + "小时");
                        holder.setText(R.id.price, "价格：¥".concat(jg).concat("/小时"));
                    } else {
                        holder.setText(R.id.paytype, "购买方式：套餐");
                        holder.setText(R.id.payNum, "");
                        holder.setText(R.id.price, "价格：¥".concat(tc));
                    }
                }
            });
        }
    }
}
