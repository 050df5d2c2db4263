// Small stand-in for the EasyRecyclerView library's EasyRecyclerView, written for this project.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding an id-less RecyclerView. Children declared in XML are kept on top of it.
 * The pull-to-refresh wrapper is only added when a refresh call needs it.
 */
public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView mRecycler;
    private SwipeRefreshLayout mPtrLayout;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
    }

    public void setRefreshingColorResources(@ColorRes int... colRes) {
        ptrLayout().setColorSchemeResources(colRes);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        ptrLayout().setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    private SwipeRefreshLayout ptrLayout() {
        if (mPtrLayout == null) {
            mPtrLayout = new SwipeRefreshLayout(getContext());
            mPtrLayout.setEnabled(false);
            removeView(mRecycler);
            mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(mPtrLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mPtrLayout;
    }
}
