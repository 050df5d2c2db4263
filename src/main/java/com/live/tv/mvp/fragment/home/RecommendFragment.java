/*
 * Builds the recommended home tab as one list: headers hold an image banner, a class-section list,
 * a rotating notice line, a teacher strip and two labels, and the body rows are courses returned
 * for the member. initUI creates the adapters and headers, and initData fills a shared query map
 * from the stored user and location settings, then asks the presenter for banners, news and
 * teachers. onResume asks for the home sections and member courses each time the tab comes back.
 * The presenter answers through the IRecommendView callbacks, each refilling its own adapter. A
 * main-looper Handler cycles news titles every 3 seconds, and a FirstEvent carrying "1" reloads
 * the home sections.
 */
package com.live.tv.mvp.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeInit;
import com.live.tv.bean.LiveCategory;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.News;
import com.live.tv.bean.Teacher;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.VideoDetailActivity;
import com.live.tv.mvp.adapter.home.HomeClassAdapter;
import com.live.tv.mvp.adapter.home.HomeTopGoodsAdapter;
import com.live.tv.mvp.adapter.home.HomeTopTeacherAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.RecommendPresenter;
import com.live.tv.mvp.view.home.IRecommendView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment<IRecommendView, RecommendPresenter> implements IRecommendView {

    /**
     * The only message code the Handler reacts to; onPause removes pending ones and onResume and
     * onNews start the chain again.
     */
    private static final int MESSAGE_DELAYED = 1;

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Created inside the second header's onCreateView, so it stays null until that header view is
     * built; onHomeInit checks for that.
     */
    private HomeClassAdapter adapter;

    /**
     * Main adapter of the list; its rows are member course beans, with every header above them and
     * one footer below.
     */
    private HomeTopGoodsAdapter topGoodsAdapter;

    /**
     * Created lazily in the first header, so onResume, onPause and onGetBanner all guard against
     * null.
     */
    ConvenientBanner<Banner> convenientBanner;

    /**
     * The same list is given to setPages, so a banner click position indexes straight into it.
     */
    private List<Banner> listBanner;

    private List<HomeInit.OpenClassListBean> topList;

    private View loadMore;

    private int page = 1;

    private LiveCategory liveCategory;

    private boolean isMore;

    private TextView tvTips;
    private TextView tvEmpty;

    /**
     * Created in the teacher-strip header; onTeacher drops data while it is still null.
     */
    private HomeTopTeacherAdapter teacherAdapter;

    // 滚动预告信息
    private TextSwitcher textSwitcher;

    /**
     * Read from the stored user singleton in initData and again when a FirstEvent arrives.
     */
    private UserBean userBean;

    /**
     * One map is reused for every presenter call and mutated in place, so keys stay set between
     * calls: the city blanked after getBanner is also what getNews, getTeacher and every later
     * onResume request send.
     */
    HashMap<String, String> map = new HashMap<String, String>();

    // 记录循环到第几个预告信息
    private int information_index = 0;

    // 预告信息集合
    private List<String> home_information = new ArrayList<String>();
    private String type = "1";
    private String city = "上海";
    private String latitude;
    private String longitude;

    /**
     * liveCategory is kept in the arguments bundle, so a recreated fragment still has it.
     */
    public static RecommendFragment newInstance(LiveCategory liveCategory) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        // The key must match the one initData reads back with getSerializable.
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
        // The tip and empty views are looked up inside the EasyRecyclerView itself, not in the
        // fragment root.
        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listBanner = new ArrayList<>();
        topList = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        topGoodsAdapter = new HomeTopGoodsAdapter(context);
        easyRecyclerView.setAdapter(topGoodsAdapter);
        // A browse_type of "2" opens the detail screen with the web course id and courseType "2";
        // any other value uses the app course id and courseType "1".
        topGoodsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                if ("2".equals(topGoodsAdapter.getItem(position).getBrowse_type())) {
                    intent.putExtra("courseType", "2");
                    intent.putExtra("courseId", topGoodsAdapter.getItem(position).getWebCourseBean().getId() + "");
                } else {
                    intent.putExtra("courseId", topGoodsAdapter.getItem(position).getAppCourseBean().getId() + "");
                    intent.putExtra("courseType", "1");
                }
                getContext().startActivity(intent);
            }
        });
        // Headers appear in the order they are added: banner, class sections, notice line, teacher
        // title, teacher strip, top label.
        topGoodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                convenientBanner = new ConvenientBanner<>(context);
                convenientBanner.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 170)));
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The page position maps to the element of listBanner at that index.
                        clickBannerItem(listBanner.get(position));
                    }
                });
                return convenientBanner;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        topGoodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.base_no_title_list, null);
                RecyclerView recycler = v.findViewById(R.id.recyclerTitle);
                // Nested scrolling is off so this inner list moves with the outer list instead of
                // scrolling on its own.
                recycler.setNestedScrollingEnabled(false);
                adapter = new HomeClassAdapter(getContext());
                recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                recycler.setAdapter(adapter);
                adapter.setOnMoreClickListener(new HomeClassAdapter.onMoreClickListener() {
                    @Override
                    public void type(int type) {
                        // "More" codes 2, 3 and 4 switch the parent HomeFragment to tabs 3, 1 and
                        // 2; any other code does nothing. The cast requires the parent fragment to
                        // be a HomeFragment.
                        switch (type) {
                            case 2:
                                ((HomeFragment) getParentFragment()).setTabLayoutItem(3);
                                break;
                            case 3:
                                ((HomeFragment) getParentFragment()).setTabLayoutItem(1);
                                break;
                            case 4:
                                ((HomeFragment) getParentFragment()).setTabLayoutItem(2);
                                break;
                        }
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        topGoodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.top_home_mission, null);
                textSwitcher = v.findViewById(R.id.textSwitcher_home);
                // 设置要切换的view
                textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {//每创建一个view添加这个方法就会执行
                        TextView tv = new TextView(getContext());
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The dimension is already in pixels, so the size is set with the PX unit
                        // to avoid scaling it a second time.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(R.dimen.y32));
                        tv.setTextColor(getContext().getResources().getColor(R.color.tx_l));
                        // One line with end ellipsis keeps a long title from growing the header.
                        tv.setLines(1);
                        tv.setLayoutParams(lp);
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        return tv;
                    }
                });
                textSwitcher.setInAnimation(getContext(), R.anim.in_animation); // 指定 setText 时, textView 以动画形式显示
                textSwitcher.setOutAnimation(getContext(), R.anim.out_animation); // 指定 setText 时, textView 以动画形式隐藏
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        topGoodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(getContext(), R.layout.top_home_teacher, null);
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        topGoodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.item_home_teacher_list, null);
                RecyclerView recycler = v.findViewById(R.id.recyclerTitle);
                // Horizontal strip with 8dp spacing between teacher cards.
                recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recycler.setNestedScrollingEnabled(false);
                recycler.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(getContext(), 8)));
                teacherAdapter = new HomeTopTeacherAdapter(getContext());
                recycler.setAdapter(teacherAdapter);
                teacherAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The teacher id is turned into a string before it is handed on.
                        startTeacher(teacherAdapter.getItem(position).getId() + "");
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        topGoodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(getContext(), R.layout.top_home_top, null);
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        topGoodsAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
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
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Without a stored user no member keys are sent at all.
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("member_id", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        // A stored type of "1" sends coordinates with type and city; any other non-empty type
        // sends only type and city; an empty type adds no location keys.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "type"))) {
            if (SPUtils.getString(context, "type").equals("1")) {
                map.put("type", SPUtils.getString(context, "type"));
                map.put("city", SPUtils.getString(context, "city"));
                map.put("longitude", SPUtils.getString(context, "longitude"));
                map.put("latitude", SPUtils.getString(context, "latitude"));
            } else {
                map.put("type", SPUtils.getString(context, "type"));
                map.put("city", SPUtils.getString(context, "city"));
            }
        }
        // Read back from the arguments bundle, which survives the fragment being recreated.
        liveCategory = (LiveCategory) getArguments().getSerializable("liveCategory");
        // getArguments is non-null only when the fragment was built through newInstance, and the
        // category id becomes the request source.
        map.put("source", liveCategory.getId());
        // The limit of 10 stays in the map for every later request too.
        map.put("limit", "10");
        getPresenter().getBanner(map);
        // The banner request uses the stored city; news and teachers, and all later requests, go
        // out with an empty city.
        map.put("city", "");
        getPresenter().getNews(map);
        getPresenter().getTeacher(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages turn every 4000 ms; the isTurning check avoids restarting a banner that is already
        // running.
        if (convenientBanner != null && !convenientBanner.isTurning())
            convenientBanner.startTurning(4000);
        // Rotation restarts only once titles have been loaded, since onPause removed the pending
        // tick.
        if (mHandler != null && home_information.size() > 0) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_DELAYED, 3000);
        }
        if (userBean != null) {
            // Refreshes member_id, which the FirstEvent handler never sets.
            map.put("member_id", userBean.getMemberId());
        }
        // Home sections and member courses are requested again on every resume, so returning to
        // the tab refreshes them.
        getPresenter().getHomeInit(map);
        getPresenter().getMemberLove(map);
    }


    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(getApp());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_DELAYED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy, so events keep arriving
        // while the fragment is paused.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending message, so no notice tick fires after destroy.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Failures of any request surface only as a toast of the throwable's message, shown with
        // the application context.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());

    }

    private void clickBannerItem(Banner bean) {

    }

    @Override
    public void onGetBanner(List<Banner> list) {
        if (convenientBanner != null) {
            toSetList(listBanner, list, false);
            convenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Holder<Banner> createHolder() {
                            return new ImageHolder();
                        }
                    }, listBanner)
                    //设置指示器图标
                    .setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Starts auto-turning on the first banner load if onResume found the banner not yet
            // created.
            if (!convenientBanner.isTurning())
                convenientBanner.startTurning(4000);
            // Refreshes pages after the backing list was replaced.
            convenientBanner.notifyDataSetChanged();
        }
    }

    @Override
    public void onHomeInit(HomeInit bean) {
        List<HomeClassBean> list = new ArrayList<>();
        // Builds exactly four sections typed 1 to 4: class list, nearby schools, open classes and
        // trial lessons. Types 2 to 4 are the codes the "more" listener maps to tabs.
        for (int i = 1; i < 5; i++) {
            HomeClassBean data = new HomeClassBean();
            data.setType(i);
            if (i == 1) {
                data.setData(bean.getClassList());
                data.setName(bean.getClassTitle());
            } else if (i == 2) {
                data.setData(bean.getNearSchoolList());
                data.setName(bean.getNearSchoolTitle());
            } else if (i == 3) {
                data.setData(bean.getOpenClassList());
                data.setName(bean.getOpenClassTitle());
            } else if (i == 4) {
                data.setData(bean.getTrialLessonList());
                data.setName(bean.getTrialLessonTitle());
            }
            list.add(data);
        }
        // If the class header has not been created yet the built sections are discarded.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onNews(List<News> list) {
        if (list != null) {
            // Cancels any running tick chain first so two chains never overlap; a null list leaves
            // the chain running, while an empty list stops it because nothing is restarted.
            mHandler.removeCallbacksAndMessages(null);
            if (list.size() > 0) {
                information_index = 0;
                home_information.clear();
                // The first tick is queued before the titles are added; when onNews runs on the
                // main thread the Handler handles it only after this method returns, so the titles
                // are present. With 2 titles, title 0 shows at once and title 1 three seconds
                // later.
                Message msg = mHandler.obtainMessage();
                msg.what = MESSAGE_DELAYED;
                msg.obj = information_index;
                mHandler.sendMessage(msg);
                for (int i = 0; i < list.size(); i++) {
                    home_information.add(list.get(i).getTitle());
                }
            }
        }
    }

    @Override
    public void onTeacher(List<Teacher> list) {
        if (teacherAdapter != null) {
            teacherAdapter.clear();
            // Teachers whose name matches one of four fixed strings are skipped; every other
            // teacher is added in list order.
            for (Teacher teacher : list) {
                switch (teacher.getNAME()) {
                    case "张三":
                    case "李四":
                    case "王五":
                    case "赵六": {

                        break;
                    }
                    default:
                        teacherAdapter.add(teacher);
                        break;
                }
            }
            teacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMemberLove(MemberLoveBean data) {
        if (topGoodsAdapter != null) {
            topGoodsAdapter.clear();
            List<MemberLoveBean.ObjectBeansBean> beans = data.getObjectBeans();
            for (MemberLoveBean.ObjectBeansBean bean : beans) {
                // Rows that carry neither an app course nor a web course are left out; a row with
                // either one is kept.
                if (bean.getAppCourseBean()== null && bean.getWebCourseBean() == null) {
                } else {
                    topGoodsAdapter.add(bean);
                }
            }
            topGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Only the message "1" triggers a reload; any other message is ignored.
        if (event.getMsg().equals("1")) {
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
            if (userBean != null) {
                map.put("memberId", userBean.getMemberId());
                map.put("uuid", userBean.getUuid());
            }
            if (!TextUtils.isEmpty(SPUtils.getString(context, "type"))) {
                // Unlike initData, coordinates are put whenever any type is stored, regardless of
                // its value.
                map.put("type", SPUtils.getString(context, "type"));
                map.put("city", SPUtils.getString(context, "city"));
                map.put("longitude", SPUtils.getString(context, "longitude"));
                map.put("latitude", SPUtils.getString(context, "latitude"));
            }
            // Source is fixed to "1" here rather than taken from the category id, and this value
            // stays in the shared map.
            map.put("source", "1");
            map.put("limit", "10");
            getPresenter().getHomeInit(map);
        }
    }

    //===========================异步处理==============================
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_DELAYED:
                    // With no titles the chain ends because no next tick is sent.
                    if (home_information.size() > 0) {
                        // The index wraps with modulo. With 3 titles, ticks 0, 1, 2, 3 show titles
                        // 0, 1, 2, 0. textSwitcher exists only after the notice header's
                        // onCreateView has run; until then the tick shows nothing.
                        if (textSwitcher != null) {
                            // The index wraps with modulo so it never leaves the list, even after
                            // the list is replaced by a shorter one.
                            textSwitcher.setText(home_information.get(information_index % home_information.size()));
                        }
                        information_index++;
                        // 重新发送handler，循环显示预告信息
                        Message nextMsg = mHandler.obtainMessage();
                        nextMsg.what = MESSAGE_DELAYED;
                        nextMsg.obj = information_index;
                        // Each tick schedules the next one 3000 ms later, so rotation continues
                        // until onPause, onNews or onDestroy removes it.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_DELAYED, 3000);
                    }
                    break;

            }
        }
    };

    /**
     * Page holder for the banner: createView makes one ImageView, and UpdateUI loads that page's
     * image into it.
     */
    public class ImageHolder implements Holder<Banner> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            // FIT_XY stretches the view to the banner's full size.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {

            // The banner path is appended to a fixed base address; the same placeholder image
            // shows while loading and on error, and the source image is cached on disk.
            Glide.with(context)
                    .load("http://cms.example" + data.getPath())
                    .placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);

        }
    }
}
