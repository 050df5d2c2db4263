/*
 * Hosts the home tabs and records the device's location. initUI builds a pager over categories.
 * The list starts empty, onGetLiveCategory fills it, and each page's fragment is chosen by
 * position. initData reads the location first, asking for fine-location permission when needed and
 * trying again from onRequestPermissionsResult once it is granted. Each fix is saved to shared
 * preferences and announced on EventBus. The scan button opens a text dialog whose code is posted
 * together with the user's ids. Two static helpers build and fill the banners that the other home
 * tabs use.
 */
package com.live.tv.mvp.fragment.home;

// The home tab (category tabs, scan entry, location).

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.LiveCategory;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.home.HomePresenter;
import com.live.tv.mvp.view.home.IHomeView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment<IHomeView, HomePresenter> implements IHomeView {

    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created in readLocation before any fix can reach saveLocation, which uses it.
     */
    Geocoder geocoder;
    /**
     * The pager's page count, titles and fragments all come from this list, so it must hold the
     * categories in tab order.
     */
    private List<LiveCategory> categories = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_home;
    }

    @Override
    public void initUI() {
        // Pages are children of this fragment, as RecommendFragment expects (getParentFragment).
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                LiveCategory c = categories.get(position);
                // The position, not the category, picks the fragment, and positions 0 and above 4
                // get RecommendFragment. For example, five categories give recommend, open class,
                // trial, nearby and information pages, in that order.
                switch (position) {
                    case 1:
                        return OpenClassFragment.newInstance(c);
                    case 2:
                        return AuditionClassFragment.newInstance(c);
                    case 3:
                        return NearbyClassFragment.newInstance(c);
                    case 4:
                        return InformationFragment.newInstance(c);
                    default:
                        return RecommendFragment.newInstance(c);
                }
            }

            @Override
            public int getCount() {
                // Zero until the categories arrive, so the pager starts with no pages.
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        readLocation();
        getPresenter().getAllCategories();
    }

    /**
     * Stores the device's last known position, and asks for a fresh one: when it comes, it is
     * stored with its city and the recommend tab reloads (FirstEvent "1").
     */
    private void readLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns with nothing read. The answer comes to onRequestPermissionsResult, which
            // calls this method again. A denial leaves no location stored.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
        // Prefers the last GPS fix and falls back to the network one. A cached fix is saved at
        // once, so a position is stored before the fresh update arrives.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            saveLocation(location);
        }
        // Picks GPS when it is enabled and network otherwise. If network is off as well, no update
        // is requested, and only the cached fix, if any, was stored.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (manager.isProviderEnabled(provider)) {
            // Asks for one fix only. A null Looper delivers the callback on the calling thread's
            // looper.
            manager.requestSingleUpdate(provider, locationListener, null);
        }
    }

    private void saveLocation(Location location) {
        // Stores the coordinates as decimal strings; for example, a longitude of 116.4 becomes
        // "116.4".
        SPUtils.putString(context, "type", "1");
        SPUtils.putString(context, "longitude", String.valueOf(location.getLongitude()));
        SPUtils.putString(context, "latitude", String.valueOf(location.getLatitude()));
        try {
            // The Geocoder lookup can throw IOException. Catching it keeps the stored coordinates
            // and still lets the event be posted. The city is overwritten only when a non-null
            // locality comes back; otherwise the earlier city stays.
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && list.size() > 0 && list.get(0).getLocality() != null) {
                SPUtils.putString(context, "city", list.get(0).getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posted after every save, so a cached fix followed by a fresh one reloads the recommend
        // tab twice.
        EventBus.getDefault().post(new FirstEvent("1"));
    }

    /**
     * Passed to requestSingleUpdate. Only onLocationChanged does any work; the provider status
     * callbacks are empty.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            saveLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks only the first result, which matches the single permission requested. A denial
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        }
    }

    /**
     * Lets the host switch home tabs by page index.
     */
    public void setTabLayoutItem(int tab) {
        viewPager.setCurrentItem(tab);
    }

    /**
     * The camera is a device: this dialog stands in for the scanner and takes the scanned text.
     */
    @OnClick(R.id.ivScan)
    public void onViewClicked(View view) {
        // Each dialog gets a new EditText. It is final so the button listener can read the entered
        // code.
        final EditText editText = new EditText(context);
        new AlertDialog.Builder(context).setTitle("扫一扫").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> map = new HashMap<>();
                        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                        if (userBean != null) {
                            map.put("memberId", userBean.getMemberId());
                            map.put("uuid", userBean.getUuid());
                        }
                        // Sends the code as typed, even when it is empty. The reply comes back
                        // through onGetImageInfo.
                        map.put("code", editText.getText().toString());
                        getPresenter().postImageCodeInfo(map);
                    }
                }).show();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getApp());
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
    public void onGetImageInfo(boolean success, String msg) {
        // Shows the server's message whether or not the lookup succeeded.
        ToastUtils.showToast(context.getApplicationContext(), msg);
    }

    @Override
    public void onGetLiveCategory(List<LiveCategory> list) {
        // Notifying the adapter lets the pager pick up the new count, and setupWithViewPager keeps
        // the tab titles in step with it.
        toSetList(categories, list, false);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a home tab's banner as the list's first header (used by the nearby and news tabs).
     */
    static ConvenientBanner<Banner> addBannerHeader(RecyclerArrayAdapter<?> adapter, Context context) {
        // Built in code at full width and 170 dp high; DensityUtil converts the height to pixels.
        final ConvenientBanner<Banner> banner = new ConvenientBanner<>(context);
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 170)));
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Returns the same banner each time, so the caller keeps a single instance to fill
                // later with showBanner.
                return banner;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        return banner;
    }

    /**
     * Fills a home tab's banner (used by the trial, nearby and news tabs) and starts it turning.
     */
    static void showBanner(ConvenientBanner banner, List<Banner> list) {
        // Every page is drawn by a BannerHolder. The y and x drawables form a centred page
        // indicator.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder<Banner> createHolder() {
                return new BannerHolder();
            }
        }, list).setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Checks isTurning so that repeated fills do not start the timer again. The banner turns
        // every 4000 ms.
        if (!banner.isTurning()) {
            banner.startTurning(4000);
        }
        // Refreshes the pages with the new list.
        banner.notifyDataSetChanged();
    }

    static class BannerHolder implements Holder<Banner> {
        /**
         * Keeps the ImageView made in createView so that UpdateUI can load into it.
         */
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            // Loads the banner's path under a fixed host prefix. The zhanwei image shows while
            // loading and on error, and the source image is cached on disk.
            Glide.with(context).load("http://cms.example" + data.getPath()).placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
    }
}
