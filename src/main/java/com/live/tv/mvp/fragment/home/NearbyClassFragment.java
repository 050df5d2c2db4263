/*
 * Shows a banner and the institutions near the user for one category. initUI creates the list with
 * two headers: the banner, then a "view all" row that opens the full nearby list. initData then
 * builds one parameter map from the saved login, the stored location and the category id. It sends
 * that same map to NearbyClassPresenter for both the banner and the nearby agencies. Answers come
 * back through onGetBanner, onQueryNearAgency or onError, and these use the adapter created in
 * initUI.
 */
package com.live.tv.mvp.fragment.home;

// The home "nearby" tab, a banner and the schools near the stored position.

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveCategory;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.nearAgency;
import com.live.tv.mvp.adapter.home.NearbyClassListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.NearbyClassPresenter;
import com.live.tv.mvp.view.home.INearbyClassView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyClassFragment extends BaseFragment<INearbyClassView, NearbyClassPresenter> implements INearbyClassView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private ConvenientBanner<Banner> convenientBanner;
    private List<Banner> listBanner = new ArrayList<>();
    private NearbyClassListAdapter adapter;
    private LiveCategory liveCategory;
    /**
     * Request parameters shared by both calls. Login and location keys appear only when their
     * conditions in initData hold, so the same map can carry as few as one key, "source".
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * The category must travel in the arguments under "liveCategory", because initData reads it
     * back from there.
     */
    public static NearbyClassFragment newInstance(LiveCategory liveCategory) {
        Bundle args = new Bundle();
        NearbyClassFragment fragment = new NearbyClassFragment();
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
        adapter = new NearbyClassListAdapter(context, new ArrayList<nearAgency>());
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id is turned into a string with + "" because startSchoolInfo is handed text.
                // For example, an id of 15 becomes "15".
                startSchoolInfo(adapter.getItem(position).getId() + "");
            }
        });
        // The banner header is added before the "view all" header, so the banner sits at the top
        // and the link row sits just above the first agency.
        convenientBanner = HomeFragment.addBannerHeader(adapter, context);
        // This second header is a plain TextView built in code with 12 dp padding on each side and
        // its text aligned to the end. A tap anywhere on the row calls startNearbyClassList.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                TextView more = new TextView(context);
                int pad = DensityUtil.dp2px(context, 12);
                more.setPadding(pad, pad, pad, pad);
                more.setGravity(Gravity.END);
                more.setText("附近机构    查看全部 >");
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNearbyClassList();
                    }
                });
                return more;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Without a saved user, memberId and uuid are left out and the requests go out
        // anonymously.
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        // The location keys are sent only when the "type" preference is not empty. If it is empty,
        // city, longitude and latitude are all left out, even when they are stored.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "type"))) {
            map.put("cityName", SPUtils.getString(context, "city"));
            map.put("longitude", SPUtils.getString(context, "longitude"));
            map.put("latitude", SPUtils.getString(context, "latitude"));
        }
        liveCategory = (LiveCategory) getArguments().getSerializable("liveCategory");
        map.put("source", liveCategory.getId());
        // The banner and agency requests share one map, so both carry the same login, location and
        // "source" values.
        getPresenter().getBanner(map);
        getPresenter().queryNearAgency(map);
    }

    @Override
    public NearbyClassPresenter createPresenter() {
        return new NearbyClassPresenter(getApp());
    }

    @Override
    public void onGetBanner(List<Banner> list) {
        toSetList(listBanner, list, false);
        HomeFragment.showBanner(convenientBanner, listBanner);
    }

    @Override
    public void onQueryNearAgency(List<nearAgency> list) {
        // Each answer replaces the rows completely. Both headers belong to the adapter's header
        // list, so the clear does not remove them.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
