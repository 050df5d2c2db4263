/*
 * A collection page with an edit mode, built on three placeholder rows instead of server data.
 * initData still sends memberId, uuid and type "02" to the presenter, but queryCollection leaves
 * the answer unused. The right title button switches edit mode and the bottom bar. In that bar,
 * delete either shows a toast when DelList is empty or asks for confirmation and joins DelList
 * into a comma-separated "ids" entry in the request map, and select-all flips is_selectAll. The
 * inner adapter binds Bean rows with the item_my_collection layout.
 */
package com.live.tv.mvp.fragment.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Bean;
import com.live.tv.bean.MemberLoveBean;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyCollectionPresenter;
import com.live.tv.mvp.view.mine.IMyCollectionView;
import com.live.tv.util.CustomDialog;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marked deprecated; MyCollectionConFragment in this package also lists collections, one category
 * per instance.
 */
@Deprecated
public class MyCollectionFragment1 extends BaseFragment<IMyCollectionView, MyCollectionPresenter> implements IMyCollectionView {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.my_collection_recycle)
    EasyRecyclerView myCollectionRecycle;
    View loadMore;
    @BindView(R.id.check_all)
    ImageView check_all;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottom_rl;
    /**
     * Backing list handed to the inner adapter; initUI puts three empty Beans in it.
     */
    private List<Bean> list;
    private MyCollectionAdapter adapter;
    /**
     * Reset to 1 after a delete is confirmed.
     */
    private int page = 1;
    private Map<String, String> map = new HashMap<>();
    /**
     * Scratch string for joining ids; emptied after each join so the next join starts clean.
     */
    private String collection_ids = "";
    private UserBean userBean;


    public static MyCollectionFragment1 newInstance() {
        Bundle args = new Bundle();
        MyCollectionFragment1 fragment = new MyCollectionFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mycollection;
    }

    @Override
    public void initUI() {

        tvTitle.setText("我的收藏");
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        // The delete and select-all bar stays hidden until edit mode is switched on.
        bottom_rl.setVisibility(View.GONE);
        list = new ArrayList<>();
        // Three placeholder rows give the list content before any data exists.
        for (int i = 0; i < 3; i++) {
            list.add(new Bean());
        }
        // This is the inner MyCollectionAdapter declared below, built on list.
        adapter = new MyCollectionAdapter(list);
        myCollectionRecycle.setAdapter(adapter);
        myCollectionRecycle.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        myCollectionRecycle.setRefreshingColorResources(R.color.colorPrimary);
        myCollectionRecycle.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
            // The type is fixed at "02", the code MyCollectionConFragment uses for state "0".
            map.put("type", "02");
            getPresenter().queryCollection(map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(getApp());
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
    public void queryCollection(List<MyCollectionBean> data) {

    }

    @Override
    public void onMemberBrowses(MemberLoveBean data) {

    }

    /**
     * selectType is 1 in edit mode and 0 otherwise; is_selectAll tracks the select-all toggle;
     * DelList holds the ids picked for deletion.
     */
    int onClickNum = 1;
    int selectType = 0;
    boolean is_selectAll = false;
    ArrayList<String> DelList = new ArrayList<>();

    @OnClick({
            R.id.ivLeft, R.id.tv_delete, R.id.all_list, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Each press flips the mode: true shows the bottom bar and the label "完成", false
                // hides it and restores "编辑".
                editorOrcomplete = !editorOrcomplete;
                if (editorOrcomplete) {
                    selectType = 1;
                    bottom_rl.setVisibility(View.VISIBLE);
                    tvRight.setText("完成");
                } else {
                    selectType = 0;
                    bottom_rl.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                }
                for (int i = 0; i < adapter.getCount(); i++) {
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // With nothing picked only a toast appears, and no dialog opens.
                if (DelList.size() == 0) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "请选择要删除的条目");
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("真的要删除收藏的商品吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (DelList != null) {
                                for (int i = 0; i < DelList.size(); i++) {
                                    // Trace: DelList ["a","b"] builds "a,b,", with a comma after
                                    // every id.
                                    collection_ids = collection_ids + DelList.get(i) + ",";
                                }
                                // Dropping the last character removes the trailing comma, so
                                // "a,b," becomes "a,b"; this needs at least one id, or substring
                                // gets -1.
                                collection_ids = collection_ids.substring(0, collection_ids.length() - 1);
                                // The joined ids join memberId, uuid and type, which initData put
                                // in the same map.
                                map.put("ids", collection_ids);
                                collection_ids = "";
                                page = 1;
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.onCreate().show();
                }
                break;
            case R.id.all_list:
                // Only switching off changes the check_all image; switching on sets only the flag.
                if (is_selectAll) {
                    is_selectAll = false;
                    check_all.setImageResource(R.drawable.wode_dizhi_shezhimoren3x);
                } else {
                    is_selectAll = true;
                }
                for (int i = 0; i < adapter.getCount(); i++) {
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * false means browsing and true means edit mode; the tvRight click flips it.
     */
    private boolean editorOrcomplete = false;

    /**
     * Rows use item_my_collection; setData only passes the Bean to the base holder.
     */
    public class MyCollectionAdapter extends RecyclerArrayAdapter<Bean> {

        public MyCollectionAdapter(List<Bean> objects) {
            super(MyCollectionFragment1.this.context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListBeanViewHolder(parent);
        }

        public class ListBeanViewHolder extends BaseViewHolder<Bean> {
            /**
             * Only img is looked up with $; the other view fields stay null.
             */
            ImageView img = $(R.id.img);
            TextView tv_name;
            TextView tv_format;
            TextView tv_price_tittle;
            TextView tv_price;
            ImageView is_select;
            String type;

            public ListBeanViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_my_collection);
            }

            @Override
            public void setData(Bean data) {
                super.setData(data);
            }
        }

    }

}
