/*
 * Confirms and places an order for one class. newInstance stores the School, quantity and purchase
 * type directly in fields and leaves the argument Bundle empty. initUI shows these values as a
 * single list row. The two payment buttons set payType, and the confirm button sends everything to
 * the presenter, whose success callback shows a toast and closes the screen.
 */
package com.live.tv.mvp.fragment.school;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrder;
import com.live.tv.bean.School;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.message;
import com.live.tv.mvp.adapter.school.ConfirmOrderListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.school.ConfirmOrderPresenter;
import com.live.tv.mvp.view.school.IConfirmOrderView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderFragment extends BaseFragment<IConfirmOrderView, ConfirmOrderPresenter> implements IConfirmOrderView {

    @BindView(R.id.wximg)
    ImageView wximg;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.zfbimg)
    ImageView zfbimg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.goods_list)
    EasyRecyclerView easyRecyclerView;


    private School schoolInfo;
    private String num;
    private String zftype;
    private String payType = "1";//支付方式 1 微信（默认选中） 2 支付宝
    private ConfirmOrderListAdapter adapter;
    /**
     * Holds exactly one row, built in initUI.
     */
    List<ConfirmOrder> myOrderListBean;
    public static ConfirmOrderFragment newInstance(School schoolInfo,String num,
                                            String zftype) {
        Bundle args = new Bundle();
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        fragment.schoolInfo = schoolInfo;
        fragment.num = num;
        fragment.zftype = zftype;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    public void initUI() {
        tvTitle.setText("确认订单");
        myOrderListBean=new ArrayList<>();
        // One ConfirmOrder wraps all three values, so the adapter draws a single row.
        ConfirmOrder confirmOrder=new ConfirmOrder();
        confirmOrder.setNum(num);
        confirmOrder.setZftype(zftype);
        confirmOrder.setSchool(schoolInfo);
        myOrderListBean.add(confirmOrder);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ConfirmOrderListAdapter(getContext(),myOrderListBean);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(getApp());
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
    public void onCreateOrder(message bean) {
        // The content of the reply is not read; any success closes the screen.
        ToastUtils.showToast(context.getApplicationContext(), "下单成功");
        finish();
    }


    @OnClick({R.id.ivLeft, R.id.PayZFB, R.id.PayWX, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // These two cases swap which icon looks selected and record the choice.
            case R.id.PayWX:
                payType = "1";
                zfbimg.setBackgroundResource(R.drawable.x_ch3x);
                wximg.setBackgroundResource(R.drawable.x_ch_sel3x);
                break;
            case R.id.PayZFB:
                payType = "2";
                zfbimg.setBackgroundResource(R.drawable.x_ch_sel3x);
                wximg.setBackgroundResource(R.drawable.x_ch3x);
                break;
            // The order is what the screen shows: the class, the way of buying and the payment.
            case R.id.tv_ok:
                // Built fresh on each confirm. The user keys go in only when a user is stored, and
                // the School must have an agency for the agencyId line.
                Map<String, String> map = new HashMap<>();
                UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null) {
                    map.put("memberId", userBean.getMemberId());
                    map.put("uuid", userBean.getUuid());
                }
                map.put("classId", schoolInfo.getId() + "");
                map.put("agencyId", schoolInfo.getAgency().getId() + "");
                map.put("num", num);
                // zftype is the type chosen in CarDialogFragment, received as text through
                // newInstance.
                map.put("zftype", zftype);
                map.put("payType", payType);
                getPresenter().createOrder(map);
                break;
        }
    }
}
