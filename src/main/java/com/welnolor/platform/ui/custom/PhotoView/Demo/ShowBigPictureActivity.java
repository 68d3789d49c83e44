/*
 * Full-screen picture browser that pages left and right through a list of image paths. start packs
 * the path list and the start index into the launching Intent. initViews finds the pager and the
 * counter text, and initData reads the list back and fills the pager with one zoomable
 * ScalingPhotoView per path. initData also keeps the counter in step with the selected page. The
 * adapter builds each page when the pager asks for it and removes it when the pager drops it, and
 * a tap on a picture closes the activity.
 */
package com.welnolor.platform.ui.custom.PhotoView.Demo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.PhotoView.ScalingPhotoView;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动切换，双指缩放，点击图片关闭。从 index 指定的那张开始。
 */
public class ShowBigPictureActivity extends BaseActivity {
    private ViewPager pager;
    private TextView indexView;
    private ArrayList<String> paths;

    /**
     * The extra keys "paths" and "index" must match the ones read in initData. The activity
     * argument only supplies the Intent's context, and the launch itself goes through
     * BaseActivity.launchIntent.
     */
    public static void start(Activity activity, ArrayList<String> paths, int index) {
        Intent intent = new Intent(activity, ShowBigPictureActivity.class);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("index", index);
        BaseActivity.launchIntent(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_show_big_picture);
        pager = (ViewPager) findViewById(R.id.big_picture_pager);
        indexView = (TextView) findViewById(R.id.big_picture_index);
    }

    @Override
    protected void initData() {
        paths = getIntent().getStringArrayListExtra("paths");
        // A missing extra becomes an empty list, so getCount returns 0 and no page is ever built.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, which is what lets destroyItem cast
                // it straight back to a View and remove it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ScalingPhotoView photoView = new ScalingPhotoView(ShowBigPictureActivity.this);
                photoView.enableScaling();
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });
                // Requests the picture at this position's path into the new view, together with
                // two drawable ids for the placeholder and the error image.
                ImageLoader.getInstance().load(ImageLoader.buildRequest(photoView, paths.get(position), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error));
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexView.setText((position + 1) + "/" + paths.size());
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // Selecting a page that is already current (index 0) does not fire onPageSelected, so the
        // counter is set here directly. ViewPager clamps the index to the page range, so index 7
        // with 5 paths selects page 4 and shows 5/5.
        indexView.setText((pager.getCurrentItem() + 1) + "/" + paths.size());
    }
}
