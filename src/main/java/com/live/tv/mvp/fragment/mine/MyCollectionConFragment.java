/*
 * Shows one category of the member's collections in a list and opens the matching detail page on
 * tap. The state argument picks the category: initData turns it into a type code, sends memberId,
 * uuid and type to the presenter, and queryCollection replaces the list with the answer. A tap
 * routes on each item's own type: "01" opens news, "02" and "03" open VideoDetailActivity with
 * courseType "1" or "2", and "04" opens a school. The ButterKnife binding made in onCreateView is
 * released in onDestroyView.
 */
package com.live.tv.mvp.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.VideoDetailActivity;
import com.live.tv.mvp.adapter.mine.MyCollectionAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyCollectionPresenter;
import com.live.tv.mvp.view.mine.IMyCollectionView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionConFragment extends BaseFragment<IMyCollectionView, MyCollectionPresenter> implements IMyCollectionView {

    /**
     * state is kept in the arguments Bundle, so a recreated page still has it. It must be
     * "0", "1" or "2" for initData to set a type.
     */
    public static MyCollectionConFragment newInstance(String state) {
        Bundle args = new Bundle();
        MyCollectionConFragment fragment = new MyCollectionConFragment();
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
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



    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private MyCollectionAdapter adapter;
    private UserBean userBean;
    private Map<String, String> map = new HashMap<>();
    private String state;
    Unbinder unbinder;
    @Override
    public void initUI() {
        // The adapter exists from initUI onward; queryCollection fills it, and the click handler
        // reads items back from it by position.
        adapter = new MyCollectionAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Switching on a String throws NullPointerException if getType() returns null;
                // types other than these four are ignored.
                switch (adapter.getItem(position).getType()) {
                    case "01":
                        startNewsInfo(adapter.getItem(position).getId());//跳新闻详情
                        break;
                    case "02":
                        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                        // The "" + prefix turns the id into the String extra, whatever type
                        // getId() returns.
                        intent.putExtra("courseId", "" + adapter.getItem(position).getId());
                        // Types "02" and "03" open the same activity and differ only in
                        // courseType, "1" versus "2".
                        intent.putExtra("courseType", "1");
                        getContext().startActivity(intent);
                        break;
                    case "03":
                        Intent intent2 = new Intent(getContext(), VideoDetailActivity.class);
                        intent2.putExtra("courseId", "" + adapter.getItem(position).getId());
                        intent2.putExtra("courseType", "2");
                        getContext().startActivity(intent2);
                        break;
                    case "04":
                        startSchoolInfo(adapter.getItem(position).getId());//跳学校详情

                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The Bundle always exists when the fragment comes from newInstance, which sets one even
        // if state is null.
        state = getArguments().getString("state");
        // Signed out means no request is sent, and the list stays empty.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
            // Mapping: "0"→"02", "1"→"04", "2"→"01". Any other state sends the request without a
            // type, and a null state throws in the String switch.
            switch (state) {
                case "0":
                    map.put("type", "02");
                    break;
                case "1":
                    map.put("type", "04");
                    break;
                case "2":
                    map.put("type", "01");
                    break;
            }
            getPresenter().queryCollection(map);
        }
    }

    @Override
    public MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(getApp());
    }

    @Override
    public void queryCollection(List<MyCollectionBean> data) {
        // Clearing first makes each answer replace the list instead of adding to it; there is no
        // paging.
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMemberBrowses(MemberLoveBean data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
