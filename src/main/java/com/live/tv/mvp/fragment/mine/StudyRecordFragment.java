// Study record screen, the courses this member opened (MyCollectionPresenter.getMemberBrowses).
package com.live.tv.mvp.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.VideoDetailActivity;
import com.live.tv.mvp.adapter.home.HomeTopGoodsAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyCollectionPresenter;
import com.live.tv.mvp.view.mine.IMyCollectionView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the courses the member has browsed, reusing MyCollectionPresenter and its view interface.
 * initData asks for getMemberBrowses, and onMemberBrowses fills the list. Tapping a row opens
 * VideoDetailActivity with that course's id and type.
 */
public class StudyRecordFragment extends BaseFragment<IMyCollectionView, MyCollectionPresenter> implements IMyCollectionView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private HomeTopGoodsAdapter adapter;

    public static StudyRecordFragment newInstance() {
        Bundle args = new Bundle();
        StudyRecordFragment fragment = new StudyRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_title_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("学习记录");
        // HomeTopGoodsAdapter is built with the context only and starts with no items.
        adapter = new HomeTopGoodsAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Opens the course the way RecommendFragment opens a MemberLoveBean row.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                // The branch depends on browse_type. For "2", the row's web course supplies the id
                // and courseType is "2". Every other value, including null (which "2".equals
                // handles), uses the app course and courseType "1". For example, a row with
                // browse_type "2" and web course id 7 opens with courseId "7" and courseType "2".
                if ("2".equals(adapter.getItem(position).getBrowse_type())) {
                    intent.putExtra("courseType", "2");
                    intent.putExtra("courseId", adapter.getItem(position).getWebCourseBean().getId() + "");
                } else {
                    intent.putExtra("courseId", adapter.getItem(position).getAppCourseBean().getId() + "");
                    intent.putExtra("courseType", "1");
                }
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
            // Browses are requested only when a user is saved. Otherwise the list stays empty.
            getPresenter().getMemberBrowses(map);
        }
    }

    @Override
    public MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(getApp());
    }

    @Override
    public void onMemberBrowses(MemberLoveBean data) {
        adapter.clear();
        // The rows come from getObjectBeans of the answer and replace what was shown before.
        adapter.addAll(data.getObjectBeans());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void queryCollection(List<MyCollectionBean> list) {

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // On failure, a toast shows the exception message and the list is left as it was.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
