/*
 * Shows Bean names as clickable tabs and keeps one selected index, which starts at 0. Clicking a
 * tab stores its data position in the shared position field and passes that index to the
 * SelectListener. The highlight is chosen in setData, so a row's look changes only when that row
 * is bound again.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Bean;

import java.util.List;

public class ClassCartDialogAdapter extends RecyclerArrayAdapter<Bean> {

    /**
     * Set this before any tab can be clicked, because the click handler calls it directly.
     */
    public SelectListener selectListener;
    /**
     * Index of the highlighted row, shared by every holder. Its starting value of 0 makes the
     * first row selected.
     */
    public int position = 0;

    public ClassCartDialogAdapter(Context context, List<Bean> listBeanList) {
        super(context, listBeanList);
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<Bean> {
        private TextView title;
        private ImageView img;
        private TextView newPirce;
        private TextView oldPirce;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cart_class);
            title = $(R.id.title);

        }


        @Override
        public void setData(Bean bean) {

            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());

            title.setText(bean.getName());

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is stored before the listener runs, so any rebind the listener
                    // triggers already sees the new selection.
                    position = getDataPosition();
                    selectListener.OnClick(position);


                }
            });
            // Example: after row 2 is clicked, position is 2. On rebind, row 2 gets setbar_gg2
            // with white text, and every other row gets setbar_gg1 with colorTextG6.
            if (position == getDataPosition()) {


                title.setBackgroundResource(R.drawable.setbar_gg2);
                title.setTextColor(getContext().getResources().getColor(R.color.white));

            } else {
                title.setBackgroundResource(R.drawable.setbar_gg1);
                title.setTextColor(getContext().getResources().getColor(R.color.colorTextG6));

            }

        }
    }

    public interface SelectListener {
        void OnClick(int position);
    }

}
