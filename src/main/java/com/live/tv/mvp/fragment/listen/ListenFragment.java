/*
 * Sets up a screen on the fragment_listen layout, with a recycler view and a right-hand image view
 * bound by ButterKnife and a ListenPresenter built from the app object. initUI pulls the tips and
 * empty-state text views out of the recycler view, inflates a load-more footer, and hides all
 * three. initData and the view callbacks are empty, so the screen requests and shows nothing yet.
 */
package com.live.tv.mvp.fragment.listen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.listen.ListenPresenter;
import com.live.tv.mvp.view.listen.IListenView;

public class ListenFragment extends BaseFragment<IListenView,ListenPresenter> implements IListenView{
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tvRight)
    ImageView tvRight;
    private TextView tvEmpty,tvTips;
    private View loadMore;

    public static ListenFragment newInstance() {
        Bundle args = new Bundle();
        ListenFragment fragment = new ListenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_listen;
    }

    @Override
    public void initUI() {
        // Both text views are looked up under the recycler view rather than the fragment root, so
        // the layout must place tvTips and tvEmpty inside it or the setVisibility calls below get
        // null.
        tvTips = recyclerView.findViewById(R.id.tvTips);
        tvEmpty = recyclerView.findViewById(R.id.tvEmpty);

        // Inflated with a null parent, so the footer is attached to no view and is only held in
        // the field.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        tvEmpty.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        loadMore.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
    }

    @Override
    public ListenPresenter createPresenter() {
        return new ListenPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
