// Small stand-in for the EasyRecyclerView library's BaseViewHolder, written for this project.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder. The layout is inflated in the constructor, so $() works in subclass field
 * initialisers.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /** Set by RecyclerArrayAdapter when binding, to subtract its headers from the position. */
    RecyclerArrayAdapter mOwnerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    protected <V extends View> V $(@IdRes int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    public int getDataPosition() {
        int headers = mOwnerAdapter == null ? 0 : mOwnerAdapter.getHeaderCount();
        return getAdapterPosition() - headers;
    }
}
