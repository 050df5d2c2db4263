/*
 * Renders a home-page section of open classes: a title, a more link, and a vertical list of
 * courses from the section's data. Each row shows the course image, title, teacher, description
 * and viewer count. Tapping a row opens VideoDetailActivity with the course id and course type
 * "1". The more link hands the section's type to the optional onMoreClickListener, and the list
 * adapter is recreated whenever the section is bound.
 */
package com.live.tv.mvp.adapter.viewholder;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.live.tv.R;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeInit;
import com.live.tv.mvp.activity.VideoDetailActivity;
import com.live.tv.mvp.adapter.home.HomeClassAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class Home3ViewHolder extends BaseViewHolder<HomeClassBean> {

    private TextView title;
    private TextView more;
    private RecyclerView recyclerView;
    private HomeClassAdapter.onMoreClickListener onMoreListener;

    public Home3ViewHolder(ViewGroup parent, HomeClassAdapter.onMoreClickListener onMoreListener) {
        super(parent, R.layout.item_home3);
        this.onMoreListener = onMoreListener;
        title = $(R.id.title);
        more = $(R.id.more);
        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the list does not handle nested scroll itself and
        // moves with the outer page.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(HomeClassBean data) {
        title.setText(data.getName());
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreListener != null) {
                    onMoreListener.type(data.getType());
                }
            }
        });
        // The section's data is cast without a check to a list of OpenClassListBean, so this
        // holder must only get sections holding that type.
        recyclerView.setAdapter(new CommonAdapter<HomeInit.OpenClassListBean>(getContext(), R.layout.item_home_gkk, (List<HomeInit.OpenClassListBean>) data.getData()) {
            @Override
            protected void convert(ViewHolder holder, HomeInit.OpenClassListBean bean, int position) {
                TextView type = holder.getView(R.id.type);
                // Every row's type label shows the section name from the outer data, not a field
                // of the course.
                type.setText(data.getName());
                ImageView img = holder.getView(R.id.img);
                //Glide 加载图片简单用法
                Glide.with(getContext()).load("http://images.example" + bean.getPath()).placeholder(R.mipmap.zwt_c).into(img);
                ConstraintLayout bx = holder.getView(R.id.constraint);
                bx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From this holder courseType is always "1", and courseId is the numeric
                        // id turned into a String.
                        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                        intent.putExtra("courseId", bean.getId() + "");
                        intent.putExtra("courseType", "1");
                        getContext().startActivity(intent);
                    }
                });
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(bean.getTitle());
                TextView tv_format = holder.getView(R.id.tv_format);
                tv_format.setText(bean.getTeacher());
                TextView tv_price_tittle = holder.getView(R.id.tv_price_tittle);
                tv_price_tittle.setText(bean.getDescription());
                // see_num is concatenated as it is, so 120 gives "120人在学习".
                holder.setText(R.id.tv_see_num, bean.getSee_num() + "人在学习");
            }
        });
    }
}
