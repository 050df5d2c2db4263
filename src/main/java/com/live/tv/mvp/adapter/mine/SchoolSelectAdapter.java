/*
 * Lists schools and highlights one of them: each MyViewHolder shows the school name, in the
 * primary color when its data position equals the adapter's selected position and in the grey text
 * color otherwise. The selection is plain state written by setPosition, which does not notify the
 * adapter, so callers must trigger a rebind themselves for the new colors to show.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.SchoolBean;

public class SchoolSelectAdapter extends RecyclerArrayAdapter<SchoolBean> {
    /**
     * Selected data position that setData compares against; it starts at 0, so the first school is
     * highlighted until setPosition is called.
     */
    private int position = 0;
    public SchoolSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public class MyViewHolder extends BaseViewHolder<SchoolBean> {
        private TextView tvName;
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_school_select);
            tvName = $(R.id.tv_name);
        }

        @Override
        public void setData(SchoolBean data) {
            tvName.setText(data.getSchool_name());
            // Both branches set a color, so a recycled holder never keeps the previous row's
            // highlight.
            if (getDataPosition() == position) {
                tvName.setTextColor(ActivityCompat.getColor(getContext(),R.color.colorPrimary));
            } else {
                tvName.setTextColor(ActivityCompat.getColor(getContext(),R.color.colorTextG3));
            }

        }
    }
}
