/*
 * Lists the member's own reservation orders, with actions to call the agency or delete an order.
 * initData reads the state argument and the stored user, fills the query map and asks the
 * SubscribePresenter for orders. Results arrive through onReservationOrder, which replaces the
 * adapter rows. Deleting goes through a confirmation dialog and sends a status update, and the
 * update callback reruns initData to fetch the list again.
 */
package com.live.tv.mvp.fragment.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.reservationOrder;
import com.live.tv.mvp.adapter.mine.SubscribeListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.SubscribePresenter;
import com.live.tv.mvp.view.mine.ISubscribeView;
import com.live.tv.util.CustomDialog;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CallPhoneDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllSubFragment extends BaseFragment<ISubscribeView, SubscribePresenter> implements ISubscribeView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    private SubscribeListAdapter adapter;
    List<reservationOrder> myOrderListBean;
    private UserBean userBean;
    private String state;
    /**
     * Query parameters shared by every initData call, which writes the same keys again each time.
     */
    private Map<String, String> map = new HashMap<>();
    View loadMore;

    public static AllSubFragment newInstance(String state) {
        Bundle args = new Bundle();
        AllSubFragment fragment = new AllSubFragment();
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
        myOrderListBean = new ArrayList<>();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SubscribeListAdapter(context, myOrderListBean);
        easyRecyclerView.setAdapter(adapter);
        // 设置监听
        adapter.setOnClickListener(new SubscribeListAdapter.onClickListener() {


            @Override
            public void callPhone(reservationOrder order) {
                // Opens the call dialog with the order's agency phone number; no request is sent.
                CallPhoneDialog.newInstance(getActivity(),order.getAgencyPhone());
            }

            @Override
            public void delete(reservationOrder order) {
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                // The confirmation message names the order's title, and only the positive button
                // below sends a request.
                builder.setMessage("确定删除 " + order.getTitle() + " 预约?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String,String> deleteMap = new HashMap<>();
                        deleteMap.put("id",order.getId());
                        deleteMap.put("member_id",userBean.getMemberId());//member id
                        // This screen sends status 99 for a delete, with the order id and member
                        // id identifying the row.
                        deleteMap.put("order_status", "99");
                        getPresenter().updateMemberReservationOrderState(deleteMap);
                        // The dialog closes as soon as the request is issued, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.onCreate().show();
            }
        });
    }

    @Override
    public void initData() {
        state = getArguments().getString("state");
        // The user is read through getUserBean(), and when no user is stored the whole query is
        // skipped, so the list keeps its current rows.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if(userBean!=null){
            map.put("memberId", userBean.getMemberId());
            map.put("uuid",userBean.getUuid());
            // Same mapping as the agency list: "0" sends an empty status, "1" sends "0", and "2"
            // sends "1". Other values leave status unchanged, and a null state throws at the
            // switch.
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

            getPresenter().getReservationOrder(map);
        }

    }

    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter(getApp());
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
    public void onReservationOrder(List<reservationOrder> list) {
        // Clearing first means each reply replaces the rows rather than adding to them.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateReservationOrderState(String data) {
        // Rerunning initData fetches the list again with the same parameters, so a deleted order
        // drops out; the toast shows the returned text.
        initData();
        ToastUtils.showToast(context.getApplicationContext(), data);
    }
}
