/*
 * Shows the signed-in member's personal center and opens its sub-pages. On each resume it reads
 * the stored user; if one exists it sends memberId, uuid and type to the presenter, and onGetUser
 * fills in the name, avatar and signature and picks which menu entries show. With no stored user
 * only the login button shows. A click stores the view id in vid and, except for the login button,
 * passes through CallUnit with LoginValid; call() then switches on vid to open the page and clears
 * it.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MineHomePresenter;
import com.live.tv.mvp.valid.LoginValid;
import com.live.tv.mvp.view.mine.IMineHomeView;
import com.live.tv.util.SpSingleInstance;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.CallUnit;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心主页
 */
public class MineHomeFragment extends BaseFragment<IMineHomeView, MineHomePresenter> implements IMineHomeView, Action {

    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.ivNew)
    ImageView ivNew;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    /**
     * Request parameters for getUser; the same map is reused, and each resume overwrites its three
     * keys.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Snapshot of the stored user taken in onResume; null means signed out, and onGetUser checks
     * it before touching the views.
     */
    private UserBean userBean;
    @BindView(R.id.my_accont)
    TextView my_accont;
    @BindView(R.id.bt_1)
    TextView bt1;
    @BindView(R.id.account)
    ImageView account;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.bt_2)
    TextView bt_2;
    @BindView(R.id.JGGL)
    LinearLayout JGGL;

    /**
     * Takes no parameters, so the arguments Bundle stays empty.
     */
    public static MineHomeFragment newInstance() {
        Bundle args = new Bundle();
        MineHomeFragment fragment = new MineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initUI() {
        // INVISIBLE hides the news icon but keeps its space in the layout, so the other header
        // icons do not shift.
        ivNew.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so returning from login or settings shows the current
        // sign-in state.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
            map.put("type", userBean.getType());
            // Only the request starts here; the name, signature and avatar are filled in when the
            // answer reaches onGetUser.
            getPresenter().getUser(map);
            btnLogin.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
        }
    }

    @Override
    public MineHomePresenter createPresenter() {
        return new MineHomePresenter(getApp());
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
    public void onGetUser(UserCenterBean data) {
        // An answer that arrives after a sign-out is dropped.
        if (userBean == null) {
            return;
        }
        if (data != null) {
            // An empty name falls back to the phone number, so a member who never set a name sees
            // their phone as the title.
            if (TextUtils.isEmpty(data.getName())){
                tv_name.setText(data.getPhone());
            }else {
                tv_name.setText(data.getName());
            }

            // The avatar URL is a fixed prefix plus the logo value; if loading fails R.drawable.tx
            // is shown, and DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(context)
                    .load("http://img.example/" + data.getLogo())
                    .error(R.drawable.tx)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivAvatar);
            if (TextUtils.isEmpty(data.getSignature())) {
                tv_address.setText("暂无签名");
            } else {
                tv_address.setText(data.getSignature());
            }

            // The branch uses the type of the stored user, not the reply. "02" shows bt_2 and the
            // JGGL group and hides the account entries with INVISIBLE, so they keep their space;
            // the other branch collapses bt_2 and JGGL with GONE.
            if ("02".equals(userBean.getType())) {
                bt_2.setVisibility(View.VISIBLE);
                JGGL.setVisibility(View.VISIBLE);
                bt1.setVisibility(View.INVISIBLE);
                llOne.setVisibility(View.INVISIBLE);
                llTwo.setVisibility(View.INVISIBLE);
                account.setVisibility(View.INVISIBLE);

            } else {
                bt_2.setVisibility(View.GONE);
                JGGL.setVisibility(View.GONE);
                bt1.setVisibility(View.VISIBLE);
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                account.setVisibility(View.VISIBLE);
            }
        } else {
            // A null reply hides only the account entries; the name and signature keep whatever
            // they showed before.
            bt1.setVisibility(View.INVISIBLE);
            llOne.setVisibility(View.INVISIBLE);
            llTwo.setVisibility(View.INVISIBLE);
            account.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Id of the last clicked view, handed from onViewClicked to call(); 0 means no pending click.
     */
    private int vid;
    private UserCenterBean userCenter;

    @OnClick({R.id.my_accont, R.id.btnLogin, R.id.ivSet, R.id.ivNew, R.id.my_make,
            R.id.my_collection, R.id.my_study, R.id.my_coupon, R.id.my_feedback, R.id.JGYY, R.id.JGDD,
            R.id.tv_cart, R.id.tv_order, R.id.account})
    public void onViewClicked(View view) {
        vid = view.getId();
        // The login button skips the login check, because its action is to log in.
        if (vid == R.id.btnLogin) {
            startLogin();
        } else {
            // LoginValid is attached to CallUnit, which calls this fragment's call() as the
            // Action; vid must still hold the clicked id at that point.
            CallUnit.newInstance(this).addValid(new LoginValid(context)).doCall();
        }

    }

    @Override
    public void call() {

        // Each listed id opens one page; btnLogin and any other id reach default and do nothing.
        switch (vid) {
            case R.id.my_accont:
                startPersonalnfoFragment();
                break;
            case R.id.my_make:
                startMySubscribeFragment();
                break;
            case R.id.my_collection:
                startMyCollectionFragment();
                break;
            case R.id.my_study:
                startXXFragment();
                break;
            case R.id.my_coupon:
                startCouponFragment();
                break;
            case R.id.my_feedback:
                startSuggestFragment();
                break;
            case R.id.ivSet:
                startSettingFragment();
                break;
            case R.id.ivNew:
                startNews();
                break;
            case R.id.account:
                startMyAccountFragment();
                break;
            case R.id.JGYY:
                startMyJGSubscribeFragment();
                break;
            case R.id.JGDD:
                startMyJGOrderFragment();
                break;
            case R.id.tv_cart:
                startCarHomeFragment();
                break;
            case R.id.tv_order:
                startMyOrderFragment();
                break;
            default:
                break;
        }
        // Cleared so that a later call() without a new click reaches the default branch and opens
        // nothing.
        vid = 0;
    }
}
