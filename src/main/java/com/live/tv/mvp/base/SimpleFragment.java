/*
 * Presenter-less counterpart of BaseFragment with the same lifecycle order: the context is set
 * before the views exist, and both init hooks run after binding. The two result helpers set
 * RESULT_OK and finish the host activity, so a caller that used startNick or startSig gets the
 * text in onActivityResult under request code 19 or 20.
 */
package com.live.tv.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base without a presenter: inflates getRootViewId(), binds ButterKnife, then calls
 * initUI() and initData(); BlackNick/BlackSig hand an edited text back to the caller.
 */
public abstract class SimpleFragment extends Fragment {

    protected Context context;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getRootViewId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public void finish() {
        getActivity().finish();
    }

    public void BlackNick(String name) {
        // "USERNAME" matches the key startNick sends in, so the name goes in and comes back under
        // one key.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("USERNAME", name));
        finish();
    }

    public void BlackSig(String signature) {
        // The signature returns under "autograph", not the "name" key that startSig sends in, so
        // the caller must read "autograph".
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("autograph", signature));
        finish();
    }
}
