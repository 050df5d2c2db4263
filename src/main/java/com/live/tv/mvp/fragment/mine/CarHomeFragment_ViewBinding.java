/*
 * Binds the rv_shoppingcart field of CarHomeFragment to the EasyRecyclerView with that id in the
 * source view, and clears the field again on unbind.
 */
package com.live.tv.mvp.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;

public class CarHomeFragment_ViewBinding implements Unbinder {
    private CarHomeFragment target;
    @UiThread
    public CarHomeFragment_ViewBinding(CarHomeFragment target,View source){
        this.target=target;
        target.rv_shoppingcart= Utils.findRequiredViewAsType(source,R.id.rv_shoppingcart,
                "field 'rv_shoppingcart'",EasyRecyclerView.class);
    }
    @Override
    @CallSuper
    public void unbind(){
        CarHomeFragment target=this.target;
        // The target is copied into a local before it is cleared, so a second unbind throws here
        // instead of touching a released fragment.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

        target.rv_shoppingcart=null;
    }
}
