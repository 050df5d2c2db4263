/*
 * Shows one class offering and lets the user browse its courses, buy it, add it to the cart or
 * book it. initData reads the class and agency ids from the arguments and fills the shared request
 * map with the user and location. It then asks the presenter for the class info and its subjects.
 * onSubjectsInfo fills the header and keeps the School, and onSubjects fills the horizontal
 * subject strip and requests the courses of the first subject, which onCourses puts in the list.
 * The cart, buy and booking buttons first pass the LoginValid check through CallUnit, and call()
 * then acts on the view id kept in vid.
 */
package com.live.tv.mvp.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Class;
import com.live.tv.bean.OpenClassSubject;
import com.live.tv.bean.School;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.VideoDetailActivity;
import com.live.tv.mvp.adapter.home.HomeTopClassAdapter;
import com.live.tv.mvp.adapter.school.PayClassAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.school.ClassPayPresenter;
import com.live.tv.mvp.valid.LoginValid;
import com.live.tv.mvp.view.home.IClassPayView;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CallPhoneDialog;
import com.live.tv.view.CarDialogFragment;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.CallUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassPayFragment extends BaseFragment<IClassPayView, ClassPayPresenter> implements IClassPayView, Action {

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_format)
    TextView tvFormat;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.classRecycler)
    RecyclerView classRecycler;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.addCar)
    TextView addCar;
    @BindView(R.id.sc)
    TextView sc;

    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.kf)
    TextView kf;
    @BindView(R.id.dp)
    TextView dp;

    private View loadMore;
    private TextView tvEmpty;
    private TextView tvTips;
    private String classId;
    private UserBean userBean;
    private School schoolInfo;
    private HomeTopClassAdapter adapter;
    /**
     * One map serves every request; keys added in initData stay in it, so each getCourses call
     * carries the user, location, class and agency keys plus the latest subjectId and a page of
     * "1".
     */
    HashMap<String, String> map = new HashMap<>();
    private PayClassAdapter classAdapter;
    /**
     * Backing list for the subject strip, created in initUI and handed to HomeTopClassAdapter.
     */
    private List<OpenClassSubject> classSubjectList;
    private String agencyId = "";
    /**
     * Id of the clicked button, written by onViewClicked and read by call(); call() resets it to
     * 0, so a call with no new click matches no case.
     */
    private int vid;
    private CarDialogFragment carDialogFragment;
    private String studioCont;
    private List<Class.RecordsBean> list;
    /**
     * Phone number passed to CallPhoneDialog; it stays empty until onSubjectsInfo has a School
     * with an agency.
     */
    private String number = "";

    /**
     * The values are kept in the Bundle given to setArguments, so a recreated fragment still
     * has them.
     */
    public static ClassPayFragment newInstance(String classId, String agencyId, String studioCont) {
        Bundle args = new Bundle();
        ClassPayFragment fragment = new ClassPayFragment();
        args.putString("classId", classId);
        args.putString("agencyId", agencyId);
        args.putString("studioCont", studioCont);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_class_pay;
    }


    @Override
    public void initUI() {
        tvTitle.setText("班型详情");
        classSubjectList = new ArrayList<>();
        list = new ArrayList<>();
        classRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        classRecycler.setNestedScrollingEnabled(false);
        adapter = new HomeTopClassAdapter(getContext(), classSubjectList);
        classRecycler.setAdapter(adapter);
        // Picking a subject redraws the strip and asks for the first page of that subject's
        // courses, reusing whatever else initData left in map.
        adapter.setOnSelectListener(new HomeTopClassAdapter.SelectListener() {
            @Override
            public void OnClick(int id) {
                adapter.notifyDataSetChanged();
                map.put("subjectId", id + "");
                map.put("page", "1");
                getPresenter().getCourses(map);
            }
        });

        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        classAdapter = new PayClassAdapter(context, list);
        easyRecyclerView.setAdapter(classAdapter);
        //添加Footer
        classAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(getContext(), R.layout.footer_title, null);
            }

            @Override
            public void onBindView(View headerView) {
            }

        });

        classAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Class.RecordsBean course = classAdapter.getItem(position);
                // Only courses with isListen "1" open the player, always as courseType "2". The
                // other branch names the agency shown on the screen, empty until one has loaded.
                if ("1".equals(course.getIsListen())) {
                    Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                    intent.putExtra("courseId", course.getId() + "");
                    intent.putExtra("courseType", "2");
                    getContext().startActivity(intent);
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), "如需观看,请咨询<<" + tvSchool.getText() + ">>");
                }
            }
        });

        // The dialog is built once and reused; showCartDialog replaces its arguments before each
        // show.
        carDialogFragment = new CarDialogFragment();
        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int type) {

            }

            @Override
            public void OnPay(String num, int addOrBuy, int type) {
                // Only addOrBuy 2, which comes from the pay button through showCartDialog(2), goes
                // on to order confirmation, passing the chosen number and the type as text; a cart
                // choice (1) ends here.
                if (addOrBuy == 2) {
                    startConfirmOrder(schoolInfo, num, type + "");
                }
            }
        });
    }


    @Override
    public void initData() {
        // These keys are the ones newInstance puts in the argument Bundle.
        classId = getArguments().getString("classId");
        agencyId = getArguments().getString("agencyId");
        studioCont = getArguments().getString("studioCont");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("memberId", userBean.getMemberId());
            map.put("uuid", userBean.getUuid());
        }

        // Location keys depend on the stored "type": "1" adds longitude and latitude only, any
        // other non-empty value adds no location, and an empty value adds the city as well as both
        // coordinates.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "type"))) {
            if (SPUtils.getString(context, "type").equals("1")) {
                map.put("longitude", SPUtils.getString(context, "longitude"));
                map.put("latitude", SPUtils.getString(context, "latitude"));
            }
        } else {
            map.put("city", SPUtils.getString(context, "city"));
            map.put("longitude", SPUtils.getString(context, "longitude"));
            map.put("latitude", SPUtils.getString(context, "latitude"));
        }

        map.put("classId", classId);
        map.put("agencyId", agencyId);
        // Both requests send the same map; the subjects reply is what starts the first course
        // request.
        getPresenter().getSubjectsInfo(map);
        getPresenter().getSubjects(map);
    }

    @Override
    public ClassPayPresenter createPresenter() {
        return new ClassPayPresenter(getApp());
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());

    }

    @Override
    public void onSubjectsInfo(School info) {
        // Stored even when null, and onViewClicked ignores every click but back until this is
        // non-null.
        schoolInfo = info;
        if (info != null) {
            Glide.with(context)
                    .load("http://cms.school-portal.example" + info.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zwt_f)
                    .into(img);
            tvName.setText(info.getSummary());
            if (TextUtils.isEmpty(studioCont)) {
                tvFormat.setVisibility(View.GONE);
            } else {
                tvFormat.setVisibility(View.VISIBLE);
                tvFormat.setText(studioCont + "w人学习");
            }
            // A School without an agency leaves both the agency name and the phone number empty.
            tvSchool.setText(info.getAgency() == null ? "" : info.getAgency().getTitle());
            number = info.getAgency() == null ? "" : info.getAgency().getPhone() + "";
        }
    }

    @Override
    public void onSubjects(List<OpenClassSubject> list) {
        // A null or empty list leaves the strip and the course list as they were and requests no
        // courses.
        if (list != null && list.size() > 0) {
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            // The first subject is the default; with subjects of ids 7 and 9, subjectId becomes
            // "7" and page "1".
            map.put("subjectId", list.get(0).getId() + "");
            map.put("page", "1");
            getPresenter().getCourses(map);
        }
    }

    @Override
    public void onCourses(Class info) {
        // Replaces the list instead of appending, since every request here asks for page "1".
        classAdapter.clear();
        classAdapter.addAll(info.getRecords());
        classAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the School and the mode (1 from addCar, 2 from pay) as the dialog's arguments. If the
     * dialog is already added, this call closes it instead of opening it.
     */
    private void showCartDialog(int type) {
        Bundle args = new Bundle();
        args.putParcelable("School", schoolInfo);
        args.putInt("addOrBuy", type);
        carDialogFragment.setArguments(args);
        if (carDialogFragment.isAdded()) {
            carDialogFragment.dismiss();
        } else {
            carDialogFragment.show(getFragmentManager(), "carDialogFragment");
        }

    }

    @OnClick({R.id.ivLeft, R.id.kf, R.id.addCar, R.id.sc, R.id.dp, R.id.pay})
    public void onViewClicked(View view) {
        // Every button but back is inert until the class info has loaded.
        if (schoolInfo != null || view.getId() == R.id.ivLeft) {
            vid = view.getId();
            if (vid == R.id.ivLeft) {
                finish();
            } else if (vid == R.id.kf) {
                CallPhoneDialog.newInstance(getActivity(), number);
            } else if (vid == R.id.dp) {
                if (schoolInfo.getAgency() != null) {
                    startSchoolInfo(schoolInfo.getAgency().getId() + "");
                }
            } else {
                // Used for addCar, sc and pay; the button's action runs in call(), which reads
                // vid.
                CallUnit.newInstance(this)
                        .addValid(new LoginValid(context))
                        .doCall();
            }
        }
    }

    @Override
    public void call() {
        // Only these three ids do anything; any other value of vid, including 0, falls through.
        switch (vid) {
            case R.id.addCar:
                showCartDialog(1);
                break;
            case R.id.pay:
                showCartDialog(2);
                break;
            case R.id.sc:
                // Read now: the user may have signed in since initData.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                // An account of type "02" gets a toast and no booking screen; for other accounts
                // the booking screen opens only when the School has an agency.
                if ("02".equals(userBean.getType())) {
                    ToastUtils.showToast(context.getApplicationContext(), "当前账号不可预约");
                } else if (schoolInfo.getAgency() != null) {
                    startSubInfo(schoolInfo.getAgency().getId() + "", classId);
                }
                break;
        }
        vid = 0;
    }

}
