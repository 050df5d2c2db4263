// My account screen, the class balances (MyAccountPresenter.queryClassBalance).
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ClassBalance;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.AccountListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyAccountPresenter;
import com.live.tv.mvp.view.mine.IMyAccountView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the member's class balances. initUI creates an empty list. initData asks
 * MyAccountPresenter for the balances if a user is saved, and onClassBalance fills the list.
 */
public class MyAccountFragment extends BaseFragment<IMyAccountView, MyAccountPresenter> implements IMyAccountView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private AccountListAdapter adapter;

    public static MyAccountFragment newInstance() {
        Bundle args = new Bundle();
        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        // This layout supplies the title bar (tvTitle, ivLeft) above the list. StudyRecordFragment
        // and SystemMessageFragment use it too.
        return R.layout.fragment_mine_title_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的账户");
        adapter = new AccountListAdapter(context, new ArrayList<ClassBalance>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            // The map is built new for each call and holds only memberId and uuid.
            Map<String, String> map = new HashMap<>();
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
            // The request is sent only when a user is saved. Without one, the screen stays as an
            // empty list and shows no message.
            getPresenter().queryClassBalance(map);
        }
    }

    @Override
    public MyAccountPresenter createPresenter() {
        return new MyAccountPresenter(getApp());
    }

    @Override
    public void onClassBalance(List<ClassBalance> classBalance) {
        // Each answer replaces the full list of balances.
        adapter.clear();
        adapter.addAll(classBalance);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        // The back arrow in the shared title bar finishes the screen.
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
        // On failure, a toast shows the exception message.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
