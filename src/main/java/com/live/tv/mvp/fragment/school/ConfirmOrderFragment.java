package com.live.tv.mvp.fragment.school;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrder;
import com.live.tv.bean.School;
import com.live.tv.mvp.adapter.school.ConfirmOrderListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.school.ConfirmOrderPresenter;
import com.live.tv.mvp.view.school.IConfirmOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Order confirmation screen for one class purchase, built from values passed in newInstance.
 */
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
    private ConfirmOrderListAdapter adapter;
    List<ConfirmOrder> myOrderListBean;
    /**
     * The values are kept only in fields; the Bundle given to setArguments stays empty.
     */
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
        // The list always holds exactly one row, made from the passed school, count and type.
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

    }


    @OnClick({R.id.ivLeft, R.id.PayZFB, R.id.PayWX, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // These two cases only swap which icon looks selected. No field records the choice.
            case R.id.PayWX:
                zfbimg.setBackgroundResource(R.drawable.x_ch3x);
                wximg.setBackgroundResource(R.drawable.x_ch_sel3x);
                break;
            case R.id.PayZFB:
                zfbimg.setBackgroundResource(R.drawable.x_ch_sel3x);
                wximg.setBackgroundResource(R.drawable.x_ch3x);
                break;
        }
    }
}
