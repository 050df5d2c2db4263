/*
 * Lists schools for one category and, for some categories, shows a tall picture sized to the
 * screen. newInstance keeps the category type and the title in fields and leaves the argument
 * Bundle empty. initUI sets up the list and either sizes the picture for types 0, 2, 3 and 4 or
 * hides the scroll view for type 1. initData builds a request map with the user and coordinates,
 * but only type 1 asks for schools. Tapping a school passes its id to startSchoolClassPay.
 */
package com.live.tv.mvp.fragment.school;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.School;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.school.SchoolListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.school.SchoolPresenter;
import com.live.tv.mvp.view.school.ISchoolView;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchoolClassFragment extends BaseFragment<ISchoolView, SchoolPresenter> implements ISchoolView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.img)
    ImageView img;
    private int page = 1;
    private boolean isMore;
    private TextView tvTips;
    private TextView tvEmpty;
    private View loadMore;
    private List<School> topList;
    private SchoolListAdapter adapter;
    private UserBean userBean;
    /**
     * Chooses the layout in initUI and whether initData sends a request; values outside 0 to 4 get
     * neither a picture nor a request.
     */
    private int type;
    /**
     * Request parameters, filled in initData and sent only for type 1.
     */
    HashMap<String, String> map = new HashMap<>();
    private String name;

    public static SchoolClassFragment newInstance(int type, String name) {
        Bundle args = new Bundle();
        SchoolClassFragment fragment = new SchoolClassFragment();
        fragment.type = type;
        fragment.name = name;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_schoolclass;
    }


    @Override
    public void initUI() {
        tvTitle.setText(name);

        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        topList = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SchoolListAdapter(context, topList);
        easyRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                School school = adapter.getItem(position);
                // The school id is passed as text, with an empty string as the second argument.
                startSchoolClassPay(school.getId() + "", "");

            }
        });

        // Screen width in pixels, taken from the default display; each picture's height is derived
        // from it.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        // The height is the width times a fixed factor for each picture; for example, a 1080 px
        // screen with type 0 gives 1080 × 3.77 = 4071.6, which is cast down to 4071.
        if (type == 0) {
            double height = width * 3.77;
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = width;
            params.height = (int) height;
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.cz);
        } else if (type == 1) {
            // Type 1 hides the scroll view and sets no picture.
            scrollView.setVisibility(View.GONE);
        } else if (type == 2) {
            double height = width * 4.81;
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = width;
            params.height = (int) height;
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.yk);
        } else if (type == 3) {
            double height = width * 2.8;
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = width;
            params.height = (int) height;
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.tf);
        } else if (type == 4) {
            double height = width * 3.2;
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = width;
            params.height = (int) height;
            img.setLayoutParams(params);
            img.setImageResource(R.drawable.gh);
        }
    }


    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if(userBean!=null){
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        // The stored coordinates are always added, with no check on the stored type as
        // ClassPayFragment does.
        map.put("longitude", SPUtils.getString(context,"longitude"));
        map.put("latitude", SPUtils.getString(context,"latitude"));
        // Other types send no request, so their list stays empty unless onSchool or onHighSchool
        // is called.
        if(type==1){
            getPresenter().gethighSchool(map);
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
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());

    }


    @Override
    public void onGetBanner(List<Banner> list) {

    }

    @Override
    public void onSchool(List<School> list) {
        // Like onHighSchool, this replaces the whole list with the new results.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHighSchool(List<School> list) {
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();

    }


    /**
     * Only the back button is bound here.
     */
    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
