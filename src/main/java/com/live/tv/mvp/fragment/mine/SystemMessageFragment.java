// System message screen (SystemMessagePresenter.getMSList).
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.SystemMessageBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.SystemMessageAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.SystemMessagePresenter;
import com.live.tv.mvp.view.mine.ISystemMessageView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the member's system messages. initData asks SystemMessagePresenter.getMSList for them when
 * a user is saved, and onMyMessage puts them in the list. The title bar's back arrow closes the
 * screen.
 */
public class SystemMessageFragment extends BaseFragment<ISystemMessageView, SystemMessagePresenter> implements ISystemMessageView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private SystemMessageAdapter adapter;

    public static SystemMessageFragment newInstance() {
        Bundle args = new Bundle();
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_title_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("系统消息");
        // The adapter starts empty, so nothing shows until onMyMessage runs.
        adapter = new SystemMessageAdapter(context, new ArrayList<SystemMessageBean.ListBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // With no saved user, no request is made and the screen stays empty without an error.
        if (userBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
            // Only memberId and uuid are sent, so the server decides which messages and how many
            // come back.
            getPresenter().getMSList(map);
        }
    }

    @Override
    public SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter(getApp());
    }

    @Override
    public void onMyMessage(SystemMessageBean systemMessage) {
        // Each answer replaces all shown messages with the list inside the SystemMessageBean.
        adapter.clear();
        adapter.addAll(systemMessage.getList());
        adapter.notifyDataSetChanged();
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
        // On failure, a toast shows the exception message.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
