/*
 * Binds the easyRecyclerView field of AllSubFragment to the EasyRecyclerView with id recyclerView
 * in the source view, and clears that field on unbind.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class AllSubFragment_ViewBinding implements Unbinder {
    private AllSubFragment target;
    @UiThread
    public AllSubFragment_ViewBinding(AllSubFragment target, View source) {
        this.target = target;

        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSubFragment target = this.target;
        // Nulling this.target only after the check makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyRecyclerView = null;
    }
}
