/*
 * Lists CitysBean names for a city-picker dialog. The name at the selected index is coloured
 * colorPrimary and every other name colorTextG3. The index starts at 0 and changes only through
 * setPosition, because this adapter handles no clicks itself.
 */
package com.live.tv.mvp.adapter.dialog;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CitysBean;

import java.util.List;

public class CitySelectAdapter extends RecyclerArrayAdapter<CitysBean> {
    private int position = 0;
    public CitySelectAdapter(Context context, List<CitysBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Only stores the index. The adapter sends no change notice, so rows show the new selection
     * only when they are rebound.
     */
    public void setPosition(int position){
        this.position = position;
    }

    public class MyViewHolder extends BaseViewHolder<CitysBean> {
        private View view;

        private TextView tvName;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dialog_city_select);

            view = $(R.id.v_select);
            tvName = $(R.id.tv_name);
        }


        @Override
        public void setData(CitysBean data) {
            tvName.setText(data.getName());
            // The v_select marker is hidden on every row, whether or not the row is selected.
            view.setVisibility(View.INVISIBLE);
            // Example: after setPosition(3), the row at data position 3 gets colorPrimary.
            if (getDataPosition() == position) {
                tvName.setTextColor(ActivityCompat.getColor(getContext(), R.color.colorPrimary));
            } else {
                tvName.setTextColor(ActivityCompat.getColor(getContext(), R.color.colorTextG3));
            }
        }
    }

}
