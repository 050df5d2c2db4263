/*
 * Shows categories as fixed-width cells, each a fifth of the screen width, with an icon chosen by
 * position and the category's name. The width is computed once per holder in the constructor from
 * the display metrics and written into the cell's existing layout params. setData then picks one
 * of four icons by data position and sets the title.
 */
package com.live.tv.mvp.adapter.school;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Bean;

import java.util.List;

public class SchoolClassAdapter extends RecyclerArrayAdapter<Bean> {

    public SchoolClassAdapter(Context context, List<Bean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<Bean> {
        private TextView title = $(R.id.name);
        private ImageView img = $(R.id.img);
        private ConstraintLayout constraint = $(R.id.constraint);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_school_class);

            // each item takes a fifth of the screen width
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // width / 5 is integer division done before the conversion to float, so any fraction
            // is dropped: a 1080 px screen gives 216, and a 1084 px screen gives 216 as well.
            float cellWidth = width / 5;

            // Only the width of the inflated layout params is changed, so the height from the
            // layout stays. Calling setLayoutParams applies the change.
            ViewGroup.LayoutParams params = constraint.getLayoutParams();
            params.width = (int) cellWidth;
            constraint.setLayoutParams(params);

        }

        @Override
        public void setData(Bean category) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // Icons exist only for positions 0 to 3 (高中, 艺考, 多元提分, 生涯规划). Position 4 or
            // above keeps whatever image the recycled view or the layout already had.
            if (getDataPosition() == 0) {
                img.setImageResource(R.drawable.x_ic_gz3x);
            } else if (getDataPosition() == 1) {
                img.setImageResource(R.drawable.x_ic_yk3x);
            } else if (getDataPosition() == 2) {
                img.setImageResource(R.drawable.x_ic_dy3x);
            } else if (getDataPosition() == 3) {
                img.setImageResource(R.drawable.x_ic_sy3x);
            }

            // The title always comes from the bound category, whatever the position, so a recycled
            // cell shows the right name even where its icon is left unchanged.
            title.setText(category.getName());
        }
    }
}
