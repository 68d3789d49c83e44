/*
 * Shows a full-screen pager whose pages are images from guideImages, one ImageView per entry. The
 * adapter builds each page on demand and removes it when the pager discards it. With guideImages
 * declared empty, getCount is 0 and the pager shows no pages.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Drawable resource ids, one per page; the array's length is the page count.
     */
    private int[] guideImages = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_user_guide);
        // Every page-change callback is empty, so page moves trigger no extra behaviour here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        viewPager.setAdapter(new GuidePagerAdapter());
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, which works because the page key is the
            // ImageView itself.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each built page fills its container and stretches its image with FIT_XY. The view is
            // returned as the page key, which isViewFromObject matches by identity.
            if (position < guideImages.length) {
                ImageView imageView = new ImageView(UserGuideActivity.this);
                android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(guideImages[position]);
                container.addView(imageView);
                return imageView;
            } else {
                return false;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the activity's default key
        // handling is not run.
        return false;
    }

    @Override
    public void onClick(View view) {

    }

}
