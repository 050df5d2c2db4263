/*
 * Shows nearAgency items as rows with a logo, a title, an address and a distance. The logo path is
 * appended to a fixed agency host. The distance string is parsed as metres and shown in m below
 * 1000, or in km from 1000 up. An empty distance hides that field while keeping its space.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.nearAgency;

import java.util.List;

/**
 * 附近机构
 */
public class NearbyClassListAdapter extends RecyclerArrayAdapter<nearAgency> {

    public NearbyClassListAdapter(Context context, List<nearAgency> listBeanList) {
        super(context, listBeanList);
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<nearAgency> {

        ImageView img;
        TextView name;
        TextView addressinfo;
        TextView distance;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home2_item);


            img = $(R.id.img);
            name = $(R.id.name);
            addressinfo = $(R.id.addressinfo);
            distance = $(R.id.distance);


        }


        @Override
        public void setData(nearAgency agency) {

            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());

            // zwt_st fills the logo slot while the image loads.
            Glide.with(getContext())
                    .load("http://agency.example-edu.example" + agency.getLogo())
                    .placeholder(R.drawable.zwt_st)
                    .into(img);
                name.setText(agency.getTitle());



                addressinfo.setText(agency.getAddress());

            // A null or empty distance hides the field with INVISIBLE. The else branch makes it
            // visible again on recycled rows.
            if (TextUtils.isEmpty(agency.getDistance())) {
                distance.setVisibility(View.INVISIBLE);

            } else {

                distance.setVisibility(View.VISIBLE);
                // Throws NumberFormatException if the distance string is not numeric.
                double distances = Double.parseDouble(agency.getDistance());
                // Example: "850" prints as "850.0m", because a Java double always shows a decimal
                // part.
                if (distances < 1000) {

                    distance.setText(distances + "m");
                } else {
                    // Example: "2500" becomes 2.5 and prints "2.5km", and exactly "1000" prints
                    // "1.0km".
                    distances = distances / 1000;
                    distance.setText(distances + "km");
                }
            }

        }
    }
}
