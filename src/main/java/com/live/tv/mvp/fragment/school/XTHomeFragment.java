/*
 * Home screen showing a list of schools in an EasyRecyclerView topped by two header views: a
 * ConvenientBanner carousel and a four-item category grid. initUI builds the adapter and both
 * headers. initData fills one shared map with login fields when a user is stored, coordinates from
 * SPUtils (plus type and city when the stored type is "1") and source "6", then requests banners
 * and schools from the presenter. onGetBanner and onSchool feed the results back, and the
 * carousel's auto-turning follows onResume and onPause. Clicks lead to a school's pay screen, a
 * category screen or search.
 */
package com.live.tv.mvp.fragment.school;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.live.tv.bean.Bean;
import com.live.tv.bean.School;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.school.SchoolClassAdapter;
import com.live.tv.mvp.adapter.school.SchoolListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.school.SchoolPresenter;
import com.live.tv.mvp.view.school.ISchoolView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * describe: 首页（轮播图、分类与机构列表）
 */

public class XTHomeFragment extends BaseFragment<ISchoolView, SchoolPresenter>
        implements ISchoolView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private TextView tvTips;
    private TextView tvEmpty;

    private View loadMore;
    private boolean isMore;
    private int page = 1;

    /**
     * The list handed to the banner; onGetBanner updates it through toSetList before setPages, so
     * banner clicks index the same list that is shown.
     */
    private List<Banner> listBanner;//轮播图
    private SchoolListAdapter adapter;//机构
    private SchoolClassAdapter adapterClass;//分类
    /**
     * One map instance is sent with both the banner request and the school request.
     */
    HashMap<String, String> map = new HashMap<>();

    ConvenientBanner<Banner> convenientBanner;//轮播图控件
    private UserBean userBean;

    /**
     * Backs the school adapter; onSchool replaces its rows through the adapter.
     */
    private List<School> topList;

    public static XTHomeFragment newInstance() {
        Bundle args = new Bundle();
        XTHomeFragment fragment = new XTHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_school;
    }

    @Override
    public void initUI() {
        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listBanner = new ArrayList<>();
        topList = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SchoolListAdapter(context, topList);
        easyRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The school id is passed as a string, together with its students count.
                startSchoolClassPay(adapter.getItem(position).getId() + "", adapter.getItem(position).getStudentsCount());
            }
        });

        // Headers are added in this order, so the banner sits above the category grid.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The banner exists only once this header view is created, which is why onResume,
                // onPause and onGetBanner null-check it first.
                convenientBanner = new ConvenientBanner<>(context);
                // Fixed height of 170 dp, converted to pixels.
                convenientBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 170)));
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        clickBannerItem(listBanner.get(position));
                    }
                });
                return convenientBanner;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });


        // Category header: a four-column grid of fixed names.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                final View v = View.inflate(getContext(), R.layout.item_school_list, null);
                List<Bean> list = new ArrayList<>();

                Bean b = new Bean();
                b.setName("高中");
                list.add(b);

                Bean c = new Bean();
                c.setName("艺考");
                list.add(c);

                Bean d = new Bean();
                d.setName("多元提分");
                list.add(d);

                Bean e = new Bean();
                e.setName("生涯规划");
                list.add(e);

                RecyclerView recycler = v.findViewById(R.id.recyclerTitle);
                recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
                adapterClass = new SchoolClassAdapter(getContext(), list);
                recycler.setAdapter(adapterClass);
                adapterClass.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The category code is position + 1, so "高中" gives 1, "艺考" 2, "多元提分" 3 and
                        // "生涯规划" 4, and the name goes along with it.
                        startSchoolClass(position + 1, adapterClass.getItem(position).getName());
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

        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        // When the stored type is "1", type and city are added; any other value, or none, sends
        // only the coordinates.
        if ("1".equals(SPUtils.getString(context, "type"))) {
            map.put("type", SPUtils.getString(context, "type"));
            map.put("city", SPUtils.getString(context, "city"));
            map.put("longitude", SPUtils.getString(context, "longitude"));
            map.put("latitude", SPUtils.getString(context, "latitude"));
        } else {
            map.put("longitude", SPUtils.getString(context, "longitude"));
            map.put("latitude", SPUtils.getString(context, "latitude"));
        }
        map.put("source", "6");
        presenter.getBanner(map);//获取轮播图
        presenter.getSchool(map);//获取数据
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isTurning check avoids restarting a carousel that is already running; pages change
        // every 4000 ms.
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning stops while the screen is paused and resumes in onResume.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public SchoolPresenter createPresenter() {
        return new SchoolPresenter(getApp());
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

    private void clickBannerItem(Banner banner) {

    }

    @Override
    public void onGetBanner(List<Banner> list) {
        // Results that arrive before the banner header has been created are dropped.
        if (convenientBanner != null) {
            toSetList(listBanner, list, false);
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder<Banner> createHolder() {
                    return new ImageHolder();
                }

            }, listBanner).setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Turning is also started here because onResume starts it only when the banner already
            // exists.
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }
            convenientBanner.notifyDataSetChanged();
        }

    }

    @Override
    public void onSchool(List<School> list) {
        // Each result replaces the whole list: clear first, then add all.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHighSchool(List<School> list) {
    }


    @OnClick(R.id.tvRight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                // The tvRight button opens search.
                startGoodsSearch();
                break;
        }
    }

    /**
     * One ImageView per page, created in createView and reused by UpdateUI for that page's banner.
     */
    public class ImageHolder implements Holder<Banner> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            // The image URL is a fixed prefix plus the banner's path; the same mipmap is shown
            // while loading and on error, and the SOURCE strategy caches the original download on
            // disk.
            Glide.with(context).load("http://cms.banner.example" + data.getPath())
                    .placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//源
                    .into(iv);
        }
    }

}
