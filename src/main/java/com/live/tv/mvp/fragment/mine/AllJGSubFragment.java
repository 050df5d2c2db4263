/*
 * Lists reservation orders addressed to an agency and lets the user accept or refuse each one.
 * initData reads the state argument and the stored user, builds the query map and asks the
 * JGSubscribePresenter for orders. The presenter answers through queryAgencyReservationOrder,
 * which replaces the adapter contents. Accept and refuse clicks send a status update, and the
 * success callback reruns initData to request the list again, then toasts the reply.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Bean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.reservationOrder;
import com.live.tv.mvp.adapter.mine.JGSubscribeListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.JGSubscribePresenter;
import com.live.tv.mvp.view.mine.IJGSubscribeView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllJGSubFragment extends BaseFragment<IJGSubscribeView, JGSubscribePresenter> implements IJGSubscribeView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private JGSubscribeListAdapter adapter;
    List<Bean> myOrderListBean;
    private UserBean userBean;
    private String state;
    /**
     * Query parameters shared by every initData call, which writes the same keys again each time.
     */
    private Map<String, String> map = new HashMap<>();
    View loadMore;

    public static AllJGSubFragment newInstance(String state) {
        Bundle args = new Bundle();
        AllJGSubFragment fragment = new AllJGSubFragment();
        // The state is stored in the arguments so initData can read it back through
        // getArguments().
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @Override
    public void initUI() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new JGSubscribeListAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        // 设置监听
        adapter.setOnClickListener(new JGSubscribeListAdapter.onClickListener() {

            @Override
            public void accept(reservationOrder order) {
                // userBean is set only in initData, so this click depends on initData having run
                // first; accept sends order_status 1, while refused below sends 2.
                Map<String,String> mapAccept = new HashMap<>();
                mapAccept.put("member_id",userBean.getMemberId());
                mapAccept.put("id",order.getId());
                mapAccept.put("order_status", "1");
                getPresenter().updateReservationOrderState(mapAccept);
            }

            @Override
            public void refused(reservationOrder order) {
                Map<String,String> mapRefused = new HashMap<>();
                mapRefused.put("member_id",userBean.getMemberId());
                mapRefused.put("id",order.getId());
                mapRefused.put("order_status", "2");
                getPresenter().updateReservationOrderState(mapRefused);
            }
        });
    }

    @Override
    public void initData() {
        state = getArguments().getString("state");
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        map.put("memberId", userBean.getMemberId());
        // Maps the tab state to the status sent to the server: "0" sends an empty status, "1"
        // sends "0", and "2" sends "1". Any other value leaves status as it already was in the
        // map, and a null state throws NullPointerException at the switch.
        switch (state) {
            case "0":
                map.put("status", "");
                break;
            case "1":
                map.put("status", "0");
                break;
            case "2":
                map.put("status", "1");
                break;
        }
        getPresenter().queryAgencyReservationOrder(map);
    }

    @Override
    public JGSubscribePresenter createPresenter() {
        return new JGSubscribePresenter(getApp());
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

    @Override
    public void updateReservationOrderState(String data) {
        // Rerunning initData repeats the query with the same map, so the list shows the changed
        // order; the toast shows the text returned in data.
        initData();
        ToastUtils.showToast(context.getApplicationContext(), data);
    }

    @Override
    public void queryAgencyReservationOrder(List<reservationOrder> data) {
        // Clearing before addAll replaces the rows instead of appending, so repeated reloads do
        // not duplicate orders.
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
