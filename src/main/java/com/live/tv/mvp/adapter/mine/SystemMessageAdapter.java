/*
 * Binds system messages to rows showing each message's content and creation time. The adapter
 * passes the system_message_item layout to the holder, whose field initializers find the two text
 * views once the super constructor has inflated that layout. setData then copies the two strings
 * across.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean.ListBean> {

    public SystemMessageAdapter(Context context, List<SystemMessageBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessaeHolder(parent, R.layout.system_message_item);
    }

    public class SystemMessaeHolder extends BaseViewHolder<SystemMessageBean.ListBean> {
        private TextView message = $(R.id.system_message);
        private TextView time = $(R.id.system_time);

        /**
         * The layout comes from the caller, and the field lookups assume it contains
         * system_message and system_time.
         */
        public SystemMessaeHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
        }

        @Override
        public void setData(SystemMessageBean.ListBean data) {
            message.setText(data.getContent());
            time.setText(data.getCreateTime());
        }
    }
}
