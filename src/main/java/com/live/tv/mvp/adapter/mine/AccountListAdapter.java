/*
 * Shows the user's class time balances. Each row has a cover image and title, the minutes
 * remaining and the minutes already studied, and all values come straight from the bound
 * ClassBalance.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ClassBalance;

import java.util.List;

public class AccountListAdapter extends RecyclerArrayAdapter<ClassBalance> {

    public AccountListAdapter(Context context, List<ClassBalance> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same holder, whatever the viewType.
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<ClassBalance> {
        private TextView name;
        private TextView endtime;
        private ImageView bx;
        private TextView alltime;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_account);

            name = $(R.id.name);
            endtime = $(R.id.endtime);
            bx = $(R.id.bx);
            alltime = $(R.id.alltime);

        }


        @Override
        public void setData(ClassBalance data) {
            // The base setData is called first, and then the row's own views are filled.
            super.setData(data);

            // The cover URL is a fixed CMS host followed by the item's path. R.drawable.zwt_st is
            // shown while it loads.
            Glide.with(getContext())
                    .load("http://cms.edu-portal.example" + data.getPath())
                    .placeholder(R.drawable.zwt_st)
                    .into(bx);

            name.setText(data.getTitle());
            // Both labels add a minutes suffix to the raw numbers. A balance of 30 shows
            // "剩余：30分钟", and end_balance is shown as the time already studied.
            endtime.setText("剩余：" + data.getBalance()+"分钟");
            alltime.setText("已学习："+ data.getEnd_balance()+"分钟");
        }
    }
}
