/*
 * Lists the schools of one region and lets the user pick one of them. newInstance stores the
 * region id, initData sends it to the presenter as "sqt_id", and onSchools fills the adapter and
 * preselects the first school. Tapping a row changes the selection and its highlight. Confirming
 * returns the selected id and name through BlackSelectSchool and closes the screen.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.SchoolBean;
import com.live.tv.mvp.adapter.mine.SchoolSelectAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.SelectSchoolPresenter;
import com.live.tv.mvp.view.mine.ISelectSchoolView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSchoolFragment
    extends BaseFragment<ISelectSchoolView, SelectSchoolPresenter> implements  ISelectSchoolView{

    Unbinder unbinder;
    @BindView(R.id.ivLeft) ImageView ivLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvRight) TextView tvRight;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.linearLayout) LinearLayout linearLayout;
    private SchoolSelectAdapter adapter;
    private SchoolBean schoolBean;
    /**
     * Region id given to newInstance; it is kept in a field rather than in the arguments Bundle.
     */
    private String sqt_id;
    Map<String ,String> map = new HashMap<>();

    public static SelectSchoolFragment newInstance(String sqtId) {
        SelectSchoolFragment selectSchoolFragment = new SelectSchoolFragment();
        selectSchoolFragment.sqt_id = sqtId;
        return selectSchoolFragment;
    }

    @Override public int getRootViewId() {
        return R.layout.fragment_selece_shcool;
    }

    @Override public void initUI() {
        tvTitle.setText("选择学校");
        adapter = new SchoolSelectAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A tap records the school and tells the adapter which position to mark, then redraws the
        // whole list so that the previous mark is cleared.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                schoolBean = adapter.getItem(position);
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override public void initData() {
        map.put("sqt_id",sqt_id);
        getPresenter().getSchools(map);
    }

    @Override public SelectSchoolPresenter createPresenter() {
        return new SelectSchoolPresenter(getApp());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // The confirm button needs a school; once the list has loaded with at least one
                // entry, one is always set, because onSchools preselects the first.
                if (schoolBean==null){
                    ToastUtils.showToast(context.getApplicationContext(),"请选择学校");
                    return;
                }
                // The selected id and name are handed back before finish, so the caller sees the
                // choice as the screen closes.
                BlackSelectSchool(schoolBean.getId(),schoolBean.getSchool_name());
                finish();
                break;
                default:break;
        }
    }

    @Override public void showProgress() {

    }

    @Override public void onCompleted() {

    }

    @Override public void onError(Throwable e) {

    }


    /**
     * The first school becomes the default choice, so confirming without tapping returns it; an
     * empty list keeps the previous choice, and the adapter is cleared and refilled on every call.
     */
    @Override public void onSchools(List<SchoolBean> data) {
        if (data.size()>0){
            schoolBean=data.get(0);
        }
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
