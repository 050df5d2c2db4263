/*
 * Shows the trial lessons of one home category. initData reads the LiveCategory argument and
 * requests the banner and the subject list, with source set to the category's id. When the
 * subjects arrive the first one is loaded, and tapping another subject in the horizontal strip
 * loads that one instead. A single map carries source through every request, while each lesson
 * request overwrites subjectId and page. Only page 1 is ever requested.
 */
package com.live.tv.mvp.fragment.home;

// The home trial-lesson tab (banner, subject tabs, the subject's trial lessons), built like
// OpenClassFragment on its layout.

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.LiveCategory;
import com.live.tv.bean.OpenClass;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.mvp.adapter.home.AuditionClassListAdapter;
import com.live.tv.mvp.adapter.home.HomeTopClassAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.AuditionClassPresenter;
import com.live.tv.mvp.view.home.IAuditionClassView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuditionClassFragment extends BaseFragment<IAuditionClassView, AuditionClassPresenter> implements IAuditionClassView {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.classRecycler)
    RecyclerView classRecycler;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    private List<Banner> listBanner = new ArrayList<>();
    private HomeTopClassAdapter adapter;
    private AuditionClassListAdapter listAdapter;
    private LiveCategory liveCategory;
    /**
     * Shared by every request, and no key is ever removed. The banner and subject requests go out
     * before subjectId exists; every later lesson request carries source, subjectId and page
     * together.
     */
    HashMap<String, String> map = new HashMap<>();

    public static AuditionClassFragment newInstance(LiveCategory liveCategory) {
        Bundle args = new Bundle();
        AuditionClassFragment fragment = new AuditionClassFragment();
        args.putSerializable("liveCategory", liveCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_opentclass;
    }

    @Override
    public void initUI() {
        classRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Turns nested scrolling off for the subject strip so it does not take part in nested
        // scrolling with its parent.
        classRecycler.setNestedScrollingEnabled(false);
        adapter = new HomeTopClassAdapter(getContext(), new ArrayList<OpenClassSubject>());
        classRecycler.setAdapter(adapter);
        adapter.setOnSelectListener(new HomeTopClassAdapter.SelectListener() {
            @Override
            public void OnClick(int id) {
                // Redraws the strip so its rows rebind after the tap, then loads the chosen
                // subject's lessons.
                adapter.notifyDataSetChanged();
                loadLessons(id);
            }
        });

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new AuditionClassListAdapter(context, new ArrayList<OpenClass.RecordsBean>());
        easyRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public void initData() {
        // Expects the fragment to come from newInstance. Otherwise getArguments returns null and
        // this line fails.
        liveCategory = (LiveCategory) getArguments().getSerializable("liveCategory");
        map.put("source", liveCategory.getId());
        getPresenter().getBanner(map);
        getPresenter().getTrialLessonSubject(map);
    }

    private void loadLessons(int subjectId) {
        // For example, subject id 7 gives subjectId "7" and page "1".
        map.put("subjectId", "" + subjectId);
        map.put("page", "1");
        getPresenter().getTrialLesson(map);
    }

    @Override
    public AuditionClassPresenter createPresenter() {
        return new AuditionClassPresenter(getApp());
    }

    @Override
    public void onTrialLessonSubject(List<OpenClassSubject> list) {
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        // With an empty subject list nothing loads, and the lesson list keeps whatever it already
        // shows (empty at first).
        if (list.size() > 0) {
            loadLessons(list.get(0).getId());
        }
    }

    @Override
    public void onTrialLesson(OpenClass bean) {
        // Clears before adding, so switching subjects replaces the lessons instead of appending to
        // them.
        listAdapter.clear();
        listAdapter.addAll(bean.getRecords());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBanner(List<Banner> list) {
        // Copies the reply into listBanner through BaseFragment's toSetList, then fills the banner
        // with HomeFragment's shared helper.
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
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
