/*
 * Shows a strip of days, each cell a seventh of the screen width, and keeps a single highlighted
 * day in selectedPosition. Until a day has been chosen, the first bound day whose isToday() is
 * true becomes the highlighted one; after that, only the row at selectedPosition is highlighted. A
 * click on another day moves selectedPosition and reports the position through SelectListener,
 * which must be set with setOnSelectListener before any click.
 */
package com.live.tv.mvp.adapter.school;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.util.DayBean;

import java.util.List;

public class SuBInfoAdapter extends RecyclerArrayAdapter<DayBean> {

    /**
     * Data position of the highlighted day; it stays -1 until today's row has been bound or a day
     * has been clicked.
     */
    private int selectedPosition = -1;
    public SelectListener selectListener;

    public SuBInfoAdapter(Context context, List<DayBean> listBeanList) {
        super(context, listBeanList);
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<DayBean> {
        private TextView time1;
        private TextView time2;
        private View v1;
        private ConstraintLayout constraint;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sub_info_time1);
            time1 = $(R.id.time1);
            time2 = $(R.id.time2);
            v1 = $(R.id.v1);
            constraint = $(R.id.constraint);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // The width is divided in integers before the float conversion, so 1080 px gives 154
            // and seven cells cover 1078 px, up to six pixels short of the full width.
            float cellWidth = width / 7;
            ViewGroup.LayoutParams params = constraint.getLayoutParams();
            params.width = (int) cellWidth;
            constraint.setLayoutParams(params);

        }

        @Override
        public void setData(DayBean day) {
            Log.i("ViewHolder", "position" + this.getDataPosition());
            time1.setText(day.getTime());
            time2.setText(day.getNum());
            // While nothing is selected, binding today's row claims the selection, so the default
            // highlight follows the order in which rows are bound.
            if (selectedPosition == -1 && day.isToday()) {
                v1.setBackgroundResource(R.drawable.setbar_yx);
                time1.setTextColor(getContext().getResources().getColor(R.color.white));
                time2.setTextColor(getContext().getResources().getColor(R.color.white));
                selectedPosition = getDataPosition();

            } else if (selectedPosition == getDataPosition()) {
                v1.setBackgroundResource(R.drawable.setbar_yx);
                time1.setTextColor(getContext().getResources().getColor(R.color.white));
                time2.setTextColor(getContext().getResources().getColor(R.color.white));
                selectedPosition = getDataPosition();

            } else {
                // Every other row is reset to the unselected background and text colours, so a
                // recycled view keeps no earlier highlight.
                v1.setBackgroundResource(R.drawable.setbar_yx2);
                time1.setTextColor(getContext().getResources().getColor(R.color.tx_l));
                time2.setTextColor(getContext().getResources().getColor(R.color.tx_l));
            }

            v1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the highlighted day does nothing. Otherwise selectedPosition moves
                    // and the listener is told, but no rows are rebound here, so styles change
                    // only when rows are bound again.
                    if (getDataPosition() != selectedPosition) {
                        selectedPosition = getDataPosition();
                        selectListener.OnClick(getDataPosition());
                    }
                }
            });
        }
    }

    public interface SelectListener {
        void OnClick(int position);
    }


}
