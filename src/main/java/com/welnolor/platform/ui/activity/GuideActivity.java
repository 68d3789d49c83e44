/*
 * Shows a two-page intro pager with two indicator images that trade layout weight and background
 * as the page changes, and a start button on the second page that opens the main platform screen.
 * initViews sets the layout, inflates both pages into a list that the inline adapter serves by
 * position, then wires the adapter, the page listener and the button. viewPager, guideLeft and
 * guideRight are assigned by GuideActivity$$ViewBinder, so they must already be bound when
 * initViews reaches setAdapter.
 */
package com.welnolor.platform.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    /**
     * Package-private rather than private so the binder in the same package can assign these
     * fields.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.guide_left)
    ImageView guideLeft;
    @BindView(R.id.guide_right)
    ImageView guideRight;
    /**
     * Both guide pages in display order, index 0 then 1; the adapter reads its count and views
     * from this list.
     */
    private List<View> pages;
    /**
     * Lives inside the second page's layout, not the activity layout, so it is looked up on that
     * inflated page.
     */
    private ImageView startButton;

    @Override
    protected void initData() {

    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_guide);

        pages = new ArrayList<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        // Page 2 is inflated first only so its start button can be found; it is still added to the
        // list after page 1.
        View page2 = layoutInflater.inflate(R.layout.activity_guide_f2, null);
        startButton = (ImageView) page2.findViewById(R.id.guide_start);
        pages.add(layoutInflater.inflate(R.layout.activity_guide_f1, null));
        pages.add(page2);


        // Pages are reused, never recreated: instantiateItem adds the stored view and returns that
        // same view as the page key, so isViewFromObject can compare by identity and destroyItem
        // removes exactly that view.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));

            }

            @Override
            public boolean isViewFromObject(View v, Object obj) {
                return v == obj;

            }
        };


        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LinearLayout.LayoutParams lpleft = null;
                LinearLayout.LayoutParams lpright = null;
                // The selected page's indicator gets weight 2 and the pre drawable, the other
                // weight 1 and the nol drawable, so the selected one takes 2 of the 3 weight
                // units.
                switch (position) {
                    case 0:
                        lpleft = (LinearLayout.LayoutParams) guideLeft.getLayoutParams();
                        lpleft.weight = 2.0f;
                        lpright = (LinearLayout.LayoutParams) guideRight.getLayoutParams();
                        lpright.weight = 1.0f;
                        guideLeft.setBackgroundResource(R.drawable.icon_guide_line_pre);
                        guideRight.setBackgroundResource(R.drawable.icon_guide_line_nol);
                        break;
                    case 1:
                        lpleft = (LinearLayout.LayoutParams) guideLeft.getLayoutParams();
                        lpleft.weight = 1.0f;
                        lpright = (LinearLayout.LayoutParams) guideRight.getLayoutParams();
                        lpright.weight = 2.0f;
                        guideLeft.setBackgroundResource(R.drawable.icon_guide_line_nol);
                        guideRight.setBackgroundResource(R.drawable.icon_guide_line_pre);
                        break;
                }
                // Positions other than 0 and 1 leave both params null and nothing is reapplied;
                // setLayoutParams is what requests a new layout after the weight change.
                if (lpleft != null){
                    guideLeft.setLayoutParams(lpleft);
                }
                if (lpright != null){
                    guideRight.setLayoutParams(lpright);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The button exists only on page 2, so the platform screen can be reached only after
        // swiping to the last page.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PlatformActivity.class);
            }
        });
    }


}
