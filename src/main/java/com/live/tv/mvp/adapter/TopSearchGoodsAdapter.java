/*
 * Binds course search results (SearchCoursesBean.ObjectBeansBean) into item_home_gkk cards. Each
 * card gets a type label, a cover image, a title, a subject-and-teacher line and a learner count.
 * The adapter is built without an initial list, so items are added afterwards.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.SearchCoursesBean;

public class TopSearchGoodsAdapter extends RecyclerArrayAdapter<SearchCoursesBean.ObjectBeansBean> {

    public TopSearchGoodsAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<SearchCoursesBean.ObjectBeansBean> {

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
        public void setData(SearchCoursesBean.ObjectBeansBean bean) {

            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());
            // Calling equals on the literal avoids a null check. Type "2" shows 公开课, and any other
            // value, including null, shows 视听课.
            if ("2".equals(bean.getType())) {
                type.setText("公开课");

            } else {

                type.setText("视听课");
            }

            // The bean's relative path is appended to a fixed image host, and zwt_c is shown while
            // the image loads.
            Glide.with(getContext())
                    .load("http://images.example-edu.example" + bean.getPath())
                    .placeholder(R.mipmap.zwt_c)
                    .into(img);

            tv_name.setText(bean.getTitle());

            // Example: subject "Math" and teacher "Teacher A" give "Math | Teacher A".
            tv_format.setText(bean.getSubject_name()+" | "+bean.getTeacher());

            // The text is cleared on every bind so a recycled card keeps no price text from an
            // earlier item.
            tv_price_tittle.setText("");

            // The count is joined with the suffix, so 12 becomes "12人在学习".
            tv_see_num.setText(bean.getSee_num()+"人在学习");
        }
    }

}
