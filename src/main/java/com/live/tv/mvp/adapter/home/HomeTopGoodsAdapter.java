/*
 * Binds MemberLoveBean.ObjectBeansBean items into item_home_gkk cards. Each item carries a web
 * course and an app course, and browse_type decides which one supplies the image, title, teacher
 * line and learner count. The two branches also differ in the label and in the text put in the
 * price slot. The adapter starts without a list, and items are added afterwards.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.MemberLoveBean;

public class HomeTopGoodsAdapter extends RecyclerArrayAdapter<MemberLoveBean.ObjectBeansBean> {

    public String type;

    public HomeTopGoodsAdapter(Context context) {
        super(context);

    }

    @Override

    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder  extends BaseViewHolder<MemberLoveBean.ObjectBeansBean>{

        TextView type;
        TextView tv_name;
        ImageView img;
        TextView tv_format;
        TextView tv_price_tittle;
        TextView tv_see_num;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_gkk);
            type = $(R.id.type);
            tv_name = $(R.id.tv_name);
            img = $(R.id.img);
            tv_format = $(R.id.tv_format);
            tv_price_tittle = $(R.id.tv_price_tittle);
            tv_see_num = $(R.id.tv_see_num);
        }

        @Override
        public void setData(MemberLoveBean.ObjectBeansBean item) {
            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());
            // Browse type "2" reads from the web course and shows 试听课. Any other value, including
            // null, reads from the app course and shows 公开课. The nested bean for the chosen branch
            // must be present.
            if ("2".equals(item.getBrowse_type())) {

                type.setText("试听课");

                // The course's image URL is appended to a fixed image host, and zwt_c is shown
                // while the image loads.
                Glide.with(getContext())
                        .load("http://images.example-edu.example" + item.getWebCourseBean().getImgUrl())
                        .placeholder(R.mipmap.zwt_c)
                        .into(img);

                tv_name.setText(item.getWebCourseBean().getTitle());

                // Example: subject "Math" and teacher "Teacher A" give "Math | Teacher A".
                tv_format.setText(item.getWebCourseBean().getSubject_name()+" | "+item.getWebCourseBean().getTeacher_name());

                // The price slot is cleared for web courses so a recycled card does not keep an
                // app course's description.
                tv_price_tittle.setText("");

                tv_see_num.setText(item.getWebCourseBean().getSee_num()+"人在学习");
            } else {
                type.setText("公开课");

                Glide.with(getContext())
                        .load("http://images.example-edu.example" + item.getAppCourseBean().getImgUrl())
                        .placeholder(R.mipmap.zwt_c)
                        .into(img);

                tv_name.setText(item.getAppCourseBean().getTitle());

                // App courses show only the teacher name here, with no subject prefix.
                tv_format.setText(item.getAppCourseBean().getTeacher_name());

                // For app courses the description fills the price slot.
                tv_price_tittle.setText(item.getAppCourseBean().getDescription());

                tv_see_num.setText(item.getAppCourseBean().getSee_num()+"人在学习");
            }
        }
    }
}
