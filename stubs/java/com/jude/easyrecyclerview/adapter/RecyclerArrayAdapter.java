// Small stand-in for the EasyRecyclerView library's RecyclerArrayAdapter, written for this project.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with header and footer views. Headers come first, then the data rows, then the
 * footers; positions given to callers are data positions (headers excluded).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final Context mContext;
    private final List<T> mObjects;
    private final List<ItemView> mHeaders = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<ItemView> mFooters = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = new ArrayList<>(objects);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the row at a data position. */
    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        mObjects.add(object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of data rows, headers and footers excluded. */
    public int getCount() {
        return mObjects.size();
    }

    public Context getContext() {
        return mContext;
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        // made now, so a screen can fill its header before the list's first layout
        mHeaderViews.add(view.onCreateView(null));
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    /** Shows the view as the last footer; onMoreShow runs each time it is bound. */
    public void setMore(final View view, final OnMoreListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
            }
        });
        addFooter(new ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                listener.onMoreShow();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mObjects.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            // Header and footer view types here are a base constant plus the row's index, so they
            // depend on position. The library instead returns the ItemView's hashCode as the view
            // type.
            return TYPE_HEADER + position;
        }
        int dataPosition = position - mHeaders.size();
        if (dataPosition >= mObjects.size()) {
            return TYPE_FOOTER + dataPosition - mObjects.size();
        }
        return getViewType(dataPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = null;
        View view = null;
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            view = mHeaderViews.get(viewType - TYPE_HEADER);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            itemView = mFooters.get(viewType - TYPE_FOOTER);
        }
        if (itemView != null) {
            view = itemView.onCreateView(parent);
        } else if (view == null) {
            return OnCreateViewHolder(parent, viewType);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new BaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.mOwnerAdapter = this;
        if (position < mHeaders.size()) {
            mHeaders.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - mHeaders.size();
        if (dataPosition >= mObjects.size()) {
            mFooters.get(dataPosition - mObjects.size()).onBindView(holder.itemView);
            return;
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition() - mHeaders.size());
                }
            });
        }
        holder.setData(getItem(dataPosition));
    }
}
