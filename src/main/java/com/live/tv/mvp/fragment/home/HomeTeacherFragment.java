/*
 * Shows a single teacher's name, subject, introduction and avatar. initData reads the teacher id
 * from the hosting intent and sends it under the key "id" through the presenter. The presenter's
 * answer comes back through onTeacherDetail, which fills the bound views. The back arrow closes
 * the screen. The progress, completion and error callbacks are empty, so an unanswered request
 * leaves the views as the layout sets them.
 */
package com.live.tv.mvp.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.live.tv.Constants;
import com.live.tv.R;
import com.live.tv.bean.TeacherDetailBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.HomeTeacherPresenter;
import com.live.tv.mvp.view.home.IHomeTeacherView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class HomeTeacherFragment extends BaseFragment<IHomeTeacherView, HomeTeacherPresenter> implements IHomeTeacherView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView  tvTitle;
    @BindView(R.id.name)
    TextView  name;
    @BindView(R.id.type)
    TextView  type;
    @BindView(R.id.content)
    TextView  content;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    private String                 teachId;
    /**
     * Request parameters for the presenter; initData adds the teacher id.
     */
    Map<String, String> map = new HashMap<>();

    public static HomeTeacherFragment newInstance() {
        // The bundle stays empty; the teacher id is taken from the activity intent, not from
        // fragment arguments.
        Bundle args = new Bundle();

        HomeTeacherFragment fragment = new HomeTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_teacher;
    }

    @Override
    public void initUI() {
        tvTitle.setText("老师详情");
    }

    @Override
    public void initData() {
        teachId = getIntent().getStringExtra(Constants.TEACH_ID);
        map.put("id",teachId);
        getPresenter().getTeacherDetail(map);

    }

    @Override
    public HomeTeacherPresenter createPresenter() {
        return new HomeTeacherPresenter(getApp());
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

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public void onTeacherDetail(TeacherDetailBean data) {
        name.setText(data.getTeacherName());
       // TextUtils.isEmpty also covers null; the label is hidden with INVISIBLE, so it keeps its
       // space in the layout.
       if (TextUtils.isEmpty(data.getSubject_name())){
           type.setVisibility(View.INVISIBLE);
       }else {
           type.setText(data.getSubject_name());
       }
        content.setText(data.getIntroduction());
        // The header image path is appended to a fixed server address; if the load fails, Glide
        // shows R.drawable.tx instead.
        Glide.with(context).load("http://cms.school.example"+data.getHeaderImage()).error(R.drawable.tx).into(ivAvatar);

    }
}
