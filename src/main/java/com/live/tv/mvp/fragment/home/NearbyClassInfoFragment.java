/*
 * Shows one school: a picture carousel, a header with address, distance, phone, navigation and a
 * favourite toggle, and the school's classes as a list. newInstance stores the agency id, and
 * initUI builds the adapter and its two headers, whose views the adapter creates later. initData
 * sends the user, the stored location and the agency id to QueryAgencyById, and onQueryAgencyById
 * fills the headers, the carousel and the list. Tapping the favourite icon records its id in vid
 * and runs a login check through CallUnit, which leads to call(). call sends doCollection, and
 * onCollection updates the icon.
 */
package com.live.tv.mvp.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.message;
import com.live.tv.bean.nearbyClassInfo;
import com.live.tv.mvp.activity.InfoWindowActivity;
import com.live.tv.mvp.adapter.home.SchoolAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.NearbyClassInfoPresenter;
import com.live.tv.mvp.valid.LoginValid;
import com.live.tv.mvp.view.home.INearbyClassInfoView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CallPhoneDialog;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.CallUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyClassInfoFragment extends BaseFragment<INearbyClassInfoView, NearbyClassInfoPresenter> implements
                                                                                                           INearbyClassInfoView,
                                                                                                           Action {

    @BindView(R.id.ivLeft)
    ImageView                          ivLeft;
    @BindView(R.id.tvTitle)
    TextView                           tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView                   easyRecyclerView;
    /**
     * These header views are not bound by Butter Knife; they are assigned when the adapter creates
     * the second header, so they are null before that.
     */
    TextView address;
    TextView phone;
    TextView addressInfo;
    ImageView ivSc;
    /**
     * Created by the first header's onCreateView; onResume and onPause check it for null because
     * the header may not exist yet.
     */
    ConvenientBanner<Banner> convenientBanner;
    private UserBean userBean;
    private SchoolAdapter              adapter;
    private List<nearbyClassInfo.ClassBean> topList;
    private List<Banner>               listBanner;
    private String                     agencyId;
    /**
     * Id of the view whose tap started the login check; call() switches on it and then resets it
     * to 0.
     */
    private int                        vid;
    /**
     * Latest agency from onQueryAgencyById; null until the first result, and the click handlers
     * check for that before using it.
     */
    private nearbyClassInfo info;
    /**
     * One map serves both the agency query and the favourite request, so keys put for one are
     * still present when the other is sent.
     */
    HashMap<String, String> map = new HashMap<>();


    /**
     * agencyId is kept in the arguments bundle, so a recreated fragment still has it.
     */
    public static NearbyClassInfoFragment newInstance(String agencyId) {
        Bundle args = new Bundle();
        NearbyClassInfoFragment fragment = new NearbyClassInfoFragment();
        args.putString("agencyId", agencyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_nearby_class_info;
    }

    @Override
    public void initUI() {
        tvTitle.setText("学校");
        listBanner = new ArrayList<>();
        topList = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SchoolAdapter(context,topList);
        // The list holds no items until onQueryAgencyById has set info, so info is available when
        // an item is tapped; the class id, the agency id and an empty string go to
        // startSchoolClassPay.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               //跳转支付页面
                startSchoolClassPay(adapter.getItem(position).getId()+"",info.getId()+"","");
            }
        });
        easyRecyclerView.setAdapter(adapter);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The carousel is full width and 170 dp high, converted to pixels for the layout
                // params.
                convenientBanner = new ConvenientBanner<Banner>(context);
                convenientBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil
                        .dp2px(context, 170)));

                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes listBanner, the same list handed to setPages in
                        // showBanner.
                        clickBannerItem(listBanner.get(position));
                    }
                });
                return convenientBanner;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // This layout also supplies the address, distance, phone and favourite views that
                // onQueryAgencyById fills.
                View v = View.inflate(getContext(), R.layout.top_nearby_class_info, null);
                View dh= v.findViewById(R.id.dh);
                dh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation starts only once info is loaded; it passes the user's stored
                        // coordinates as strings, along with the school's title, address and
                        // coordinates, to InfoWindowActivity.
                        if (info!=null){
                            Intent intent= new Intent(getActivity(), InfoWindowActivity.class);
                        intent.putExtra("LONGITUDE", SPUtils.getString(context,"longitude"));
                        intent.putExtra("LATITUDE", SPUtils.getString(context, "latitude"));
                            intent.putExtra("TITLE", info.getTitle());
                            intent.putExtra("ADDRESS", info.getAddress());
                        intent.putExtra("TITLE", info.getTitle());
                        intent.putExtra("ADDRESS", info.getAddress());
                        intent.putExtra("XX_LONGITUDE",info.getLongitude());
                        intent.putExtra("XX_LATITUDE", info.getLatitude());
                        startActivity(intent);
                        }
                    }
                });
                phone = v.findViewById(R.id.phone);
                phone.setText("400-000-0000");
                address = v.findViewById(R.id.address);
                addressInfo = v.findViewById(R.id.addressInfo);
                ivSc = v.findViewById(R.id.iv_sc);
                ivSc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // v here is the tapped favourite icon, so vid becomes R.id.iv_sc;
                        // LoginValid then gates the request, and call() is the action run once the
                        // check passes.
                        vid = v.getId();
                        CallUnit.newInstance(NearbyClassInfoFragment.this).addValid(new LoginValid(getContext()))
                                .doCall();
                    }
                });
                v.findViewById(R.id.openPhone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info!=null){
                            // The dial dialog needs the school's phone, so it is offered only
                            // after info is loaded.
                            CallPhoneDialog.newInstance(getActivity(),info.getPhone());
                        }
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public void initData() {
        // memberId and uuid are sent only when a user is stored; longitude and latitude come from
        // preferences either way.
        userBean=SpSingleInstance.getSpSingleInstance().getUserBean();
        if(userBean!=null){
            map.put("memberId",userBean.getMemberId());
            map.put("uuid",userBean.getUuid());
        }
        map.put("longitude",SPUtils.getString(context,"longitude"));
        map.put("latitude",SPUtils.getString(context,"latitude"));
        agencyId = getArguments().getString("agencyId");
        map.put("agencyId",agencyId);
        // The result arrives in onQueryAgencyById, which writes to the header views, so the
        // headers must exist by then.
        getPresenter().QueryAgencyById(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging restarts every 4000 ms on return to the screen, unless it is already running or
        // the header has not been created yet.
        if (convenientBanner!= null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner!= null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public NearbyClassInfoPresenter createPresenter() {
        return new NearbyClassInfoPresenter(getApp());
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

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void clickBannerItem(Banner banner) {

    }

    @Override
    public void onQueryAgencyById(nearbyClassInfo bean) {

        info=bean;
        tvTitle.setText(bean.getTitle());
        address.setText(bean.getAddress());
        //主页服务电话
        phone.setText("400-000-0000");
        // The distance string is treated as metres: "850" shows as "850.0m", while "2500" is
        // divided by 1000.00 and shows as "2.5km".
        double distances=Double.parseDouble(bean.getDistance());
        if (distances<1000){
            addressInfo.setText(distances+"m");
        }else {
            distances=distances/1000.00;
            addressInfo.setText(distances+"km");
        }
        // An is_collection of "0" shows the R.drawable.sc icon; any other value, including null,
        // shows R.drawable.s_ic_col_sel.
        if ("0".equals(bean.getIs_collection())){
            ivSc.setImageResource(R.drawable.sc);
        }else {
            ivSc.setImageResource(R.drawable.s_ic_col_sel);
        }
        // Photo-wall entries are copied into Banner objects only when the carousel exists.
        if (convenientBanner != null){
            for (int i = 0; i < bean.getPhotowall().size(); i++) {
                Banner banner = new Banner();
                banner.setPath(bean.getPhotowall().get(i).getPath());
                banner.setId(bean.getPhotowall().get(i).getId());
                listBanner.add(banner);
            }
        }
        //默认三张图
        listBanner.add(new Banner("",R.mipmap.mrs1));
        // These three entries come after any photo-wall images, so the carousel always has at
        // least three pages; ImageHolder loads entries with an empty path from getId().
        listBanner.add(new Banner("",R.mipmap.mrs2));
        listBanner.add(new Banner("",R.mipmap.mrs3));
        showBanner();
        // Classes are appended after the two headers, and notifyDataSetChanged then redraws the
        // whole list.
        adapter.addAll(bean.getClassX());
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands listBanner to the carousel with an ImageHolder per page and a centred two-drawable
     * page indicator. It then starts paging every 4000 ms unless paging is already running, and
     * refreshes the pages.
     */
    private void showBanner() {
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder<Banner> createHolder() {
                return new ImageHolder();
            }
        }, listBanner).setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // 开始自动翻页
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }


        convenientBanner.notifyDataSetChanged();

    }

    @Override
    public void onCollection(message data) {
        // A status of "0" from the favourite request shows R.drawable.sc and anything else shows
        // the selected icon, the same rule used for is_collection.
        if ("0".equals(data.getStatus())){
            ivSc.setImageResource(R.drawable.sc);
        }else {
            ivSc.setImageResource(R.drawable.s_ic_col_sel);
        }
    }

    @Override
    public void call() {
        // Only the favourite icon is handled; any other vid, including 0, falls through and just
        // resets vid.
        switch (vid) {
            case R.id.iv_sc:
                if (info == null) {
                    break;
                }
                userBean=SpSingleInstance.getSpSingleInstance().getUserBean();
                if(userBean!=null){
                    map.put("memberId",userBean.getMemberId());
                    map.put("uuid",userBean.getUuid());
                }
                // type "04" and the school id as fKey are added to the shared map before
                // doCollection sends it; onCollection receives the result.
                map.put("type","04");
                map.put("fKey",info.getId()+"");
                getPresenter().doCollection(map);
                break;
        }
        vid = 0;
    }

    //轮播图图片加载
    public class ImageHolder implements Holder<Banner> {

        /**
         * showBanner's createHolder returns a new ImageHolder each time, so each holder keeps the
         * ImageView made in createView for its UpdateUI calls.
         */
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            // With an empty or null path, getId() is loaded directly, and R.mipmap.zhanwei shows
            // while loading and on error.
            if (TextUtils.isEmpty(data.getPath())){
                Glide.with(context).load(data.getId())
                        .placeholder(R.mipmap.zhanwei)
                        .error(R.mipmap.zhanwei)
                        .centerCrop()
                        .into(iv);

            }else {
                // Otherwise the path is appended to a fixed server address, and the source image
                // is cached on disk.
                Glide.with(context).load("http://agt.school.example"+data.getPath())
                        .placeholder(R.mipmap.zhanwei)
                        .error(R.mipmap.zhanwei)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            }

        }
    }
}
