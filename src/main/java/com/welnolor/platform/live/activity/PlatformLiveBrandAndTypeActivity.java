/*
 * Two-tab screen pairing a product-category fragment with a brand-category fragment in a
 * ViewPager, with an XTabLayout showing the titles from tabTitles. initViews builds the fragment
 * list, the adapter and the tab link. initData does nothing here.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.fragment.PlatformLiveBrandFragment;
import com.welnolor.platform.live.fragment.PlatformLiveProductFragment;
import com.welnolor.platform.ui.adapter.PlatformSearchPagerAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;

import java.util.ArrayList;
import java.util.List;

public class PlatformLiveBrandAndTypeActivity extends BaseActivity {

    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.brand_back)
    ImageText brandBack;
    private PlatformLiveProductFragment productFragment;
    private PlatformLiveBrandFragment brandFragment;

    /**
     * The titles are matched to fragments by index, so this order must follow the order in which
     * fragments are added below.
     */
    private String[] tabTitles = {"产品分类", "品牌分类"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        // The bar is created here directly rather than through super, then set to a dark
        // status-bar font.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_live_brand_and_type);
        productFragment = PlatformLiveProductFragment.newInstance(0);
        brandFragment = PlatformLiveBrandFragment.newInstance();
        // The product fragment is added first, matching "产品分类" at index 0.
        fragments.add(productFragment);
        fragments.add(brandFragment);

        brandBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        PlatformSearchPagerAdapter pagerAdapter = new PlatformSearchPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);//给ViewPager设置适配器
        tabs.setxTabDisplayNum(2);
        tabs.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来。
        // A limit of 2 exceeds the one neighbouring page, so both fragments stay alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }
}
