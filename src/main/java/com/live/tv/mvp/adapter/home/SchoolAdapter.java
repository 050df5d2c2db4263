/*
 * Shows nearby class entries as rows with a cover image, the title in the logo view and the
 * summary in the tv_name view. ViewHolder looks up its views once, and setData fills them on each
 * bind.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.nearbyClassInfo;

import java.util.List;

public class SchoolAdapter extends RecyclerArrayAdapter<nearbyClassInfo.ClassBean> {

    public SchoolAdapter(Context context, List<nearbyClassInfo.ClassBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every row.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<nearbyClassInfo.ClassBean> {

         TextView logo;
         ImageView img;
         TextView tv_name;
         TextView tv_format;
         TextView tv_price;
        TextView jg;
         TextView tv_price_tittle;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_school_info);

            logo = $(R.id.logo);
            img = $(R.id.img);
            tv_name = $(R.id.tv_name);
            tv_format = $(R.id.tv_format);
            tv_price = $(R.id.tv_price);
            jg = $(R.id.jg);
            tv_price_tittle = $(R.id.tv_price_tittle);
        }

        @Override
        public void setData(final nearbyClassInfo.ClassBean classBean) {
            Log.i("ViewHolder", "position" + getDataPosition());

            // DiskCacheStrategy.ALL keeps both the downloaded image and the resized result on
            // disk, so scrolling back to a row does not fetch the image again. The URL is a fixed
            // CMS host followed by the bean's path.
            Glide.with(getContext()).load("http://cms.edu-portal.example" + classBean.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zwt_f)
                    .into(img);

            // The title goes into the view with id logo, and the summary goes into tv_name below.
            logo.setText(classBean.getTitle());
            // These two labels are set to empty text on every bind, so a recycled row never shows
            // text left over from an earlier item.
            tv_format.setText("");

            jg.setText("");

            tv_name.setText(classBean.getSummary());
        }
    }
}
