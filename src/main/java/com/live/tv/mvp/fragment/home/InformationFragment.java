/*
 * Shows one category's news. initUI builds the list, its row click and a banner header. initData
 * then reads the LiveCategory that newInstance stored in the arguments and asks
 * InformationPresenter for the banner and the first news page, using one shared parameter map. The
 * presenter answers through onGetBanner, onNewsList or onError. Both list callbacks use the
 * adapter and banner created in initUI, so initUI must have run before any answer arrives.
 */
package com.live.tv.mvp.fragment.home;

// The home news tab (banner and the news list; a row opens the article).

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveCategory;
import com.live.tv.bean.NewsBean;
import com.live.tv.mvp.adapter.home.InformationListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.InformationPresenter;
import com.live.tv.mvp.view.home.IInformationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationFragment extends BaseFragment<IInformationView, InformationPresenter> implements IInformationView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private ConvenientBanner<Banner> convenientBanner;
    private List<Banner> listBanner = new ArrayList<>();
    private InformationListAdapter adapter;
    private LiveCategory liveCategory;
    /**
     * Parameters sent with both requests in initData. "source" carries the category id and "page"
     * is always "1", so no later page is ever requested.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Only this factory puts "liveCategory" into the arguments. A fragment built any other way has
     * no arguments, and initData then fails when it reads them.
     */
    public static InformationFragment newInstance(LiveCategory liveCategory) {
        Bundle args = new Bundle();
        InformationFragment fragment = new InformationFragment();
        args.putSerializable("liveCategory", liveCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @Override
    public void initUI() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InformationListAdapter(context, new ArrayList<NewsBean.RecordsBean>());
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item's id goes to startNewsInfo, which opens the article for that id.
                startNewsInfo(adapter.getItem(position).getId());
            }
        });
        // addBannerHeader returns the banner it put into the header. The banner stays empty until
        // onGetBanner hands it the downloaded list.
        convenientBanner = HomeFragment.addBannerHeader(adapter, context);
    }

    @Override
    public void initData() {
        // The category is read here and not in initUI because only the request parameters need it.
        liveCategory = (LiveCategory) getArguments().getSerializable("liveCategory");
        map.put("source", liveCategory.getId());
        map.put("page", "1");
        getPresenter().getBanner(map);
        getPresenter().getNewsList(map);
    }

    @Override
    public InformationPresenter createPresenter() {
        return new InformationPresenter(getApp());
    }

    @Override
    public void onNewsList(NewsBean msg) {
        // Clearing first makes each answer replace the rows rather than append to them, so a
        // second answer never duplicates items.
        adapter.clear();
        adapter.addAll(msg.getRecords());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBanner(List<Banner> list) {
        // The received banners are copied into the field list through the base class's toSetList,
        // and that field list is the one handed to showBanner.
        toSetList(listBanner, list, false);
        HomeFragment.showBanner(convenientBanner, listBanner);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The error's message is shown as a toast on the application context, and the list keeps
        // whatever it already held.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
