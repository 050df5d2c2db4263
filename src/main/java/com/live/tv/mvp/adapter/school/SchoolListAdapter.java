/*
 * Binds School records into rows of the item_school layout for an easyrecyclerview list.
 * OnCreateViewHolder builds one ViewHolder per row, and setData fills it each time a row is bound.
 * It sets the image from a fixed host plus the school's path, the title and summary, a study-count
 * label chosen by id, the agency title, and a price line built from the agency's price list.
 * setData also writes the chosen count back into the School through setStudentsCount, so binding a
 * row changes the bound object.
 */
package com.live.tv.mvp.adapter.school;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.School;

import java.util.List;

public class SchoolListAdapter extends RecyclerArrayAdapter<School> {

    public SchoolListAdapter(Context context, List<School> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Holds the seven views looked up once from item_school, so setData only has to set their
     * contents.
     */
    public class ViewHolder extends BaseViewHolder<School> {
        TextView logo;
        ImageView img;
        TextView tv_name;
        TextView tv_format;
        TextView tv_price;
        TextView jg;
        TextView tv_price_tittle;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_school);
            logo = $(R.id.logo);
            img = $(R.id.img);
            tv_name = $(R.id.tv_name);
            tv_format = $(R.id.tv_format);
            tv_price = $(R.id.tv_price);
            jg = $(R.id.jg);
            tv_price_tittle = $(R.id.tv_price_tittle);
        }

        @Override
        public void setData(School school) {

            // After the bound position is logged, the image URL is built by appending getPath()
            // directly to the fixed host string, with nothing inserted between them.
            Log.i("ViewHolder", "position" + getDataPosition());
            //Glide 加载图片简单用法
            Glide.with(getContext()).load("http://images.example" + school.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zwt_f).into(img);
            tv_name.setText(school.getSummary());
            logo.setText(school.getTitle());
            // Picks the label text and the stored count from the school id. Each listed id has its
            // own pair, and any other id gets the default; for example, id 1000129 gives
            // "10.0w人学习" and count "10.0". In every case the label and the count carry the same
            // number.
            switch (school.getId()) {
                case 1000126:
                    tv_format.setText("9.4w人学习");
                    school.setStudentsCount("9.4");
                    break;
                case 1000127:
                    tv_format.setText("9.3w人学习");
                    school.setStudentsCount("9.3");
                    break;
                case 1000128:
                    tv_format.setText("9.6w人学习");
                    school.setStudentsCount("9.6");
                    break;
                case 1000129:
                    tv_format.setText("10.0w人学习");
                    school.setStudentsCount("10.0");
                    break;
                case 9999999:
                    tv_format.setText("9.7w人学习");
                    school.setStudentsCount("9.7");
                    break;
                case 1017847:
                    tv_format.setText("10.2w人学习");
                    school.setStudentsCount("10.2");
                    break;
                case 1019261:
                    tv_format.setText("10.2w人学习");
                    school.setStudentsCount("10.2");
                    break;
                case 1005289:
                    tv_format.setText("10.5w人学习");
                    school.setStudentsCount("10.5");
                    break;
                case 1017964:
                    tv_format.setText("9.9w人学习");
                    school.setStudentsCount("9.9");
                    break;
                case 1004263:
                    tv_format.setText("9.8w人学习");
                    school.setStudentsCount("9.8");
                    break;
                default:
                    tv_format.setText("9.9w人学习");
                    school.setStudentsCount("9.9");
                    break;
            }
            // Here jg is still the TextView field; the local String jg declared just below shadows
            // it for the rest of the method. getAgency() and its price list are read without null
            // checks, so every School bound here needs both.
            jg.setText(school.getAgency().getTitle());
            String tc = "";
            String jg = "";
            // Scans every price: type 1 fills jg and type 2 fills tc, and other types are ignored.
            // When a type appears more than once, the last one in the list wins.
            for (int i = 0; i < school.getAgency().getPrices().size(); i++) {
                if (school.getAgency().getPrices().get(i).getType() == 1) {
                    jg = "" + school.getAgency().getPrices().get(i).getPrice();
                } else if (school.getAgency().getPrices().get(i).getType() == 2) {
                    tc = "" + school.getAgency().getPrices().get(i).getPrice();
                }
            }
            // The price line is written only when there is a type 1 price, and tc may still be
            // empty. For example, prices (1, 120) and (2, 999) give "时长价：¥120/小时 | 套餐价：¥999".
            // Otherwise it is cleared, so a recycled row keeps no earlier school's prices.
            if (!TextUtils.isEmpty(jg)) {
                tv_price_tittle.setText("时长价：¥" + jg + "/小时 | 套餐价：¥" + tc);
            } else {
                tv_price_tittle.setText("");
            }
        }
    }
}
