/*
 * Builds home-page sections from HomeClassBean items, and each item's type picks one of four
 * holder classes. getViewType maps the bean type to a view type, then OnCreateViewHolder builds
 * the matching holder. The shared more-click listener is handed to the holders for types 2 to 4,
 * but not type 1. Any other type ends in an exception when the holder is created.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.mvp.adapter.viewholder.Home1ViewHolder;
import com.live.tv.mvp.adapter.viewholder.Home2ViewHolder;
import com.live.tv.mvp.adapter.viewholder.Home3ViewHolder;
import com.live.tv.mvp.adapter.viewholder.Home4ViewHolder;

import java.security.InvalidParameterException;

/**
 * 首页课程类型
 */
public class HomeClassAdapter extends RecyclerArrayAdapter<HomeClassBean> {
    /**
     * View types match the bean type values 1 to 4 one-to-one.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    /**
     * Returned for any other bean type. OnCreateViewHolder rejects it.
     */
    public static final int TYPE_INVALID = 0;//无效

    /**
     * Holders get this listener when they are constructed. Set it before the list is shown,
     * because holders created earlier keep the value they were given.
     */
    private onMoreClickListener onMoreClickListener;
    public HomeClassAdapter(Context context) {
        super(context);
    }

    /**
     * Example: bean type 3 gives TYPE_3, and bean type 7 gives TYPE_INVALID.
     */
    @Override
    public int getViewType(int position) {
        // 根据Model中的类型返回ItemViewType
        return getItem(position).getType() == TYPE_1 ? TYPE_1
                : getItem(position).getType() == TYPE_2 ? TYPE_2
                : getItem(position).getType() == TYPE_3 ? TYPE_3
                : getItem(position).getType() == TYPE_4 ? TYPE_4
                : TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<HomeClassBean> homeViewHolder;
        switch (viewType) {
            case TYPE_1:
                // The type-1 holder is built without the more-click listener.
                homeViewHolder = new Home1ViewHolder(parent);
                break;
            case TYPE_2:
                homeViewHolder = new Home2ViewHolder(parent,onMoreClickListener);
                break;
            case TYPE_3:
                homeViewHolder = new Home3ViewHolder(parent,onMoreClickListener);
                break;
            case TYPE_4:
                homeViewHolder = new Home4ViewHolder(parent,onMoreClickListener);
                break;
            // Reached with TYPE_INVALID, so every item's type must be between 1 and 4 for the list
            // to bind.
            default:
                throw new InvalidParameterException();
        }
        return homeViewHolder;
    }
    public interface onMoreClickListener {
        void type(int type);
    }


    public void setOnMoreClickListener(onMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }
}
