/*
 * Shows a row of booking time slots, each cell sized to a third of the screen width, and tracks
 * one chosen slot in the shared index xz. setData styles a cell from the slot's info and ismax
 * flags and from whether it is the chosen one. A click on a free slot updates xz and reports the
 * position through SelectListener. setOnSelectListener has to be called before the first click,
 * since the click handler calls the listener without a null check.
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
import com.live.tv.bean.SubTime;

import java.util.List;

public class SuBInfo2Adapter extends RecyclerArrayAdapter<SubTime> {


    public SelectListener selectListener;
    // index of the selected time slot, -1 when none is selected
    public int xz = -1;

    public SuBInfo2Adapter(Context context, List<SubTime> listBeanList) {
        super(context, listBeanList);
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<SubTime> {
        private TextView time;
        private TextView type;
        private ConstraintLayout constraint;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sub_info_time2);
            time = $(R.id.time);
            type = $(R.id.type);
            constraint = $(R.id.constraint);
            // Cell width is the display's pixel width divided by 3 in integer arithmetic before
            // the float conversion; both 1080 px and 1081 px give 360, so three cells fit across
            // the screen.
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            float cellWidth = width / 3;
            ViewGroup.LayoutParams params = constraint.getLayoutParams();
            params.width = (int) cellWidth;
            constraint.setLayoutParams(params);


        }

        @Override
        public void setData(SubTime slot) {
            Log.i("ViewHolder", "position" + this.getDataPosition());
            time.setText(slot.getNum());

            // Info "1" marks a slot as bookable, and any other value, including an empty string,
            // shows it as taken; getInfo() must not return null here.
            if (slot.getInfo().equals("1")) {
                type.setText("可约");
                type.setBackgroundResource(R.drawable.setbar_gg3);
                type.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                type.setText("已约");
                type.setBackgroundResource(R.drawable.setbar_gg1);
                type.setTextColor(getContext().getResources().getColor(R.color.tx_l));
            }


            // Styles are applied in order and the last match wins. The selected style overrides
            // the bookable or taken one, and a slot whose ismax() is false gets the taken
            // background and colour even when selected.
            if (xz == this.getDataPosition()) {
                type.setBackgroundResource(R.drawable.setbar_gg2);
                type.setTextColor(getContext().getResources().getColor(R.color.white));
                xz = getDataPosition();
            }

            if (!slot.ismax()) {
                type.setBackgroundResource(R.drawable.setbar_gg1);
                type.setTextColor(getContext().getResources().getColor(R.color.tx_l));
            }
            // A click selects only a bookable slot with ismax() true that is not already selected.
            // The handler updates xz and notifies the listener but rebinds no row, so the old and
            // new cells change style only when they are bound again.
            constraint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((getDataPosition() != xz && slot.getInfo().equals("1")) && slot.ismax()) {
                        xz = getDataPosition();
                        selectListener.OnClick(getDataPosition());
                    }


                }
            });
        }
    }

    /**
     * Receives the data position of a newly selected slot.
     */
    public interface SelectListener {
        void OnClick(int position);
    }

}
