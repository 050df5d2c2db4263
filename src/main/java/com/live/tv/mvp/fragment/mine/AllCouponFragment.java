// Coupon tab page.
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Coupon;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.AllCouponPresenter;
import com.live.tv.mvp.view.mine.IAllCouponView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists one status of the member's coupons. MineTabFragment creates one instance for each tab and
 * passes the tab position as the state. initData sends that state to AllCouponPresenter.getYHJ,
 * and onYHJ fills the list.
 */
public class AllCouponFragment extends BaseFragment<IAllCouponView, AllCouponPresenter> implements IAllCouponView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView coupon_list;
    private MyCouponListAdapter adapter;
    /**
     * The state is the tab position as text, "0", "1" or "2", as MineTabFragment's getItem
     * produces it. It is sent unchanged as "status".
     */
    private String state;
    /**
     * This map is kept as a field, and every key is rewritten on each initData call, so earlier
     * values do not carry over.
     */
    private Map<String, String> map = new HashMap<>();

    public static AllCouponFragment newInstance(String state) {
        Bundle args = new Bundle();
        AllCouponFragment fragment = new AllCouponFragment();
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
        coupon_list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCouponListAdapter(context, new ArrayList<Coupon>());
        coupon_list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        state = getArguments().getString("state");
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
            map.put("status", state);
            // The request is made only inside the login check. With no saved user, nothing is
            // requested and the list stays empty without any error toast.
            getPresenter().getYHJ(map);
        }
    }

    @Override
    public AllCouponPresenter createPresenter() {
        return new AllCouponPresenter(getApp());
    }

    @Override
    public void onYHJ(List<Coupon> couponList) {
        // The whole list is replaced by each answer, so the rows always match the last status that
        // was requested.
        adapter.clear();
        adapter.addAll(couponList);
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
        // Errors are shown as a toast of the exception message, and the list keeps what it already
        // showed.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
