/*
 * Hosts the three main tabs: a bottom bar with three labelled tabs drives a pager that holds a
 * HomeFragment, a CenterFragment and a UserCenterFragment, and tab index i selects page i. While
 * registered on EventBus it reacts to two events: a FinishEvent closes the activity and a
 * ClickEvent clicks the second tab.
 */
package com.zalnonex.jsydemo.ui;

import butterknife.BindView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.FragmentPagerAdapter;
import com.zalnonex.jsydemo.apis.ClickEvent;
import com.zalnonex.jsydemo.apis.FinishEvent;
import com.zalnonex.jsydemo.base.BaseActivity;
import com.zalnonex.jsydemo.base.BaseFragment;
import com.zalnonex.jsydemo.entity.TabEntity;
import com.zalnonex.jsydemo.views.BottomBarLayout;
import com.zalnonex.jsydemo.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.llayout_bottom)
    BottomBarLayout bottomBarLayout;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    private HomeFragment homeFragment;
    private CenterFragment centerFragment;
    private UserCenterFragment userCenterFragment;

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        //底部菜单
        List<TabEntity> list = new ArrayList<>(4);
        list.add(new TabEntity("首页", R.drawable.ic_tab_a, R.drawable.ic_tab_a_press));
        list.add(new TabEntity("贷款", R.drawable.ic_tab_b, R.drawable.ic_tab_b_press));
        list.add(new TabEntity("我的", R.drawable.ic_tab_c, R.drawable.ic_tab_c_press));
        bottomBarLayout.setTabList(list);
        //底部切换事件
        bottomBarLayout.setOnItemClickListener(this::changeFragment);
        initFragments();
        bottomBarLayout.onInit();
    }

    private void initFragments() {
        List<BaseFragment> fragments = new ArrayList<>(3);
        // A limit of 3 covers every page, so switching tabs keeps each fragment and its loaded
        // data alive.
        viewPager.setOffscreenPageLimit(3);
        homeFragment = new HomeFragment();
        centerFragment = new CenterFragment();
        userCenterFragment = new UserCenterFragment();
        fragments.add(homeFragment);
        fragments.add(centerFragment);
        fragments.add(userCenterFragment);
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Fragments 切换
     */
    private void changeFragment(int position) {
        // Skips the switch when the pager field is null, as it is after the view binding's unbind
        // clears it.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void initData() {
        super.initData();
        super.setPhoneStateManifest();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreClickEvent(ClickEvent event) {
        // Index 1 is the second tab, whose page is centerFragment.
        bottomBarLayout.clickItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
