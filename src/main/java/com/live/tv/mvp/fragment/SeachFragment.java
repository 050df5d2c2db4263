/*
 * Searches courses by the typed words and lists the matches. The search button builds a map with
 * the stored user's memberId and uuid, when a user exists, plus the words, and passes it to
 * getsearchCourses. onsearchCourses replaces the list with the returned beans. A tapped result
 * opens VideoDetailActivity with its id and a courseType derived from its type. Errors show as a
 * toast.
 */
package com.live.tv.mvp.fragment;

// Course search (a result opens its course).

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.SearchCoursesBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.VideoDetailActivity;
import com.live.tv.mvp.adapter.TopSearchGoodsAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.SeachPresenter;
import com.live.tv.mvp.view.ISeachView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;

public class SeachFragment extends BaseFragment<ISeachView, SeachPresenter> implements ISeachView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Holds SearchCoursesBean.ObjectBeansBean items; the item click reads them back by position.
     */
    private TopSearchGoodsAdapter adapter;

    public static SeachFragment newInstance() {
        Bundle args = new Bundle();
        SeachFragment fragment = new SeachFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_search;
    }

    @Override
    public void initUI() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TopSearchGoodsAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchCoursesBean.ObjectBeansBean bean = adapter.getItem(position);
                // The adapter labels type "2" as an open class (courseType "1"); the rest are
                // trial lessons (courseType "2").
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                intent.putExtra("courseId", bean.getId());
                // Calling "2".equals keeps a null type safe. Type "2" maps to courseType "1"; "3",
                // or null, maps to "2".
                intent.putExtra("courseType", "2".equals(bean.getType()) ? "1" : "2");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_search:
                // A new map is built for each search, so ids from a user who has since signed out
                // are not reused.
                HashMap<String, String> map = new HashMap<>();
                UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null) {
                    map.put("memberId", userBean.getMemberId());
                    map.put("uuid", userBean.getUuid());
                }
                // The words are sent untrimmed, and an empty field still sends a search.
                map.put("words", etSearch.getText().toString());
                getPresenter().getsearchCourses(map);
                break;
        }
    }

    @Override
    public SeachPresenter createPresenter() {
        return new SeachPresenter(getApp());
    }

    @Override
    public void onsearchCourses(SearchCoursesBean msg) {
        // Clearing before addAll makes each search replace the previous results instead of adding
        // to them.
        adapter.clear();
        adapter.addAll(msg.getObjectBeans());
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
