/*
 * Binds CitySelectPopupWindow's annotated view fields to views found by id under a source view,
 * and releases them again in unbind. The constructor looks up each of the nine ids and casts the
 * view to the field's type, so the source must contain all of them with matching types. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.live.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.tv.R;

public class CitySelectPopupWindow_ViewBinding implements Unbinder {
  private CitySelectPopupWindow target;

  @UiThread
  public CitySelectPopupWindow_ViewBinding(CitySelectPopupWindow target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the given field description if the id is absent
    // or the view has another type.
    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", Button.class);
    target.btOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'btOk'", Button.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerProvince = Utils.findRequiredViewAsType(source, R.id.recycler_province, "field 'recyclerProvince'", RecyclerView.class);
    target.recyclerCity = Utils.findRequiredViewAsType(source, R.id.recycler_city, "field 'recyclerCity'", RecyclerView.class);
    target.recyclerArea = Utils.findRequiredViewAsType(source, R.id.recycler_area, "field 'recyclerArea'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is cleared before the fields are, so a second call hits the null check and throws
    // instead of running again.
    CitySelectPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.btOk = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.recyclerProvince = null;
    target.recyclerCity = null;
    target.recyclerArea = null;
    target.linearLayout = null;
    target.linearLayout1 = null;
  }
}
