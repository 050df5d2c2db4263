/*
 * Shows one news item as HTML in a WebView with its comment list underneath, and lets the reader
 * page through comments, like them, collect the item, and post comments or replies. initData sends
 * the detail request and the first comment-page request through the presenter, which answers
 * through newsDetail, onComment, onDoComment, onThumbupComment and onCollection. Actions that need
 * a logged-in user set vid and go through isLogin, whose CallUnit runs call(). call() then opens
 * the comment dialog or sends the collection request, depending on vid. The field map is shared by
 * the detail, comment-page and collection requests, so keys put for one request are still present
 * for the next.
 */
package com.live.tv.mvp.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Comments;
import com.live.tv.bean.NewsDetailBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.message;
import com.live.tv.mvp.adapter.home.NewsCommnetsAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.NewsPresenter;
import com.live.tv.mvp.valid.LoginValid;
import com.live.tv.mvp.view.home.INewsView;
import com.live.tv.util.SpSingleInstance;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.CallUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsInfoFragment extends BaseFragment<INewsView,NewsPresenter> implements INewsView, Action {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Id from the arguments. It is sent as newsId for the detail and comments, and as fKey for
     * collection.
     */
    private String newsId;
    HashMap<String, String> map = new HashMap<>();
    /**
     * Holds the content string from the first detail response; once it is set, later detail
     * responses no longer reload the WebView.
     */
    private String contentUrl;

    private UserBean userBean;
    //评论列表
    private List<Comments.RecordsBean> commentBeanList;
    private NewsCommnetsAdapter adapter;


    private Dialog dialog;
    /**
     * The comment being replied to; null means the dialog posts a new top-level comment.
     */
    private Comments.RecordsBean recordsBean;
    /**
     * Selects what call() does: 0 means a reply to a tapped comment, otherwise it holds the id of
     * the clicked view, for a new comment or a collection.
     */
    private int vid;

    private String name="";

    @BindView(R.id.comments)
    TextView comments;
    @BindView(R.id.praise)
    TextView praise;
    @BindView(R.id.collection_img)
    ImageView collectionImg;
    @BindView(R.id.ex_comments)
    TextView exComments;
    @BindView(R.id.v2)
    RelativeLayout v2;
    /**
     * Id of the comment last tapped or liked, sent with replies and likes.
     */
    private String commentId="";
    Unbinder unbinder;

    /**
     * isMore is cleared while a page request is pending and set again in onComment when more pages
     * may remain, or in onError when the page failed. page is the next page to ask for.
     */
    private boolean isMore=false;
    private int page=1;
    @BindView(R.id.zx)
    TextView zx;
    @BindView(R.id.ll_cp)
    LinearLayout llCp;
    /**
     * The row whose like state onThumbupComment updates; it is set before the like request is
     * sent.
     */
    private int thumbupPosition;

    public static NewsInfoFragment newInstance(String newsId) {

        Bundle args = new Bundle();
        NewsInfoFragment fragment = new NewsInfoFragment();
        args.putString("newsId", newsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news_info;
    }

    @Override
    public void initUI() {

        tvTitle.setText("示例新闻");

        webView.getSettings().setJavaScriptEnabled(true);
        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不用缓存
        webView.getSettings().setAppCacheEnabled(false);
        webView.clearCache(true);


        commentBeanList = new ArrayList<>();
        adapter = new NewsCommnetsAdapter(context,commentBeanList);
        recyclerView.setLayoutManager( new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not scroll by itself and the outer
        // NestedScrollView scrolls the whole page, which the bottom detection below depends on.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnSelectListener(new NewsCommnetsAdapter.OnSelectListener() {
            @Override
            public void OnClick(int position) {
                commentId=adapter.getItem(position).getId()+"";
                // vid 0 marks a reply, so call() opens the dialog with recordsBean kept.
                vid=0;
                recordsBean=adapter.getItem(position);
                isLogin();
            }

            @Override
            public void OnZan(int position) {
                thumbupPosition=position;
                commentId=adapter.getItem(position).getId()+"";
                // A local map is used here, so the like request does not carry the shared map's
                // keys.
                HashMap<String, String> map = new HashMap<>();
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                // Without a stored user, the login screen opens and no request is sent.
                if (userBean == null) {
                    startLogin();
                    return;
                }
                map.put("memberId", userBean.getMemberId());
                map.put("uuid", userBean.getUuid());
                map.put("commentId", commentId);
                getPresenter().getThumbupComment(map);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                commentId=adapter.getItem(position).getId()+"";
                vid=0;
                recordsBean=adapter.getItem(position);
                isLogin();
            }
        });
        //监听nestscrollView滑动事件
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals content height minus viewport height,
                // which is the very bottom. For example, content 3000 px tall in an 1800 px view
                // triggers at scrollY 1200.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                    if(isMore){
                        // Clearing isMore before the request keeps repeated bottom events from
                        // sending the same page twice.
                        isMore=false;
                        progressBar.setVisibility(View.VISIBLE);
                        map.put("page",""+page);
                        getPresenter().getNewsComment(map,page);
                    }
                }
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
        // Requires the "newsId" argument that newInstance sets.
        newsId = getArguments().getString("newsId");
        map.put("newsId", newsId);
        getPresenter().newsDetail(map);

        // page is still 1 here, so the first comment page is requested after the detail.
        map.put("page", ""+page);
        getPresenter().getNewsComment(map,page);
        // Users of type "02" have the v2 bar hidden, and dialog() also does nothing for them.
        if(userBean != null && "02".equals(userBean.getType())){
            v2.setVisibility(View.GONE);
        }
    }

    /**
     * Forces each img and iframe to width 100% and height auto so the media fits the WebView
     * width. If parsing throws, the input is returned unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            Elements elementsVideo = doc.getElementsByTag("iframe");
            for (Element element : elementsVideo) {
                element.attr("width", "100%").attr("height", "auto");
            }
            htmltext = doc.toString();
        } catch (Exception e) {
        }
        return htmltext;
    }



    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(getApp());
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The bar shows only while a comment page is pending: that page failed, so the next
        // scroll to the bottom asks for it again.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            isMore = true;
        }
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }


    @Override
    public void onComment(Comments bean, int page) {
        // The page argument shadows the field: page 1 replaces the list, and later pages append to
        // it.
        if(page==1){
            adapter.clear();
        }
        adapter.addAll(bean.getRecords());
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        // More pages are assumed while the count reaches a full page per page loaded. With size
        // 10, page 1 brings 10 records; 10*1 > 10 is false, so page becomes 2 and isMore is true.
        // Page 2 then brings 4; 10*2 > 14 is true, so isMore stays false and paging stops.
        if(bean.getSize()*page>adapter.getCount()){
            isMore=false;
        }else {
            this.page ++;
            isMore=true;
        }
    }

    @Override
    public void onDoComment(message bean) {
        // Reloads from the first page, where the new comment is.
        page = 1;
        map.put("page", "1");
        getPresenter().getNewsComment(map, page);
    }

    @Override
    public void onThumbupComment(message bean) {
        // Status "0" shows the comment as not liked and any other value as liked; only that one
        // row is redrawn.
        if("0".equals(bean.getStatus())){
            adapter.getItem(thumbupPosition).setIsThumbup(0);
        }else {
            adapter.getItem(thumbupPosition).setIsThumbup(1);
        }
        adapter.notifyItemChanged(thumbupPosition);

    }

    @Override
    public void onCollection(message data) {
        // Same status rule as for likes: "0" shows the uncollected icon, and anything else shows
        // the collected one.
        if("0".equals(data.getStatus())){
            collectionImg.setImageResource(R.drawable.sc);
        }else {
            collectionImg.setImageResource(R.drawable.s_ic_col_sel);
        }
    }

    @Override
    public void newsDetail(NewsDetailBean data) {
        // Only the first detail response loads the WebView, but every response still refreshes the
        // collection icon and the counts.
        if(TextUtils.isEmpty(contentUrl)){
            contentUrl = data.getContent();
            webView.loadData(getNewContent(contentUrl), "text/html; charset=UTF-8", null);
        }

        if("0".equals(data.getIs_collection())){
            collectionImg.setImageResource(R.drawable.sc);
        }else {
            collectionImg.setImageResource(R.drawable.s_ic_col_sel);
        }
        comments.setText(""+data.getComment_count());
        // The praise label shows the collection count.
        praise.setText(""+data.getCollection_count());
    }

    @OnClick({R.id.ivLeft,  R.id.collection_img, R.id.ex_comments})
    public void onViewClicked(View view) {
        // vid is stored before the login check so call() knows which button started it.
        vid=view.getId();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.collection_img:
            case R.id.ex_comments:
                isLogin();
                break;
        }
    }

    /**
     * Passes this fragment as the Action to a CallUnit with a LoginValid check; call() is the
     * action method it invokes.
     */
    private void isLogin() {
        CallUnit.newInstance(this)
                .addValid(new LoginValid(context))
                .doCall();
    }
    private void dialog() {
        // Reads userBean directly from the singleton and does nothing for type "02" users.
        if (!"02".equals(SpSingleInstance.getSpSingleInstance().userBean.getType())) {
            if(recordsBean==null){
                name="";
            }else {
                name= TextUtils.isEmpty(recordsBean.getMemberName())?"匿名者":recordsBean.getMemberName();
            }
            // A new layout is inflated on every call, but getDialog uses it only when it creates a
            // new dialog.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.comment_senddialog, null);//自定义镶嵌dialog
            dialog = getDialog(getContext(), v, dialog);//获取单例dialog
            //找到dialog的子组件
            final EditText commentEditText = v.findViewById(R.id.comment_edit_text_view);
            if(recordsBean==null){
                commentEditText.setHint("评论不能超不过100个字 ");
            }else {
                commentEditText.setHint("回复 " + name);
            }
            TextView commentButton = v.findViewById(R.id.CommentButton);

            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects empty text, or text longer than 100 characters, before any request
                    // is sent.
                    if (commentEditText.getText().toString().equals("") || commentEditText.getText().toString() == null) {
                        ToastUtils.showToast(getContext().getApplicationContext(), "内容不能为空");
                        return;
                    } else if (commentEditText.getText().toString().length() > 100) {
                        ToastUtils.showToast(getContext().getApplicationContext(), "评论不能超不过100个字");
                        return;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                    map.put("memberId", userBean.getMemberId());
                    map.put("uuid", userBean.getUuid());
                    // With no target comment, type "01" is sent for a top-level comment; otherwise
                    // type "02" is sent with the target's commentId.
                    if (recordsBean == null) {
                        map.put("type", "01");
                    } else {
                        map.put("type", "02");
                        map.put("commentId", commentId);
                    }
                    map.put("newsId", newsId);
                    map.put("content", commentEditText.getText().toString());
                    getPresenter().getDoComment(map);
                    // The dialog closes right after the request is sent; the list is refreshed in
                    // onDoComment.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns d unchanged while it is showing. Otherwise it builds, shows and returns a new
     * bottom-aligned, full-width dialog around contentView, which a tap outside closes.
     */
    public static Dialog getDialog(Context context, View contentView, Dialog d) {
        if (d == null || !d.isShowing()) {
            Dialog dialog = new Dialog(context, R.style.myDialog);
            dialog.getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialog.setCanceledOnTouchOutside(true);//false表示不可点击其他地方取消dialog，true可以
            dialog.setContentView(contentView);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置dialog总宽度为屏幕宽度
            dialog.show();
            return dialog;
        } else {
            return d;
        }
    }

    /**
     * Scrolls the page back to the top one second after being called, by posting to a Handler on
     * the calling thread's looper.
     */
    private void changeScrollView(){
        Handler handler=new Handler();
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        };
        handler.postDelayed(runnable,1000);
    }


    @Override
    public void call() {
        // ex_comments clears the reply target so the dialog posts a top-level comment; case 0
        // keeps the recordsBean set by the tapped row.
        switch (vid) {
            case R.id.ex_comments:
                recordsBean=null;
                name="";
                dialog();
                break;
            case 0:
                dialog();
                break;
            case R.id.collection_img:
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null) {
                    map.put("memberId", userBean.getMemberId());
                    map.put("uuid", userBean.getUuid());
                }
                // Adds type "01" and fKey to the shared map, where they stay for any later request
                // that sends this map.
                map.put("type", "01");
                map.put("fKey", newsId);
                getPresenter().doCollection(map);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings made here.
        unbinder= ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
