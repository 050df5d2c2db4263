/*
 * Connects a HomeClassTypeFragment to the views of its inflated layout, and later disconnects it.
 * The constructor looks up every required id in the source view and assigns it to the matching
 * fragment field, casting to ImageView, TextView or NestedScrollView where the field is typed. It
 * also sends clicks on ivLeft and openClass to the fragment's onViewClicked. unbind must come
 * after the constructor and works once: it nulls every field, removes both click listeners and
 * throws on a second call.
 */
package com.live.tv.mvp.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.tv.R;

public class HomeClassTypeFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private HomeClassTypeFragment target;

    /**
     * Both clickable views are kept here only so unbind can remove their listeners.
     */
    private View view2131230998;
    private View view2131231106;

    @UiThread
    public HomeClassTypeFragment_ViewBinding(final HomeClassTypeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception carrying the description string when the id is
        // missing from the layout, so a layout mismatch shows up at bind time rather than as a
        // later null field.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view2131230998 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method, so the fragment has to tell ivLeft and
                // openClass apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.openClass, "field 'openClass' and method 'onViewClicked'");
        target.openClass = Utils.castView(view, R.id.openClass, "field 'openClass'", TextView.class);
        view2131231106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.Classname = Utils.findRequiredViewAsType(source, R.id.Classname, "field 'Classname'", TextView.class);
        target.classinfo = Utils.findRequiredViewAsType(source, R.id.classinfo, "field 'classinfo'", TextView.class);
        target.Classadvantage = Utils.findRequiredViewAsType(source, R.id.Classadvantage, "field 'Classadvantage'", TextView.class);
        target.advantage = Utils.findRequiredViewAsType(source, R.id.advantage, "field 'advantage'", TextView.class);
        target.Classobject = Utils.findRequiredViewAsType(source, R.id.Classobject, "field 'Classobject'", TextView.class);
        target.object = Utils.findRequiredViewAsType(source, R.id.object, "field 'object'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'",
                                                               NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeClassTypeFragment target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.openClass = null;
        target.view1 = null;
        target.v2 = null;
        target.Classname = null;
        target.classinfo = null;
        target.Classadvantage = null;
        target.advantage = null;
        target.Classobject = null;
        target.object = null;
        target.nestedScrollView = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        view2131230998.setOnClickListener(null);
        view2131230998 = null;
        view2131231106.setOnClickListener(null);
        view2131231106 = null;
    }
}
