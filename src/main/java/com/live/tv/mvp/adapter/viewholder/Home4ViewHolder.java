/*
 * Binds one home-page section: a title, a "more" link and a nested vertical list of course items
 * built from the section's data. The constructor inflates the row and sets up the inner list once.
 * Each later `setData` call replaces both the click handler and the inner adapter, so a recycled
 * holder never keeps the previous section's items. Tapping "more" passes the section's type to the
 * listener the owning adapter supplied. Tapping an item opens `VideoDetailActivity` for that
 * course.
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

public class Home4ViewHolder extends BaseViewHolder<HomeClassBean> {

    private TextView title;
    private TextView more;
    private RecyclerView recyclerView;
    private HomeClassAdapter.onMoreClickListener onMoreListener;

    public Home4ViewHolder(ViewGroup parent, HomeClassAdapter.onMoreClickListener onMoreListener) {
        super(parent, R.layout.item_home4);
        this.onMoreListener = onMoreListener;
        title = $(R.id.title);
        more = $(R.id.more);
        recyclerView=$(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the inner list moves with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(final HomeClassBean data) {
        title.setText(data.getName());
        // The handler is set again on every bind so it uses this bind's `data`. With a null
        // listener the tap does nothing.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreListener != null) {
                    onMoreListener.type(data.getType());
                }
            }
        });
        // The raw `List` cast is unchecked, so the section's data must hold `TrialLessonListBean`
        // elements or `convert` fails when it reads them.
        recyclerView.setAdapter(new CommonAdapter<HomeInit.TrialLessonListBean>(getContext(),R.layout.item_home_gkk,(List) data.getData()) {
            @Override
            protected void convert(ViewHolder holder, final HomeInit.TrialLessonListBean bean, int position) {
                TextView type=holder.getView(R.id.type);
                // Every item's type label shows the section name, not a value taken from the item.
                type.setText(data.getName());

                ImageView img=holder.getView(R.id.img);
                // The image URL is the fixed host prefix plus the item's relative path. The
                // placeholder shows until the load finishes or if it fails.
                Glide.with(getContext())
                        .load("http://cms.example"+bean.getPath())
                        .placeholder(R.mipmap.zwt_c)
                        .into(img);
                ConstraintLayout bx=holder.getView(R.id.constraint);
                bx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getContext(), VideoDetailActivity.class);
                        // The detail screen gets the course id as a string and a fixed
                        // `courseType` of "2" for every item in this list.
                        intent.putExtra("courseId",""+bean.getId());
                        intent.putExtra("courseType","2");
                        getContext().startActivity(intent);
                    }
                });

                TextView tv_name=holder.getView(R.id.tv_name);
                tv_name.setText(bean.getTitle());
                TextView tv_format=holder.getView(R.id.tv_format);
                tv_format.setText(bean.getSubject_name()+" | "+bean.getTeacher());
                TextView tv_price_tittle=holder.getView(R.id.tv_price_tittle);
                tv_price_tittle.setText(bean.getDescription());
                // The learner count is followed by a fixed text suffix.
                holder.setText(R.id.tv_see_num,bean.getSee_num()+"人在学习");
            }
        });
    }

}
