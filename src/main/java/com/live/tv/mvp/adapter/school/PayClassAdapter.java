/*
 * Lists courses with image, title, description, teacher and a count of trial listeners. A course
 * whose isListen is "1" is shown at full opacity with the count visible. Any other value, null
 * included, dims the whole row to half and hides the count while keeping its space. The adapter
 * only binds data; nothing here handles clicks.
 */
package com.live.tv.mvp.adapter.school;

import android.content.Context;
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
import com.live.tv.bean.Class;

import java.util.List;

public class PayClassAdapter extends RecyclerArrayAdapter<Class.RecordsBean> {

    public PayClassAdapter(Context context, List<Class.RecordsBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<Class.RecordsBean> {
        private TextView tv_name = $(R.id.tv_name);
        private ImageView img = $(R.id.img);
        private TextView tv_price_tittle = $(R.id.tv_price_tittle);
        private TextView ks = $(R.id.ks);
        private TextView rs = $(R.id.rs);
        private ConstraintLayout constraint = $(R.id.constraint);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_class_pay);
        }

        @Override
        public void setData(Class.RecordsBean course) {
            Log.i("ViewHolder", "position" + getDataPosition());

            // The course's relative image path is appended to a fixed prefix, and a placeholder
            // shows while the image loads.
            Glide.with(getContext())
                    .load("http://cms.school-app.example" + course.getPath())
                    .placeholder(R.mipmap.zwt_c)
                    .into(img);
            tv_name.setText(course.getTitle());
            tv_price_tittle.setText(course.getDescription());
            ks.setText(course.getTeacher());
            // getSee_num is concatenated as is, followed by the trial-listener label.
            rs.setText(course.getSee_num() + "人试听");
            // Both branches set the alpha and the visibility, so a recycled holder never keeps the
            // previous course's state.
            if ("1".equals(course.getIsListen())) {
                constraint.setAlpha(1);
                rs.setVisibility(View.VISIBLE);
            } else {
                constraint.setAlpha(0.5f);
                rs.setVisibility(View.INVISIBLE);
            }

        }
    }
}
