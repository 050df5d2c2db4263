/*
 * Shows the comments of one course or event page by page and lets a signed-in user reply to a
 * comment or like it. initData fills the shared query map with member, course id, course type and
 * page, and asks the presenter for page 1. onComment fills the adapter and decides whether another
 * page exists, and the load-more footer then asks for the next page. A reply is written in the
 * bottom dialog built by dialog(); when the presenter reports success in onDoComment, the list
 * reloads from page 1. person and position remember the comment last tapped, which
 * onThumbupComment updates.
 */
package com.live.tv.mvp.fragment.school;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Comments;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.message;
import com.live.tv.mvp.adapter.school.BBsCommnetsAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.school.BBsDetailsPresenter;
import com.live.tv.mvp.view.school.IBBSDetailsView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 论坛评论
 */

public class BBsDetailsFragment extends BaseFragment<IBBSDetailsView, BBsDetailsPresenter> implements IBBSDetailsView {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private BBsCommnetsAdapter adapter;
    private List<Comments.RecordsBean> commentBeanList;
    private String courseId;
    private String courseType;
    private Dialog dialog;
    private View loadMore;
    private UserBean userBean;
    /**
     * Query map reused for every page load; between requests only the "page" entry changes.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * True only after onComment has seen a full page; cleared before each footer request so that
     * repeated footer shows do not send the same page twice.
     */
    private boolean isMore = false;
    /**
     * Next page to request; reset to 1 in initData and raised in onComment.
     */
    private int page = 1;

    public static BBsDetailsFragment newInstance(String courseId, String type) {
        Bundle args = new Bundle();
        BBsDetailsFragment fragment = new BBsDetailsFragment();
        fragment.courseId = courseId;
        fragment.courseType = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_bbs_details;
    }


    @Override
    public void initUI() {
        loadMore = View.inflate(context, R.layout.load_more, null);
        commentBeanList = new ArrayList<>();
        adapter = new BBsCommnetsAdapter(context, commentBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectListener(new BBsCommnetsAdapter.OnSelectListener() {
            @Override
            public void OnClick(Comments.RecordsBean comment, int pos) {
                person = comment;
                position = pos;
                // A visitor signs in first; dialog() reads the stored user.
                if (SpSingleInstance.getSpSingleInstance().getUserBean() == null) {
                    startLogin();
                } else {
                    dialog();
                }
            }

            @Override
            public void OnZan(Comments.RecordsBean comment, int pos) {
                person = comment;
                position = pos;
                Map<String, String> map = new HashMap<>();
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null) {
                    map.put("memberId", userBean.getMemberId());
                    map.put("uuid", userBean.getUuid());
                    // Comment id turned into a string by concatenation, since the map holds
                    // strings only.
                    map.put("commentId", "" + comment.getId());
                    getPresenter().getThumbupComment(map);
                }
            }
        });

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // For example, after page 1 arrives full, page is 2 and isMore is true, so this
                // requests page 2 and clears the flag until the reply comes back.
                if (isMore) {
                    isMore = false;
                    loadMore.setVisibility(View.VISIBLE);
                    map.put("page", page + "");
                    getPresenter().getNewsComment(map, page);
                } else {
                    loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }
        map.put("courseId", courseId);
        map.put("courseType", courseType);
        // Starting over at page 1 also overwrites any later page left in the map; onDoComment
        // relies on this to reload after a reply.
        page = 1;
        map.put("page", page + "");
        getPresenter().getNewsComment(map, page);

    }

    @NonNull
    @Override
    public BBsDetailsPresenter createPresenter() {
        return new BBsDetailsPresenter(getApp());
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
    public void onComment(Comments bean, int page) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(bean.getRecords());
        adapter.notifyDataSetChanged();
        // The page parameter here is the page just loaded, while this.page is the field. With size
        // 10 and page 2, a count of 17 is below 20, so the last page was partial and loading
        // stops; a count of 20 moves the field to 3 and allows more.
        if ((bean.getSize()) * page > (adapter.getCount())) {
            isMore = false;
            loadMore.setVisibility(View.GONE);
        } else {
            this.page++;
            isMore = true;
        }
    }

    @Override
    public void onDoComment(message bean) {
        initData();
        ToastUtils.showToast(context.getApplicationContext(), "成功");
    }

    @Override
    public void onThumbupComment(message bean) {
        // Status "0" marks the comment as not liked and any other status as liked; only the row at
        // position is redrawn.
        if ("0".equals(bean.getStatus())) {
            person.setIsThumbup(0);
        } else {
            person.setIsThumbup(1);
        }
        adapter.notifyItemChanged(position);
    }


    /**
     * Comment last tapped; when null, dialog() posts a top-level comment of type "01" instead of a
     * reply.
     */
    public Comments.RecordsBean person;
    private int position;

    public void dialog() {
        // Users whose type is "02" get no dialog. This reads the stored user directly, which the
        // item click only allows once a user is stored.
        if (!"02".equals(SpSingleInstance.getSpSingleInstance().userBean.getType())) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.comment_senddialog, null);
            dialog = getDialog(getContext(), v, dialog);
            final EditText commentEditText = v.findViewById(R.id.comment_edit_text_view);
            if (person != null) {
                if (TextUtils.isEmpty(person.getMemberName())) {
                    commentEditText.setHint("回复 匿名者");
                } else {
                    commentEditText.setHint("回复 " + person.getMemberName());
                }
            } else {
                commentEditText.setHint("评论不能超不过100个字 ");
            }
            TextView commentButton = v.findViewById(R.id.CommentButton);
            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text is rejected. The 100-character limit is checked on the untrimmed
                    // text, so spaces count.
                    if (commentEditText.getText().toString().equals("") || commentEditText.getText().toString() == null) {
                        ToastUtils.showToast(getContext().getApplicationContext(), "内容不能为空");
                        return;
                    } else
                        //内容不能超过100字
                        if (commentEditText.getText().toString().length() > 100) {
                            ToastUtils.showToast(getContext().getApplicationContext(), "评论不能超不过100个字");
                            return;
                        }
                    Map<String, String> map = new HashMap<>();
                    userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                    //参数 memberId，uuid，content，courseId，type回复类型 ，courseType课程类型
                    map.put("memberId", userBean.getMemberId());
                    map.put("uuid", userBean.getUuid());
                    map.put("courseType", courseType);
                    map.put("courseId", courseId);
                    // Type "01" comments on the course or event itself; type "02" replies to a
                    // person and adds that comment's id.
                    if (person == null) {
                        map.put("type", "01");//回复 课程或赛事
                    } else {
                        map.put("type", "02");//回复人
                        map.put("commentId", "" + person.getId());
                    }
                    map.put("content", commentEditText.getText().toString());//评论或回复内容
                    getPresenter().getDoComment(map);
                    // Closed as soon as the request is sent, before the presenter answers.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds a full-width dialog at the bottom of the screen and shows it at once, but only when d
     * is null or not showing; otherwise it returns d as it is.
     */
    public static Dialog getDialog(Context context, View v, Dialog d) {
        if (d == null || !d.isShowing()) {
            final Dialog dialog = new Dialog(context, R.style.myDialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(v);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            d = dialog;
        }
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the view; binding it here keeps an Unbinder for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
