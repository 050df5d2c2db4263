package com.live.tv.mvp.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.live.tv.bean.LiveCategory;
import com.live.tv.bean.OpenClass;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.mvp.adapter.home.HomeTopClassAdapter;
import com.live.tv.mvp.adapter.home.OpenClassListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.OpenClassPresenter;
import com.live.tv.mvp.view.home.IOpenClassView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for one live category with three parts: a banner carousel, a horizontal strip of subjects
 * and a list of open classes. Requests go out through getPresenter(), and the results come back in
 * onGetBanner, onOpenClassSubject and onOpenClass.
 */
public class OpenClassFragment extends BaseFragment<IOpenClassView, OpenClassPresenter> implements IOpenClassView {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.classRecycler)
    RecyclerView classRecycler;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private List<Banner> listBanner;
    private List<OpenClassSubject> classSubjectList;
    private HomeTopClassAdapter adapter;
    private TextView tvTips;
    private TextView tvEmpty;
    private View loadMore;
    private List<OpenClass.RecordsBean> topList;
    private LiveCategory liveCategory;
    private OpenClassListAdapter openClassListAdapter;
    /**
     * Request parameters shared by every presenter call. initData adds "source", and each subject
     * choice overwrites "subjectId" and "page". Because the map is reused, every getOpenClass
     * request also carries the "source" value set in initData.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * The category is kept in the Bundle, so initData finds it when the system recreates the
     * fragment.
     */
    public static OpenClassFragment newInstance(LiveCategory liveCategory) {
        Bundle args = new Bundle();
        OpenClassFragment fragment = new OpenClassFragment();
        args.putSerializable("liveCategory", liveCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_opentclass;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void initUI() {
        listBanner = new ArrayList<>();
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes listBanner, which is the same list handed to setPages in
                // onGetBanner, so a click maps to the banner on that page.
                clickBannerItem(listBanner.get(position));
            }
        });

        //精细课分类
        classSubjectList = new ArrayList<>();
        // Subjects scroll sideways, and nested scrolling is turned off for this strip.
        classRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        classRecycler.setNestedScrollingEnabled(false);
        adapter = new HomeTopClassAdapter(getContext(), classSubjectList);
        classRecycler.setAdapter(adapter);

        adapter.setOnSelectListener(new HomeTopClassAdapter.SelectListener() {
            @Override
            public void OnClick(int id) {
                // Redraws every subject item, then asks for page "1" of the chosen subject. Page
                // is reset on each choice, so switching subjects always starts from the first
                // page.
                adapter.notifyDataSetChanged();
                map.put("subjectId", "" + id);
                map.put("page", "1");
                getPresenter().getOpenClass(map);
            }
        });

        //精料课目列表
        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        topList = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter works on topList, and onOpenClass replaces the list's rows through clear and
        // addAll.
        openClassListAdapter = new OpenClassListAdapter(context, topList);
        easyRecyclerView.setAdapter(openClassListAdapter);
        //列表底部的页脚
        openClassListAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(getContext(), R.layout.footer_title, null);
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

    }

    @Override
    public void initData() {

        // Relies on the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        liveCategory = (LiveCategory) getArguments().getSerializable("liveCategory");
        map.put("source", liveCategory.getId());
        // Both requests send the same map. The subject reply then starts the class-list request,
        // so the class list loads only after subjects arrive.
        getPresenter().getBanner(map);
        getPresenter().getOpenClassSubject(map);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts paging every 4000 ms when returning to the screen. The isTurning check keeps an
        // already running carousel from being started again.
        if (convenientBanner != null) {
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops paging while the fragment is paused; onResume starts it again.
        if (convenientBanner != null) {
            //停止翻页
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetBanner(List<Banner> list) {
        if (convenientBanner != null) {
            toSetList(listBanner, list, false);
            // Each page is built by an ImageHolder from listBanner, and the two drawables mark the
            // unselected and selected indicator dots.
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder<Banner> createHolder() {
                    return new ImageHolder();
                }
            }, listBanner).setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            //设置自动翻页
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }

            //更新数据
            convenientBanner.notifyDataSetChanged();
        }
    }

    @Override
    public void onOpenClassSubject(List<OpenClassSubject> list) {
        // Replaces the whole strip with the new subjects.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();

        // The first subject is selected by default. For example, subjects with ids 7 and 9 produce
        // subjectId "7" and page "1". An empty reply sends no request, so the class list keeps
        // whatever it showed before.
        if (list.size() > 0) {
            map.put("subjectId", "" + list.get(0).getId());
            map.put("page", "1");
            getPresenter().getOpenClass(map);
        }
    }

    @Override
    public void onOpenClass(OpenClass bean) {
        // Replaces the rows with this reply's records instead of appending. In this class the page
        // is only ever "1".
        openClassListAdapter.clear();
        openClassListAdapter.addAll(bean.getRecords());
        openClassListAdapter.notifyDataSetChanged();

    }

    //banner图翻页
    public class ImageHolder implements Holder<Banner> {
        private ImageView iv;
        @Override
        public View createView(Context context) {
            // The created view is stored in iv so that UpdateUI loads into the same view; each
            // page gets its own holder.
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(final Context context, final int position, final Banner data) {
            // The banner's path is appended to a fixed base address. The placeholder image shows
            // while loading and on failure, and SOURCE caches the downloaded original data on
            // disk.
            Glide.with(context).load("http://cms.example" + data.getPath()).placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
    }

    @Override
    public OpenClassPresenter createPresenter() {
        // The presenter is built with the application object from getApp().
        return new OpenClassPresenter(getApp());
    }

    private void clickBannerItem(Banner banner) {
    }

}
