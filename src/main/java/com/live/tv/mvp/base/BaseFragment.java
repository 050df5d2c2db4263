/*
 * Base for presenter-backed fragments built on Mosby's MvpFragment. The lifecycle fixes the order:
 * onAttach stores the context, onCreateView inflates getRootViewId and binds ButterKnife, and
 * onViewCreated calls super before initUI and initData, so both hooks see bound views. The rest of
 * the class is navigation helpers. Most of them open ContentActivity with a screen key and the
 * extras that ContentActivity.createFragment reads, and some start it for a result with a fixed
 * request code that the caller's onActivityResult must match.
 */
package com.live.tv.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.live.tv.App;
import com.live.tv.Constants;
import com.live.tv.bean.School;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import java.util.List;

import butterknife.ButterKnife;

/**
 * MVP fragment base: inflates getRootViewId(), binds ButterKnife, then calls initUI() and
 * initData() once the presenter is attached; also holds the navigation every screen uses.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> {

    /**
     * Set in onAttach and null before that, so the navigation helpers that use it must run only
     * while the fragment is attached.
     */
    protected Context context;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getRootViewId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
    }

    public App getApp() {
        // getActivity() returns null once the fragment is detached, so this method, getIntent and
        // finish throw if called then.
        return (App) getActivity().getApplication();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public void finish() {
        getActivity().finish();
    }

    /**
     * Writes the user to preferences as JSON and also to the in-memory singleton that other
     * screens read through getUserBean, so both copies hold the same user.
     */
    public void saveUser(UserBean userBean) {
        SPUtils.putString(context, SPUtils.USER, new Gson().toJson(userBean));
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * Merges a page into list in place. With isMore false the list is cleared first, as a refresh,
     * and with isMore true the page is appended. For example, list [a,b] with newList [c] gives
     * [a,b,c] when isMore is true and [c] when it is false. A null newList adds nothing, so a null
     * refresh leaves the list empty.
     */
    public <T> void toSetList(List<T> list, List<T> newList, boolean isMore) {
        if (!isMore) {
            list.clear();
        }
        if (newList != null) {
            list.addAll(newList);
        }
    }

    /**
     * Hands the chosen school id and name back as RESULT_OK under Constants.SCHOOL_ID and
     * SCHOOL_NAME, then closes the host. The result reaches a caller only if that caller used
     * startActivityForResult.
     */
    public void BlackSelectSchool(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra(Constants.SCHOOL_ID, id);
        intent.putExtra(Constants.SCHOOL_NAME, name);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    protected Intent getContentIntent(int key) {
        return ContentActivity.newIntent(context, key);
    }

    protected void startContent(int key) {
        startActivity(getContentIntent(key));
    }

    public void startLogin() {
        startContent(ContentActivity.LOGIN);
    }

    public void startZhuCe() {
        startContent(ContentActivity.REGISTER);
    }

    public void startWangJiMiMa1() {
        startContent(ContentActivity.FORGET_PWD1);
    }

    public void startWangJiMiMa2(String code, String phone) {
        startActivity(getContentIntent(ContentActivity.FORGET_PWD2)
                .putExtra("verification_code", code).putExtra("phone", phone));
    }

    public void startSchoolClass(int type, String name) {
        startActivity(getContentIntent(ContentActivity.SCHOOL_CLASS).putExtra("type", type).putExtra("name", name));
    }

    public void startSchoolClassPay(String classId, String studioCont) {
        // The two-argument form sends an empty agencyId, not null.
        startSchoolClassPay(classId, "", studioCont);
    }

    public void startSchoolClassPay(String classId, String agencyId, String studioCont) {
        startActivity(getContentIntent(ContentActivity.CLASS_PAY).putExtra("classId", classId)
                .putExtra("agencyId", agencyId).putExtra("studioCont", studioCont));
    }

    public void startConfirmOrder(School school, String num, String zftype) {
        startActivity(getContentIntent(ContentActivity.CONFIRM_ORDER).putExtra("School", school)
                .putExtra("num", num).putExtra("zftype", zftype));
    }

    public void startSchoolInfo(String agencyId) {
        startActivity(getContentIntent(ContentActivity.SCHOOL_INFO).putExtra("agencyId", agencyId));
    }

    public void startSubInfo(String agencyId, String classId) {
        startActivity(getContentIntent(ContentActivity.SUB_INFO).putExtra("agencyId", agencyId).putExtra("classId", classId));
    }

    public void startGoodsSearch() {
        startContent(ContentActivity.GOODS_SEARCH);
    }

    /**
     * Request codes 133, 19, 20, 22, 23 and 24 tell the caller which screen returned. The
     * receiving onActivityResult must test the same numbers.
     */
    public void startSearchCityFragment() {
        startActivityForResult(getContentIntent(ContentActivity.CITY_SEARCH), 133);
    }

    public void startNearbyClassList() {
        startContent(ContentActivity.NEARBY_LIST);
    }

    public void startTeacher(String id) {
        startActivity(getContentIntent(ContentActivity.TEACHER).putExtra(Constants.TEACH_ID, id));
    }

    public void startNewsInfo(String newsId) {
        startActivity(getContentIntent(ContentActivity.NEWS_INFO).putExtra("newsId", newsId));
    }

    public void startNick(String name) {
        // "USERNAME" is both the key that ContentActivity reads for NICK_NAME and the key that
        // SimpleFragment.BlackNick returns.
        startActivityForResult(getContentIntent(ContentActivity.NICK_NAME).putExtra("USERNAME", name), 19);
    }

    public void startSig(String name) {
        startActivityForResult(getContentIntent(ContentActivity.SIGNATURE).putExtra("name", name), 20);
    }

    public void startSelectSchool(String sqtId) {
        startActivityForResult(getContentIntent(ContentActivity.SELECT_SCHOOL).putExtra("sqtId", sqtId), 22);
    }

    public void startGrade(String name) {
        startActivityForResult(getContentIntent(ContentActivity.GRADE).putExtra("name", name), 23);
    }

    public void startClass(String name) {
        startActivityForResult(getContentIntent(ContentActivity.CLASS_NAME).putExtra("name", name), 24);
    }

    public void startPersonalnfoFragment() {
        startContent(ContentActivity.PERSONAL_INFO);
    }

    public void startMySubscribeFragment() {
        startContent(ContentActivity.MY_SUBSCRIBE);
    }

    public void startMyCollectionFragment() {
        startContent(ContentActivity.MY_COLLECTION);
    }

    public void startXXFragment() {
        startContent(ContentActivity.STUDY_RECORD);
    }

    public void startCouponFragment() {
        startContent(ContentActivity.COUPON);
    }

    public void startSuggestFragment() {
        startContent(ContentActivity.SUGGEST);
    }

    public void startSettingFragment() {
        startContent(ContentActivity.SETTING);
    }

    public void startNews() {
        startContent(ContentActivity.SYSTEM_MESSAGE);
    }

    public void startMyAccountFragment() {
        startContent(ContentActivity.MY_ACCOUNT);
    }

    public void startMyJGSubscribeFragment() {
        startContent(ContentActivity.JG_SUBSCRIBE);
    }

    public void startMyJGOrderFragment() {
        startContent(ContentActivity.JG_ORDER);
    }

    public void startCarHomeFragment() {
        startContent(ContentActivity.CART);
    }

    public void startMyOrderFragment() {
        startContent(ContentActivity.MY_ORDER);
    }
}
