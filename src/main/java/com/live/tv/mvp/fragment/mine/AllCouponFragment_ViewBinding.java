/*
 * Binds the coupon_list field of AllCouponFragment to the EasyRecyclerView with id recyclerView
 * found in the source view, and clears that field again on unbind.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class AllCouponFragment_ViewBinding implements Unbinder {
    private AllCouponFragment target;

    @UiThread
    public AllCouponFragment_ViewBinding(AllCouponFragment target, View source) {
        this.target = target;

        target.coupon_list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'coupon_list'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCouponFragment target = this.target;
        // Reading target into a local before nulling it makes a second unbind fail with this
        // exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coupon_list = null;
    }
}
