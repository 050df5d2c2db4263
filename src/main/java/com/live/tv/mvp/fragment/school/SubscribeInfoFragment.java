/*
 * Books a trial lesson: the user picks a day from a seven-column week grid, then one of six fixed
 * time slots in a three-column grid, and confirms. initUI builds both grids and records today's
 * id. initData asks the presenter for existing reservations when a user is stored, and
 * onReservationOrder rebuilds the slots through showList2, which marks slots already booked for
 * the day shown in the title. The confirm button sends that day text, the chosen slot text, the
 * agency id and the class id through the shared map; success shows a toast and closes the screen.
 */
package com.live.tv.mvp.fragment.school;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.SubTime;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.message;
import com.live.tv.bean.reservationOrder;
import com.live.tv.mvp.adapter.school.SuBInfo2Adapter;
import com.live.tv.mvp.adapter.school.SuBInfoAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.school.SubscribeInfoPresenter;
import com.live.tv.mvp.view.school.ISubscribeInfoView;
import com.live.tv.util.DayBean;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe: 预约试听
 */


public class SubscribeInfoFragment extends BaseFragment<ISubscribeInfoView, SubscribeInfoPresenter>
        implements ISubscribeInfoView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    private SuBInfoAdapter adapter1;
    private SuBInfo2Adapter adapter2;
    /**
     * Filled from Utils.getWeekData in initUI; each entry's id is compared with today to decide
     * whether the day lies before today.
     */
    private List<DayBean> list1;
    /**
     * Backing list of slot rows, rebuilt in place by showList2 and then copied into adapter2.
     */
    private List<SubTime> list2;
    //判断是否能预约远程输出的时间
    private List<reservationOrder> reservationlist;
    /**
     * Shared request map: initData puts memberId and uuid, and the confirm click adds agencyId,
     * startTime, endTime and class_type_id to the same map, so the booking request also carries
     * the login fields; keys from an earlier confirm are overwritten, not removed.
     */
    private Map<String, String> map = new HashMap<>();
    private UserBean userBean;
    private String agencyId;//机构id

    /**
     * Stays 0 when no week entry is flagged as today; days whose id is below it get slots built
     * with ismax false.
     */
    private int today;//今天的位置
    /**
     * Holds the chosen slot string, such as "09:20～11:20"; null or empty means no slot is chosen,
     * which the confirm button checks.
     */
    private String endTime;//试听的时间段
    private String classId;
    /**
     * The two ids are stored straight in fields, so the attached Bundle stays empty.
     */
    public static SubscribeInfoFragment newInstance(String id,String classId) {
        Bundle args = new Bundle();
        SubscribeInfoFragment fragment = new SubscribeInfoFragment();
        fragment.agencyId = id;
        fragment.classId=classId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_subscribe_info;
    }

    @Override
    public void initUI() {
        tvTitle.setText("预约试听");
        //日期
        list1 = Utils.getWeekData();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        recyclerView1.setLayoutManager(gridLayoutManager);
        adapter1 = new SuBInfoAdapter(context, list1);
        recyclerView1.setAdapter(adapter1);
        // The title is set before showList2 runs, and the order matters because showList2 matches
        // reservations against the title text.
        adapter1.setOnSelectListener(new SuBInfoAdapter.SelectListener() {
            @Override
            public void OnClick(int position) {
                adapter1.notifyDataSetChanged();
                title.setText(list1.get(position).getInfo());
                // Example: if today's id is 3, picking the day with id 2 builds slots with ismax
                // false, and ids 3 or later build them with true.
                if (list1.get(position).getId() < today) {
                    showList2(false);
                } else {
                    showList2(true);
                }
                // Clearing endTime and resetting adapter2.xz drops the slot picked for the
                // previous day, so confirm cannot send it with the new day.
                endTime = "";
                adapter2.xz = -1;
                // The adapter's rows are replaced with the freshly rebuilt list2.
                adapter2.clear();
                adapter2.addAll(list2);
                adapter2.notifyDataSetChanged();

            }
        });

        // The whole week is scanned; if several entries were flagged as today, the last one wins.
        // The title starts on today's text.
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).isToday()) {
                title.setText(list1.get(i).getInfo());
                today = list1.get(i).getId();//获取当前是星期几
            }
        }

        // list2 and adapter2 are created after adapter1's listener is registered, which is fine
        // because that listener uses them only when a day is clicked.
        list2 = new ArrayList<>();
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);
        recyclerView2.setLayoutManager(gridLayoutManager2);
        adapter2 = new SuBInfo2Adapter(context, list2);
        recyclerView2.setAdapter(adapter2);

        adapter2.setOnSelectListener(new SuBInfo2Adapter.SelectListener() {
            @Override
            public void OnClick(int position) {
                // The slot's time string becomes endTime; the refresh redraws the selection.
                endTime = adapter2.getItem(position).getNum();
                adapter2.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void initData() {

        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());

            // Reservations are requested only when a user is stored; without one, the slot grid is
            // filled only when a day is clicked.
            presenter.getReservationOrder(map);
        }

    }

    @Override
    public SubscribeInfoPresenter createPresenter() {
        return new SubscribeInfoPresenter(getApp());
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
    public void onReservationOrder(List<reservationOrder> list) {
        // Kept so that later day clicks also mark booked slots through showList2.
        reservationlist = list;

        // Slots are built with ismax true for whatever day the title shows.
        showList2(true);
        adapter2.clear();
        adapter2.addAll(list2);
        adapter2.notifyDataSetChanged();

    }

    @Override
    public void onReservation(message bean) {
        ToastUtils.showToast(context.getApplicationContext(), "预约成功");
        finish();
    }

    @OnClick({R.id.ivLeft, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_ok:
                // startTime is the day's title text and endTime the slot string, the same pair
                // that showList2 compares with a reservation's startTime and endTime.
                if (!TextUtils.isEmpty(endTime)) {
                    map.put("agencyId", agencyId);
                    map.put("startTime", title.getText().toString());
                    map.put("endTime", endTime);
                    map.put("class_type_id", classId);
                    presenter.doReservation(map);
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), "请选择预约时间");
                }

                break;
        }
    }

    /**
     * Rebuilds six fixed slots with ids "0" to "5", all carrying the given ismax. Info is "1" by
     * default and set to "0" when an existing reservation matches.
     */
    private void showList2(boolean ismax) {
        SubTime s;
        list2.clear();
        for (int i = 0; i < 6; i++) {
            s = new SubTime();
            s.setId(i + "");
            s.setInfo("1");
            s.setIsmax(ismax);
            if (i == 0) {
                s.setNum("09:20～11:20");
            } else if (i == 1) {
                s.setNum("12:20～13:00");
            } else if (i == 2) {
                s.setNum("13:00～15:00");
            } else if (i == 3) {
                s.setNum("15:00～17:00");
            } else if (i == 4) {
                s.setNum("18:00～19:00");
            } else if (i == 5) {
                s.setNum("19:00～21:00");
            }
            list2.add(s);
        }

        // 已被预约的时间段标记为不可选
        if (reservationlist != null && reservationlist.size() > 0) {

            for (int j = 0; j < reservationlist.size(); j++) {
                for (int k = 0; k < list2.size(); k++) {
                    if (reservationlist.get(j).getStartTime().equals(title.getText().toString()) && reservationlist.get(j).getEndTime().equals(list2.get(k).getNum())) {
                        list2.get(k).setInfo("0");
                    }
                }

            }
        }
    }

}
