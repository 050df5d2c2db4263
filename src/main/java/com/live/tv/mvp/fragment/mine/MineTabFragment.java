// One title bar + tabs screen holding the personal centre's tab pages, picked by kind.
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

/**
 * A title bar plus three tabs, configured by kind. kind picks the title, the tab labels and which
 * page fragment each tab holds. The page receives the tab position as its state.
 */
public class MineTabFragment extends SimpleFragment {
    /**
     * The kind values run from 1 to 6, and TITLES and TABS are indexed with kind - 1.
     */
    public static final int SUBSCRIBE = 1, COLLECTION = 2, COUPON = 3, JG_SUBSCRIBE = 4, JG_ORDER = 5, ORDER = 6;
    private static final String[] TITLES = {"我的预约", "我的收藏", "我的优惠券", "机构预约", "机构订单", "我的订单"};
    /**
     * Each row holds exactly three labels, which matches getCount. Row kind - 1 supplies the
     * labels for that kind.
     */
    private static final String[][] TABS = {{"全部", "预约中", "已成功"}, {"课程", "学校", "资讯"},
            {"未使用", "已使用", "已过期"}, {"全部", "预约中", "已成功"}, {"全部", "待付款", "已完成"}, {"全部", "待付款", "已完成"}};
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private int kind;

    public static MineTabFragment newInstance(int kind) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        MineTabFragment fragment = new MineTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_tab;
    }

    @Override
    public void initUI() {
        kind = getArguments().getInt("kind");
        // kind must be between 1 and 6. Any other value indexes outside TITLES and throws here,
        // before the pager is set up.
        tvTitle.setText(TITLES[kind - 1]);
        // Using the child fragment manager makes this fragment own the pages and their lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The tab position becomes the page's state as text. For example, with kind COUPON
                // (3), the second tab is position 1: it is titled TABS[2][1], "已使用", and builds
                // AllCouponFragment.newInstance("1").
                String state = "" + position;
                switch (kind) {
                    case SUBSCRIBE:
                        return AllSubFragment.newInstance(state);
                    case COLLECTION:
                        return MyCollectionConFragment.newInstance(state);
                    case COUPON:
                        return AllCouponFragment.newInstance(state);
                    case JG_SUBSCRIBE:
                        return AllJGSubFragment.newInstance(state);
                    case JG_ORDER:
                        return AllJGOrderFragment.newInstance(state);
                    default:
                        // ORDER (6) reaches this branch. AllOrderFragment does not use the state.
                        return AllOrderFragment.newInstance(state);
                }
            }

            @Override
            public int getCount() {
                // Always three tabs, matching the length of every TABS row.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[kind - 1][position];
            }
        });
        // The tab labels come from getPageTitle, so they follow the same kind and position
        // indexing.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
