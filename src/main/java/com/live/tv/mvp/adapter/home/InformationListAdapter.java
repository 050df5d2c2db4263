/*
 * Shows NewsBean.RecordsBean items as news rows, each with an illustration, a title, a creation
 * time and a click count. The illustration path is appended to a fixed image host, with zwt_zx as
 * the placeholder. The list is passed in through the constructor.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.NewsBean;

import java.util.List;

/**
 * 资讯列表
 */
public class InformationListAdapter extends RecyclerArrayAdapter<NewsBean.RecordsBean> {

    public InformationListAdapter(Context context, List<NewsBean.RecordsBean> listBeanList) {
        super(context, listBeanList);
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<NewsBean.RecordsBean> {

        ImageView img;
        TextView tv_name;
        TextView time;
        TextView watch;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_information);


            img = $(R.id.img);
            tv_name = $(R.id.tv_name);
            time = $(R.id.time);
            watch = $(R.id.watch);


        }


        @Override
        public void setData(NewsBean.RecordsBean news) {

            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());

            // zwt_zx fills the image slot until the illustration finishes loading.
            Glide.with(getContext())
                    .load("http://images.example-edu.example" + news.getIllustration())
                    .placeholder(R.drawable.zwt_zx)
                    .into(img);
                tv_name.setText(news.getTitle());



            // The creation time is shown exactly as the bean returns it, with no formatting.
            time.setText(news.getCreateTime());

            // Concatenating with "" turns the count into text. Passing a bare int to setText would
            // make Android look it up as a string resource id.
            watch.setText(""+news.getClickCount());


        }
    }
}
