/*
 * Shows OpenClassSubject names as clickable tabs and highlights one selected row, starting with
 * the first. Clicking a tab stores its row index in the shared position field for highlighting,
 * but reports the subject's id to the SelectListener. The highlight is chosen in setData, so a row
 * changes look only when it is rebound.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.OpenClassSubject;

import java.util.List;

public class HomeTopClassAdapter extends RecyclerArrayAdapter<OpenClassSubject> {

    public SelectListener selectListener;
    /**
     * Holds a row index, not a subject id. Every holder compares its own data position against it.
     */
    public int position = 0;

    public HomeTopClassAdapter(Context context, List<OpenClassSubject> listBeanList) {
        super(context, listBeanList);
    }

    /**
     * Set this before tabs can be clicked, because the click handler calls it directly.
     */
    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<OpenClassSubject> {
        private TextView title;
        private ImageView img;
        private TextView newPirce;
        private TextView oldPirce;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cart_class);
            title = $(R.id.title);

        }


        @Override
        public void setData(OpenClassSubject subject) {

            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());

            title.setText(subject.getSubject());

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored before the listener runs, so a rebind started from the
                    // listener already sees the new selection.
                    position = getDataPosition();
                    // The listener gets the subject id, not the index. Example: clicking row 1
                    // whose subject id is 40 stores position 1 and sends 40.
                    selectListener.OnClick(subject.getId());


                }
            });
            // The selected row gets setbar_gz with white text, and all other rows get setbar_gz_a
            // with colorTextG6.
            if (position == getDataPosition()) {


                title.setBackgroundResource(R.drawable.setbar_gz);
                title.setTextColor(getContext().getResources().getColor(R.color.white));

            } else {
                title.setBackgroundResource(R.drawable.setbar_gz_a);
                title.setTextColor(getContext().getResources().getColor(R.color.colorTextG6));

            }

        }
    }

    public interface SelectListener {
        void OnClick(int subjectId);
    }
}
