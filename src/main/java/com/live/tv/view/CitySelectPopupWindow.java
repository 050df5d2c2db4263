/*
 * Shows a full-screen popup where the user picks a province, then a city, then an area from a
 * nested CitysBean tree, and hands the three choices to a callback. newInstaces builds the
 * PopupWindow and loads the data, setTitle and setOnclickListener configure it, and init comes
 * last: it inflates the layout, wires the three lists and shows the popup at the bottom. The three
 * item-click handlers share the selected province, city and area fields and the current list
 * fields. Each handler cascades downward: choosing a higher level reloads the lists below it and
 * resets their selection to the first entry, and the address label is rewritten after each choice.
 */
package com.live.tv.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CitysBean;
import com.live.tv.mvp.adapter.dialog.CitySelectAdapter;

import java.util.List;

public class CitySelectPopupWindow {
    /**
     * init assigns these views itself with findViewById; the annotations let
     * CitySelectPopupWindow_ViewBinding fill the same fields from a root view.
     */
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_province)
    RecyclerView recyclerProvince;
    @BindView(R.id.recycler_city)
    RecyclerView recyclerCity;
    @BindView(R.id.recycler_area)
    RecyclerView recyclerArea;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    private int theLevel = 1;
    private CitySelectAdapter adapterProvince;
    private CitySelectAdapter adapterCity;
    private CitySelectAdapter adapterAreas;
    /**
     * Current selection; setdata seeds each with the first entry, and the click handlers replace
     * them.
     */
    private CitysBean province;//省
    private CitysBean city;//市
    private CitysBean area;//区
    /**
     * Lists the three columns currently show; citys is the child list of the selected province and
     * areas the child list of the selected city.
     */
    private List<CitysBean> provinces;
    private List<CitysBean> citys;
    private List<CitysBean> areas;
    private android.widget.PopupWindow pop;

    private View view;

    /**
     * setdata runs before the PopupWindow exists, so its data rules apply here; the popup fills
     * the window and starts with outside touches and focus both off.
     */
    public static CitySelectPopupWindow newInstaces(@NonNull Context context, List<CitysBean> data) {
        CitySelectPopupWindow popupWindow = new CitySelectPopupWindow();
        popupWindow.setdata(data);
        popupWindow.context = context;
        popupWindow.pop = new android.widget.PopupWindow(context);
        popupWindow.pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.pop.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }

    public boolean isShowing() {
        return pop.isShowing();
    }

    /**
     * Sets the list container to half the display height in pixels, for example 1920 px tall gives
     * 960; it writes linearLayout1's params, so it needs init's lookup first.
     */
    private void setHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        linearLayout1.getLayoutParams().height = (int) (height * 0.5);
    }

    /**
     * Anchors the popup below the given view, a second way to display it besides the bottom
     * placement init uses.
     */
    public void show(View view) {
        pop.showAsDropDown(view);
    }

    /**
     * One flag drives both outside touches and focus, so passing false also keeps the popup from
     * taking focus.
     */
    public CitySelectPopupWindow setOutsideTouchable(boolean outsideTouchable) {
        pop.setOutsideTouchable(outsideTouchable);
        pop.setFocusable(outsideTouchable);
        return this;
    }

    private Context context;

    public CitySelectPopupWindow() {
    }

    /**
     * 设置数据
     */
    public CitySelectPopupWindow setdata(List<CitysBean> data) {
        // The first province, its first city and that city's first area become the starting
        // selection, so data, the first province's cities and the first city's areas must each be
        // non-empty or get(0) throws IndexOutOfBoundsException.
        this.provinces = data;
        this.citys = data.get(0).getCityBeans();
        this.areas = this.citys.get(0).getCityBeans();
        this.province = data.get(0);
        this.city = this.citys.get(0);
        this.area = this.areas.get(0);
        return this;
    }

    private String title;

    /**
     * 设置标题
     */
    public CitySelectPopupWindow setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Call once, after setdata and setTitle, because it reads title and the selection while
     * building views; it ends by showing the popup.
     */
    public CitySelectPopupWindow init() {
        view = View.inflate(context, R.layout.dialog_city_select, null);
        tvAddress = view.findViewById(R.id.tv_address);
        tvTitle = view.findViewById(R.id.tv_title);
        recyclerProvince = view.findViewById(R.id.recycler_province);
        recyclerCity = view.findViewById(R.id.recycler_city);
        recyclerArea = view.findViewById(R.id.recycler_area);
        tvAddress = view.findViewById(R.id.tv_address);
        linearLayout = view.findViewById(R.id.linearLayout);
        linearLayout1 = view.findViewById(R.id.linearLayout1);
        btBack = view.findViewById(R.id.bt_back);
        btOk = view.findViewById(R.id.bt_ok);
        // All three views share one listener whose switch has cases only for the two buttons, so a
        // tap on linearLayout does nothing there.
        linearLayout.setOnClickListener(onClickListener);
        btBack.setOnClickListener(onClickListener);
        btOk.setOnClickListener(onClickListener);
        pop.setContentView(view);

        // Must follow the linearLayout1 lookup, since setHeight writes that view's layout params.
        setHeight();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The label joins the three names with slashes, for example province A, city B and area C
        // show A/B/C.
        tvAddress.setText(province.getName() + "/" + city.getName() + "/" + area.getName());
        adapterProvince = new CitySelectAdapter(context, provinces);
        recyclerProvince.setLayoutManager(new LinearLayoutManager(context));
        recyclerProvince.setAdapter(adapterProvince);
        // This handler uses adapterCity and adapterAreas, created further down; item clicks can
        // only arrive after init finishes, so both exist by then.
        adapterProvince.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                province = adapterProvince.getItem(position);
                adapterProvince.setPosition(position);
                adapterProvince.notifyDataSetChanged();
                // The city column is reloaded with the tapped province's cities and its highlight
                // reset to the first row.
                citys = adapterProvince.getItem(position).getCityBeans();
                adapterCity.clear();
                adapterCity.addAll(citys);
                adapterCity.setPosition(0);
                adapterCity.notifyDataSetChanged();
                recyclerCity.scrollToPosition(0);
                // With cities, the first city and its first area become the selection; with none,
                // city and area become null and the label shows only the province name.
                if (citys.size() != 0) {
                    areas = citys.get(0).getCityBeans();
                    adapterAreas.clear();
                    adapterAreas.addAll(areas);
                    adapterAreas.setPosition(0);
                    adapterAreas.notifyDataSetChanged();
                    recyclerArea.scrollToPosition(0);
                    CitySelectPopupWindow.this.city = citys.get(0);
                    CitySelectPopupWindow.this.area = areas.get(0);
                    tvAddress.setText(CitySelectPopupWindow.this.province.getName() + "/" + CitySelectPopupWindow.this.city.getName() + "/" + CitySelectPopupWindow.this.area.getName());
                } else {
                    city = null;
                    area = null;
                    adapterCity.clear();
                    adapterCity.notifyDataSetChanged();
                    recyclerCity.scrollToPosition(0);
                    adapterAreas.clear();
                    adapterAreas.notifyDataSetChanged();
                    recyclerArea.scrollToPosition(0);
                    tvAddress.setText(CitySelectPopupWindow.this.province.getName());
                }
            }
        });

        adapterCity = new CitySelectAdapter(context, citys);
        recyclerCity.setLayoutManager(new LinearLayoutManager(context));
        recyclerCity.setAdapter(adapterCity);
        // Keeps the province, takes the tapped city and resets area to that city's first child, so
        // each city's area list must be non-empty here.
        adapterCity.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                city = adapterCity.getItem(position);
                adapterCity.setPosition(position);
                adapterCity.notifyDataSetChanged();
                areas = adapterCity.getItem(position).getCityBeans();
                area = areas.get(0);
                adapterAreas.setPosition(0);
                adapterAreas.clear();
                adapterAreas.addAll(areas);
                adapterAreas.notifyDataSetChanged();
                recyclerArea.scrollToPosition(0);
                tvAddress.setText(province.getName() + "/" + city.getName() + "/" + area.getName());
            }
        });
        adapterAreas = new CitySelectAdapter(context, areas);
        recyclerArea.setLayoutManager(new LinearLayoutManager(context));
        recyclerArea.setAdapter(adapterAreas);
        // Only the area changes; province and city stay as selected before.
        adapterAreas.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapterAreas.setPosition(position);
                adapterAreas.notifyDataSetChanged();
                area = adapterAreas.getItem(position);
                tvAddress.setText(province.getName() + "/" + city.getName() + "/" + area.getName());
            }
        });
        // Placed relative to its own content view, at the bottom with zero offsets.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return this;
    }

    /**
     * bt_back closes without reporting; bt_ok reports the current selection and closes only when a
     * listener is set, otherwise the popup stays open.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_back:
                    pop.dismiss();
                    break;
                case R.id.bt_ok:
                    if (onclickListener != null) {
                        onclickListener.address(province, city, area);
                        pop.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 点击
     */
    public interface onclickListener {
        /**
         * Called on OK with the current selection; city and area are null when the chosen province
         * has no cities.
         */
        void address(CitysBean province,//省
                     CitysBean city,//市
                     CitysBean area//区
        );
    }

    private onclickListener onclickListener;

    /**
     * OK can close the popup only after a listener is set here.
     */
    public CitySelectPopupWindow setOnclickListener(onclickListener onclickListener) {
        this.onclickListener = onclickListener;
        return this;
    }
}
