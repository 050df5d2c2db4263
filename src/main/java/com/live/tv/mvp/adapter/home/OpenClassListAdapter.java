/*
 * Shows open-class course records as cards and opens the course detail screen when a card is
 * tapped. Each ViewHolder inflates item_home_gkk, and setData fills the labels, loads the cover
 * image and installs the tap handler that builds the Intent.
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

public class OpenClassListAdapter extends RecyclerArrayAdapter<OpenClass.RecordsBean> {


    public OpenClassListAdapter(Context context, List<OpenClass.RecordsBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, whatever the viewType.
        return new OpenClassListAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<OpenClass.RecordsBean> {
        TextView type;
        TextView tv_name;
        ImageView img;
        ConstraintLayout bx;
        TextView tv_format;
        TextView tv_price_tittle;
        TextView tv_see_num;
        TextView price_type;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_gkk);
            type = $(R.id.type);
            tv_name = $(R.id.tv_name);
            img = $(R.id.img);
            bx = $(R.id.constraint);
            tv_format = $(R.id.tv_format);

            tv_price_tittle = $(R.id.tv_price_tittle);
            tv_see_num = $(R.id.tv_see_num);
            price_type = $(R.id.price_type);
        }

        @Override
        public void setData(final OpenClass.RecordsBean course) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // Every row in this adapter is an open class, so the type label is a fixed string.
            type.setText("公开课");
            // The cover URL is a fixed CMS host followed by the record's path. The placeholder is
            // shown until Glide finishes loading.
            Glide.with(getContext()).load("http://cms.edu-portal.example" + course.getPath())
                    .placeholder(R.mipmap.zwt_c)
                    .into(img);
            // The handler captures this row's course, so a recycled holder gets a new handler for
            // its new item on each bind.
            bx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ViewHolder.this.getContext(), VideoDetailActivity.class);
                    // courseId is sent as a String, built by concatenating the numeric id with "".
                    // courseType is always "1" for entries from this list.
                    intent.putExtra("courseId", "" + course.getId());
                    intent.putExtra("courseType", "1");
                    ViewHolder.this.getContext().startActivity(intent);
                }
            });
            tv_name.setText(course.getTitle());
            tv_format.setText(course.getTeacher());
            tv_price_tittle.setText(course.getDescription());
            // Only an isFree of 1 shows the free label. Every other value, including 0, shows the
            // paid label.
            if (course.getIsFree()==1){
                price_type.setText("免费");
            }else{
                price_type.setText("付费");
            }

            // The viewer count is followed by a learners suffix, so a see_num of 25 shows "25
            // 人在学习".
            tv_see_num.setText(course.getSee_num() + " 人在学习");
        }
    }
}
