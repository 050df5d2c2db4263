/*
 * Shows a list of nearby agencies for a city, with the city name as the title. initUI builds an
 * empty adapter over topList. initData fills the shared request map from the stored user and
 * preferences, then asks the presenter for agencies, and onQueryNearAgency replaces the adapter
 * contents with the result. Tapping the title opens a city search; when a city comes back through
 * onActivityResult, the same map is updated and the query runs again. Tapping a row opens that
 * agency's school info by its id.
 */
package com.live.tv.mvp.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.nearAgency;
import com.live.tv.mvp.adapter.home.NearbyClassListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.NearbyClassListPresenter;
import com.live.tv.mvp.view.home.INearbyClassListView;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyClassListFragment extends BaseFragment<INearbyClassListView, NearbyClassListPresenter> implements INearbyClassListView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private NearbyClassListAdapter adapter;
    private List<nearAgency> topList;
    private UserBean userBean;
    /**
     * Request parameters reused by every query. Keys stay between calls, so a later query resends
     * memberId, uuid and coordinates from earlier ones and only overwrites the keys it puts again.
     */
    HashMap<String, String> map = new HashMap<>();


    public static NearbyClassListFragment newInstance() {

        Bundle args = new Bundle();
        NearbyClassListFragment fragment = new NearbyClassListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_nearby_class_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText(SPUtils.getString(context,"city"));

        topList = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NearbyClassListAdapter(context, topList);
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id becomes a string by concatenation, so a numeric id 42 is sent as "42".
                startSchoolInfo(adapter.getItem(position).getId() + "");
            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        // This default keeps the key present; if the "type" preference is empty, the query goes
        // out with an empty city name and no coordinates.
        map.put("cityName", "");
        if(!TextUtils.isEmpty(SPUtils.getString(context,"type"))){
            if(SPUtils.getString(context,"type").equals("1")){
                map.put("cityName",SPUtils.getString(context,"city"));
                map.put("longitude",SPUtils.getString(context,"longitude"));
                map.put("latitude",SPUtils.getString(context,"latitude"));
            }else {
                map.put("cityName",SPUtils.getString(context,"city"));
                map.put("longitude",SPUtils.getString(context,"longitude"));
                map.put("latitude",SPUtils.getString(context,"latitude"));
            }
        }
        getPresenter().queryNearAgency(map);
    }

    @Override
    public NearbyClassListPresenter createPresenter() {
        return new NearbyClassListPresenter(getApp());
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

    @Override
    public void onQueryNearAgency(List<nearAgency> list) {
        // adapter is created in initUI; this check skips a result that arrives before it exists.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ivLeft,R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvTitle:
                    startSearchCityFragment();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Only request code 133 with RESULT_OK is handled. The returned intent must carry a
            // "city" extra, which is shown as the title.
            case 133:
                if(resultCode== Activity.RESULT_OK){
                     String city=data.getStringExtra("city");
                    tvTitle.setText(city);

                    // Login state is read again because it may have changed while the other screen
                    // was open.
                    userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                    if (userBean != null) {
                        map.put("memberId", userBean.getMemberId());
                        map.put("uuid", userBean.getUuid());
                    }
                    // A trailing 市 is cut before the name is sent, so a three-character name
                    // ending in it goes out as its first two characters. The title keeps the full
                    // name.
                    if(city.endsWith("市")){
                        city = city.substring(0, city.length() - 1);
                    }
                    map.put("cityName", city);
                    getPresenter().queryNearAgency(map);
                }
                break;
        }
    }
}
