/*
 * Bottom sheet for a purchase choice that shows a School's image, summary, agency title and two
 * prices. The user can switch between a 时长 option (type 0) and a 套餐 option (type 1). The action
 * button passes the quantity text, the addOrBuy mode and the chosen type to SelectListener.OnPay,
 * then closes the sheet. The arguments must hold a Parcelable under School and an int under
 * addOrBuy, and a listener must be set before the button is tapped.
 */
package com.live.tv.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.tv.R;
import com.live.tv.bean.Bean;
import com.live.tv.bean.School;
import com.live.tv.mvp.adapter.ClassCartDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarDialogFragment extends BottomSheetDialogFragment {

    public ImageView img;
    private TextView name;
    private TextView price;
    private TextView school;
    private TextView content;
    private TextView num;
    private RecyclerView recyclerView;
    private ClassCartDialogAdapter adapter;
    private ConstraintLayout constraint1;
    private ConstraintLayout constraint2;
    private School schoolInfo;
    private TextView btnAction;
    /**
     * Read from the arguments: 1 labels the button for adding to the cart, 2 for buying now, and
     * any other value keeps the layout's text; it is passed unchanged to OnPay.
     */
    private int addOrBuy;
    private int type; // 0 时长  1 套餐

    public SelectListener selectListener;

    public interface SelectListener {
        void OnSelectListener(String name, int position);

        /**
         * num is the raw text of the quantity view and is not parsed here.
         */
        void OnPay(String num, int addOrBuy, int type);
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_car, container, false);
        constraint1 = view.findViewById(R.id.constraint1);
        constraint2 = view.findViewById(R.id.constraint2);
        recyclerView = view.findViewById(R.id.recyclerView);
        schoolInfo = getArguments().getParcelable("School");
        addOrBuy = getArguments().getInt("addOrBuy");
        btnAction = view.findViewById(R.id.btnAction);
        if (addOrBuy == 1) {
            btnAction.setText("加入购物车");
        } else if (addOrBuy == 2) {
            btnAction.setText("立即购买");
        }
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.OnPay(num.getText().toString(), addOrBuy, type);
                dismiss();
            }
        });

        // The tab order, 时长 then 套餐, matches the type values 0 and 1 noted on the type field.
        List<Bean> list = new ArrayList<>();
        Bean bean = new Bean();
        bean.setName("时长");
        list.add(bean);
        Bean bean1 = new Bean();
        bean1.setName("套餐");
        list.add(bean1);

        // type starts at 0, so OnPay reports 时长 unless a tab click changes it.
        type = 0;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ClassCartDialogAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectListener( new ClassCartDialogAdapter.SelectListener() {
            @Override
            public void OnClick(int id) {
                adapter.notifyDataSetChanged();
                // Id 0 shows constraint1, and any other id shows constraint2; either way the id is
                // stored as the type reported to OnPay.
                type = id;
                if (id == 0) {
                    constraint1.setVisibility(View.VISIBLE);
                    constraint2.setVisibility(View.GONE);
                } else {
                    constraint1.setVisibility(View.GONE);
                    constraint2.setVisibility(View.VISIBLE);
                }
            }
        });

        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img = view.findViewById(R.id.img);
        // The image URL is a fixed base URL followed by the School's path; Glide caches it on disk
        // and shows a placeholder until it loads.
        Glide.with(getContext()).load("http://cms.example" + schoolInfo.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zwt_f).into(img);
        name = view.findViewById(R.id.name);
        name.setText(schoolInfo.getSummary());
        school = view.findViewById(R.id.school);
        school.setText(schoolInfo.getAgency().getTitle());
        // jg takes the price of type 1 and tc the price of type 2; a later entry of the same type
        // overwrites an earlier one, and a missing type leaves an empty string. For example,
        // prices of 99 (type 1) and 199 (type 2) show ¥99 and 套餐价格为 ¥199.
        String tc = "", jg = "";
        for (int i = 0; i < schoolInfo.getAgency().getPrices().size(); i++) {
            if (schoolInfo.getAgency().getPrices().get(i).getType() == 1) {
                jg = schoolInfo.getAgency().getPrices().get(i).getPrice() + "";
            } else if (schoolInfo.getAgency().getPrices().get(i).getType() == 2) {
                tc = schoolInfo.getAgency().getPrices().get(i).getPrice() + "";
            }
        }
        price = view.findViewById(R.id.price);
        price.setText("¥" + jg);
        content = view.findViewById(R.id.content);
        content.setText("套餐价格为 ¥" + tc);
        // The quantity view's text is read only when the action button is clicked.
        num = view.findViewById(R.id.num);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, so the transparent
        // background is applied only to the support library's design_bottom_sheet container of an
        // existing dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            //将弹出层的背景设置为透明
            View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
