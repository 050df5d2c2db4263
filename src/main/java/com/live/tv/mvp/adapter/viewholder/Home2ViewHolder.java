/*
 * Renders a home-page section of nearby schools: a title, a more link, and a vertical list showing
 * each school's logo, name, address and distance. Tapping the more link passes the section's type
 * to the onMoreClickListener given to the constructor, if there is one. Tapping a school opens
 * ContentActivity on SCHOOL_INFO with the school's id as agencyId. The list adapter is rebuilt
 * from the section's data on every bind.
 */
package com.live.tv.mvp.adapter.viewholder;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.live.tv.R;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeInit;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.adapter.home.HomeClassAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class Home2ViewHolder extends BaseViewHolder<HomeClassBean> {

    private TextView title;
    private TextView more;
    private RecyclerView recyclerView;
    private HomeClassAdapter.onMoreClickListener onMoreListener;

    public Home2ViewHolder(ViewGroup parent, HomeClassAdapter.onMoreClickListener onMoreListener) {
        super(parent, R.layout.item_home2);
        this.onMoreListener = onMoreListener;
        title = $(R.id.title);
        more = $(R.id.more);
        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(HomeClassBean data) {
        title.setText(data.getName());
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; when it is null, the more link does nothing.
                if (onMoreListener != null) {
                    onMoreListener.type(data.getType());
                }
            }
        });
        // Unchecked cast: the section's data must be a list of NearSchoolListBean.
        List<HomeInit.NearSchoolListBean> list = (List<HomeInit.NearSchoolListBean>) data.getData();
        recyclerView.setAdapter(new CommonAdapter<HomeInit.NearSchoolListBean>(getContext(), R.layout.item_home2_item, list) {
            @Override
            protected void convert(ViewHolder holder, HomeInit.NearSchoolListBean bean, int position) {
                ImageView img = holder.getView(R.id.img);
                // The logo path is appended to the fixed host with nothing in between.
                Glide.with(getContext()).load("http://agency.example" + bean.getLogo()).placeholder(R.drawable.zwt_st).into(img);
                ConstraintLayout bx = holder.getView(R.id.constraint);
                bx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ContentActivity.class);
                        intent.putExtra("agencyId", bean.getId() + "");
                        intent.putExtra(ContentActivity.KEY_FRAGMENT, ContentActivity.SCHOOL_INFO);
                        getContext().startActivity(intent);
                    }
                });
                TextView name = holder.getView(R.id.name);
                name.setText(bean.getTitle());
                TextView addressinfo = holder.getView(R.id.addressinfo);
                addressinfo.setText(bean.getAddress());
                TextView distance = holder.getView(R.id.distance);
                // An empty or null distance hides the label with INVISIBLE, which keeps its space
                // in the row. A non-empty value must parse as a double, or parseDouble throws
                // NumberFormatException.
                if (TextUtils.isEmpty(bean.getDistance())) {
                    distance.setVisibility(View.INVISIBLE);
                } else {
                    distance.setVisibility(View.VISIBLE);
                    double distances = Double.parseDouble(bean.getDistance());
                    // Distances under 1000 are shown in metres and the rest in kilometres, both as
                    // raw doubles: "850" gives "距离 850.0m", "2500" gives "距离 2.5km" and "1234"
                    // gives "距离 1.234km".
                    if (distances < 1000) {
                        distance.setText("距离 " + distances + "m");
                    } else {
                        distances /= 1000;
                        distance.setText("距离 " + distances + "km");
                    }
                }
            }
        });
    }
}
