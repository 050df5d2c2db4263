/*
 * Binds the easyRecyclerView field of AllJGOrderFragment to the EasyRecyclerView with id
 * recyclerView found in the source view, and clears that field on unbind.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class AllJGOrderFragment_ViewBinding implements Unbinder {
    private AllJGOrderFragment target;
    @UiThread
    public AllJGOrderFragment_ViewBinding(AllJGOrderFragment target, View source) {
        this.target = target;

        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllJGOrderFragment target = this.target;
        // The target is copied into a local first, so a second unbind throws here rather than
        // nulling fields on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyRecyclerView = null;
    }
}
