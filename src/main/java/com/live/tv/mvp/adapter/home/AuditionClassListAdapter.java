/*
 * Shows trial-lesson records (OpenClass.RecordsBean) as item_home_stk cards, each with a cover,
 * title, teacher, description and learner count. Every card carries the fixed label 试听课. Tapping a
 * card opens VideoDetailActivity for that record. The intent passes the record id as a string and
 * courseType "2".
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.OpenClass;
import com.live.tv.mvp.activity.VideoDetailActivity;

import java.util.List;

/**
 * 试听课列表
 */
public class AuditionClassListAdapter extends RecyclerArrayAdapter<OpenClass.RecordsBean> {

    public AuditionClassListAdapter(Context context, List<OpenClass.RecordsBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<OpenClass.RecordsBean> {

        TextView type;
        TextView tv_name;
        ImageView img;
        /**
         * The whole card container receives the tap, not just the title or image.
         */
        ConstraintLayout bx;
        TextView tv_format;
        TextView tv_price_tittle;
        TextView tv_see_num;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_stk);

            type = $(R.id.type);
            tv_name = $(R.id.tv_name);
            img = $(R.id.img);
            bx = $(R.id.constraint);
            tv_format = $(R.id.tv_format);
            tv_price_tittle = $(R.id.tv_price_tittle);
            tv_see_num=$(R.id.tv_see_num);

        }


        @Override
        public void setData(OpenClass.RecordsBean course) {

            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());

            type.setText("试听课");

            // The record's path is appended to a fixed image host, and zwt_c is shown while the
            // image loads.
            Glide.with(getContext())
                    .load("http://images.example-edu.example" + course.getPath())
                    .placeholder(R.mipmap.zwt_c)
                    .into(img);
            // A new listener is set on each bind, and it captures the bound record. A recycled
            // card therefore always opens the record it currently shows.
            bx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), VideoDetailActivity.class);

                    // String concatenation turns the numeric id into text, so id 15 is sent as
                    // "15".
                    intent.putExtra("courseId", ""+course.getId());
                    // This value is the same for every record in this list.
                    intent.putExtra("courseType", "2");
                    getContext().startActivity(intent);
                }
            });
            tv_name.setText(course.getTitle());
            tv_format.setText(course.getTeacher());

            // The course description fills the price slot of the shared card layout.
            tv_price_tittle.setText(course.getDescription());
            // A learner count of 8 shows as "8人在学习".
            tv_see_num.setText(course.getSee_num()+"人在学习");
        }
    }
}
