/*
 * Renders one home-page section as a title above a horizontal list of class images. Tapping an
 * image opens ContentActivity with KEY_FRAGMENT set to CLASS_TYPE, passing that class's title and
 * id. The nested list's layout, spacing and scroll behaviour are set once in the constructor, and
 * setData gives it a new adapter each time the section is bound.
 */
package com.live.tv.mvp.adapter.viewholder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.live.tv.R;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeInit;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class Home1ViewHolder extends BaseViewHolder<HomeClassBean> {

    private TextView title;
    private RecyclerView recyclerView;

    public Home1ViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home1);
        title = $(R.id.title);
        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off for the inner list. The 8 dp spacing decoration is added
        // here once, because addItemDecoration in setData would stack another decoration on every
        // bind.
        recyclerView.setNestedScrollingEnabled(false);
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(getContext(), 8));
        recyclerView.addItemDecoration(spaceDecoration);
    }

    @Override
    public void setData(HomeClassBean data) {
        title.setText(data.getName());
        // data.getData() is cast without a check, so this holder must only be given sections whose
        // data is a list of ClassListBean.
        List<HomeInit.ClassListBean> list = (List<HomeInit.ClassListBean>) data.getData();
        recyclerView.setAdapter(new CommonAdapter<HomeInit.ClassListBean>(getContext(), R.layout.item_home1_item, list) {
            @Override
            protected void convert(ViewHolder holder, HomeInit.ClassListBean bean, int position) {
                ImageView bx = holder.getView(R.id.bx);
                Glide.with(getContext()).load("http://images.example" + bean.getPath()).placeholder(R.mipmap.zwt_f).into(bx);
                bx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The class id is passed as a String, made by concatenating the numeric id
                        // with an empty string.
                        Intent intent = new Intent(getContext(), ContentActivity.class);
                        intent.putExtra(ContentActivity.KEY_FRAGMENT, ContentActivity.CLASS_TYPE);
                        intent.putExtra("classname", bean.getTitle());
                        intent.putExtra("classId", bean.getId() + "");
                        getContext().startActivity(intent);
                    }
                });
            }
        });
    }
}
