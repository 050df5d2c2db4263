/*
 * Binds the easyRecyclerView field of AllJGSubFragment to the EasyRecyclerView with id
 * recyclerView in the source view, and clears that field on unbind.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class AllJGSubFragment_ViewBinding implements Unbinder {
    private AllJGSubFragment target;
    @UiThread
    public AllJGSubFragment_ViewBinding(AllJGSubFragment target, View source) {
        this.target = target;

        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllJGSubFragment target = this.target;
        // Nulling this.target only after the check makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyRecyclerView = null;
    }
}
