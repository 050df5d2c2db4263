/*
 * Assigns the layout's recyclerView to the NearbyClassFragment's easyRecyclerView field, and fails
 * at bind time if the id is missing or is not an EasyRecyclerView. unbind clears that field.
 */
package com.live.tv.mvp.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class NearbyClassFragment_ViewBinding implements Unbinder {
    private NearbyClassFragment target;

    @UiThread
    public NearbyClassFragment_ViewBinding(NearbyClassFragment target, View source) {
        this.target = target;

        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'easyRecyclerView'",
                                                               EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyClassFragment target = this.target;
        // target is nulled right after this check, so only the first unbind succeeds and a later
        // one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.easyRecyclerView = null;
    }
}
