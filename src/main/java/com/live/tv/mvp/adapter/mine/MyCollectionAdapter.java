/*
 * Adapter for the member's collection list, where every row uses one ViewHolder type bound to
 * item_collection. setData loads the image from a fixed host prefix plus the item's path, showing
 * a placeholder until it loads. It then sets the title and turns the two-digit type code into a
 * label. Any other code, or null, leaves the label empty.
 */
package com.live.tv.mvp.adapter.mine;

// Rows of the member's collections (item_collection).

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.MyCollectionBean;

/**
 * Shows each collected item's image, title and kind (资讯, 公开课, 试听课 or 学校 by type code).
 */
public class MyCollectionAdapter extends RecyclerArrayAdapter<MyCollectionBean> {

    public MyCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<MyCollectionBean> {
        private ImageView img;
        private TextView title;
        private TextView type;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collection);
            img = $(R.id.collection_img);
            title = $(R.id.collection_title);
            type = $(R.id.collection_type);
        }

        @Override
        public void setData(MyCollectionBean data) {
            Glide.with(getContext())
                    .load("http://cms.school-app.example" + data.getPath())
                    .placeholder(R.mipmap.zwt_c)
                    .into(img);
            title.setText(data.getTitle());
            // kind starts empty so that an unknown code also clears the label a recycled row
            // showed before.
            String kind = "";
            if ("01".equals(data.getType())) {
                kind = "资讯";
            } else if ("02".equals(data.getType())) {
                kind = "公开课";
            } else if ("03".equals(data.getType())) {
                kind = "试听课";
            } else if ("04".equals(data.getType())) {
                kind = "学校";
            }
            type.setText(kind);
        }
    }
}
