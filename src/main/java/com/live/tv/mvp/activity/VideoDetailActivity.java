// Course screen (IVideoView + VideoPresenter): detail, play address in a VideoView, collect, comments.
package com.live.tv.mvp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.App;
import com.live.tv.R;
import com.live.tv.bean.PlayUrl;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.message;
import com.live.tv.bean.video;
import com.live.tv.mvp.fragment.school.BBsDetailsFragment;
import com.live.tv.mvp.presenter.VideoPresenter;
import com.live.tv.mvp.valid.LoginValid;
import com.live.tv.mvp.view.IVideoView;
import com.live.tv.util.SpSingleInstance;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.CallUnit;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailActivity extends AppCompatActivity implements IVideoView, Action {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    private VideoPresenter presenter;
    private BBsDetailsFragment comments;
    /**
     * courseId and courseType come from the launch intent. They are reused for the detail request,
     * the comment fragment and the collect request.
     */
    private String courseId;
    private String courseType;
    /**
     * The view whose action waits behind the login gate (iv_collect or tv_comment).
     */
    private int vid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        tvTitle.setText("课程详情");
        courseId = getIntent().getStringExtra("courseId");
        courseType = getIntent().getStringExtra("courseType");
        // The presenter is attached before getVideo so that its callbacks reach this view. It is
        // detached in onDestroy.
        presenter = new VideoPresenter((App) getApplication());
        presenter.attachView(this);
        // The reference is kept so that call() can open the comment dialog on this same fragment
        // instance.
        comments = BBsDetailsFragment.newInstance(courseId, courseType);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_comments, comments).commit();
        Map<String, String> map = userMap();
        map.put("courseId", courseId);
        map.put("courseType", courseType);
        presenter.getVideo(map);
    }

    /**
     * Builds the base request parameters: memberId and uuid when a user is stored, otherwise an
     * empty map, so a guest's requests carry no identity.
     */
    private Map<String, String> userMap() {
        Map<String, String> map = new HashMap<>();
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        return map;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.ivLeft, R.id.iv_collect, R.id.tv_comment})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
            return;
        }
        // The clicked id is stored first because call() receives no view. CallUnit runs call()
        // behind the LoginValid gate, and call() branches on this id.
        vid = view.getId();
        CallUnit.newInstance(this).addValid(new LoginValid(this)).doCall();
    }

    @Override
    public void call() {
        if (vid == R.id.iv_collect) {
            Map<String, String> map = userMap();
            // courseType "2" maps to type "03", and any other value, null included, maps to "02".
            // MyCollectionAdapter labels these 试听课 and 公开课.
            map.put("type", "2".equals(courseType) ? "03" : "02");
            map.put("fKey", courseId);
            presenter.doCollection(map);
        } else if (vid == R.id.tv_comment) {
            // A new comment on the course, not a reply.
            comments.person = null;
            comments.dialog();
        }
        // Reset so that a later call() with no pending click does nothing.
        vid = 0;
    }

    @Override
    public void onVideo(video msg) {
        tv_title.setText(msg.getTitle());
        tv_teacher.setText(msg.getTeacher());
        tv_desc.setText(msg.getDescription());
        // Only the exact string "0" shows R.drawable.sc. Any other value, null included, shows the
        // selected icon.
        iv_collect.setImageResource("0".equals(msg.getIs_collection()) ? R.drawable.sc : R.drawable.s_ic_col_sel);
        Map<String, String> map = new HashMap<>();
        map.put("videoId", msg.getVideoId());
        map.put("courseId", courseId);
        // The play address comes from a second request keyed by the returned videoId and courseId.
        // onStsInfoUrl then starts playback.
        presenter.stsInfoUrl(map);
    }

    @Override
    public void onCollection(message msg) {
        // Same rule as onVideo: status "0" shows the plain icon, and anything else shows the
        // selected one.
        iv_collect.setImageResource("0".equals(msg.getStatus()) ? R.drawable.sc : R.drawable.s_ic_col_sel);
    }

    @Override
    public void onStsInfoUrl(PlayUrl msg) {
        videoView.setVideoURI(Uri.parse(msg.getPlayUrl()));
        videoView.start();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Failures, including a ServerException carrying the server's message text, are shown as a
        // toast.
        ToastUtils.showToast(getApplicationContext(), e.getMessage());
    }
}
