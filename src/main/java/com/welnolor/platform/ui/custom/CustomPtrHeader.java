/*
 * Draws the pull-to-refresh header for a PtrFrameLayout and reacts to the frame's callbacks. Reset
 * hides the arrow and progress image, prepare shows the arrow and a pull prompt, and position
 * changes switch between pull and release prompts. Begin swaps the arrow for the progress image,
 * and complete shows a done message. When a key has been set, completion saves the current time in
 * the cube_ptr_classic_last_update preferences under that key, and the header shows how long ago
 * that was. LastUpdateTimer refreshes that text once per second from prepare until begin or
 * detachment.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Header设置   下拉刷新
 * <p/>
 *
 */
public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Static, so every header shares it; used only for last-update times more than 24 hours old.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView titleView;
    private ImageView progressImage;
    private RotateAnimation flipDownAnimation;
    private RotateAnimation flipUpAnimation;
    /**
     * Rotation time in milliseconds for both flip animations; createAnimations reads it when it
     * builds them.
     */
    private int rotateDuration = 150;
    /**
     * -1 means nothing has been loaded yet. getLastUpdateTime reads preferences only while the
     * value is -1; after that it uses this cached value, which onUIRefreshComplete also updates.
     */
    private long lastUpdateMillis = -1L;
    private String lastUpdateKey;
    /**
     * False until the first reset, prepare or begin callback sets it, and never cleared here;
     * while false the last-update line stays hidden.
     */
    private boolean headerActive;
    private View rotateView;
    private LastUpdateTimer lastUpdateTimer = new LastUpdateTimer();
    private TextView lastUpdateView;

    public CustomPtrHeader(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public CustomPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        // ptr_rotate_ani_time overrides the 150 ms default rotation time.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateDuration = arr.getInt(R.styleable.PtrClassicHeader_ptr_rotate_ani_time, rotateDuration);
            arr.recycle();
        }

        // Must follow the attribute read, because each animation takes its duration when it is
        // built.
        createAnimations();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this header as root, the layout is attached to it and inflate returns this header,
        // so the lookups below search the inflated children.
        View header = inflater.inflate(R.layout.cube_ptr_classic_header, this);
        rotateView = header.findViewById(R.id.ptr_classic_header_rotate_view);
        titleView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdateView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        progressImage = (ImageView) header.findViewById(R.id.load_info_pic);
        hideProgress();  // 隐藏主动刷新的小圈
    }

    /**
     * 当view无用的时候，定时器需要停止
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the one-second refresh loop so no runnable stays posted on a view that has left the
        // window.
        if (lastUpdateTimer != null) {
            lastUpdateTimer.stop();
        }
    }

    public void setRotateAniTime(int time) {
        // Zero and the current value are ignored; any other value, negative included, rebuilds
        // both animations, e.g. 300 makes new 300 ms animations.
        if (time == rotateDuration || time == 0) {
            return;
        }

        rotateDuration = time;
        createAnimations();
    }

    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateKey = key;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // Uses the runtime class name, so all objects of one class share one saved time; a null
        // object throws NullPointerException.
        setLastUpdateTimeKey(object.getClass().getName());
    }


    private void createAnimations() {
        // Both turn by 180 degrees around the view's centre at a steady rate, and fillAfter keeps
        // the end angle after they finish.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(rotateDuration);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(rotateDuration);
        flipDownAnimation.setFillAfter(true);
    }

    private void hideProgress() {
        hideRotateView(); // 隐藏拉动的小圈
        progressImage.setVisibility(View.INVISIBLE); // 隐藏主动刷新的小圈
    }

    private void hideRotateView() {
        rotateView.clearAnimation(); // 清除拉动的动画
        rotateView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // After a reset neither the arrow nor the progress image shows; marking the header active
        // lets the last-update line appear if a saved time exists.
        hideProgress();
        headerActive = true;
        updateLastUpdateView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        headerActive = true;
        updateLastUpdateView();
        // Does nothing when no key is set; otherwise it refreshes the text at once and then every
        // second.
        lastUpdateTimer.start();

        progressImage.setVisibility(INVISIBLE);
        rotateView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        headerActive = true;
        hideRotateView();

        // The spinner only animates if the image's drawable is an AnimationDrawable; start is
        // skipped when it is already running.
        Drawable drawable = progressImage.getDrawable();
        if(drawable != null && drawable instanceof AnimationDrawable){
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if(!animationDrawable.isRunning()){
                animationDrawable.start();
            }
        }
        progressImage.setVisibility(View.VISIBLE);
        titleView.setVisibility(VISIBLE);
        titleView.setText(R.string.cube_ptr_refreshing);
        LogUtils.logWithTag("","设置更新时间");
        updateLastUpdateView();
        // Stopping here freezes the last-update line at the value just shown for the rest of the
        // refresh.
        lastUpdateTimer.stop();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        progressImage.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.cube_ptr_refresh_complete));
        // Same preferences file that getLastUpdateTime reads; without a key nothing is saved and
        // lastUpdateMillis keeps its old value.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(lastUpdateKey)) {
            lastUpdateMillis = System.currentTimeMillis();
            // Setting lastUpdateMillis as well lets getLastUpdateTime skip the preferences next
            // time; commit writes before returning.
            sharedPreferences.edit().putLong(lastUpdateKey, lastUpdateMillis).commit();
        }
    }

    private void updateLastUpdateView() {
        // The line is GONE without a key, before activation, or when getLastUpdateTime has no
        // text, e.g. when under a second has passed.
        if (TextUtils.isEmpty(lastUpdateKey) || !headerActive) {
            lastUpdateView.setVisibility(GONE);
        } else {
            String lastString = getLastUpdateTime();
            if (TextUtils.isEmpty(lastString)) {
                lastUpdateView.setVisibility(GONE);
            } else {
                lastUpdateView.setVisibility(View.VISIBLE);
                lastUpdateView.setText(lastString);
            }
        }
    }

    private String getLastUpdateTime() {
        // Reads preferences only while the cache is -1; a key with no saved value also gives -1,
        // so the read repeats on later calls.
        if (lastUpdateMillis == -1 && !TextUtils.isEmpty(lastUpdateKey)) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update", Context.MODE_PRIVATE);
            lastUpdateMillis = sharedPreferences.getLong(lastUpdateKey, -1);
        }
        if (lastUpdateMillis == -1) {
            return null;
        }
        // Whole seconds since the last update, truncated; a saved time in the future makes this
        // negative.
        long diffTime = (System.currentTimeMillis() - lastUpdateMillis) / 1000;
        if (diffTime < 0) {
            return null;
        }
        // Together with the check above, any gap under one second gives null and the line is
        // hidden.
        if (diffTime <= 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.cube_ptr_last_update));
        // Units step down by integer division: 45 s gives 45 seconds; 3600 s is 60 minutes, not
        // over 60, so it shows 60 minutes; 3660 s is 61 minutes, so 1 hour; 86400 s is 24 hours,
        // still shown as hours; 90000 s is 25 hours, so the full date.
        if (diffTime < 60) {
            sb.append(diffTime + getContext().getString(R.string.cube_ptr_seconds_ago));
        } else if ((diffTime /= 60) > 60) {
            if ((diffTime /= 60) > 24) {
                Date date = new Date(lastUpdateMillis);
                sb.append(dateFormat.format(date));
            } else {
                sb.append(diffTime + getContext().getString(R.string.cube_ptr_hours_ago));
            }
        } else {
            sb.append(diffTime + getContext().getString(R.string.cube_ptr_minutes_ago));
        }
        return sb.toString();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // E.g. with an offset of 100, moving from 110 to 90 under touch while preparing shows the
        // pull text, moving from 90 to 110 shows the release text, and landing exactly on 100
        // triggers neither.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Reacts only under touch while preparing, and only when getCurrentPosY() crosses getOffsetToRefresh()
        // compared with getLastPosY(). Going below it shows pull text; going above it shows release text.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullDownText(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseText(frame);
            }
        }
    }

    private void showReleaseText(PtrFrameLayout frame) {
        // The release prompt appears only when frame.isPullToRefresh() is false.
        if (!frame.isPullToRefresh()) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(R.string.cube_ptr_release_to_refresh);
        }
    }

    private void showPullDownText(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }

    /**
     * Runnable posted on this header's message queue; run updates the last-update line and posts
     * itself again after 1000 ms while running is true.
     */
    private class LastUpdateTimer implements Runnable {

        private boolean running = false;

        private void start() {
            if (TextUtils.isEmpty(lastUpdateKey)) {
                return;
            }
            running = true;
            // Calling run directly shows the first update at once instead of after one second.
            run();
        }

        private void stop() {
            running = false;
            // Removing pending posts ends the loop at once, not only after the next run sees
            // running false.
            CustomPtrHeader.this.removeCallbacks(this);
        }

        @Override
        public void run() {
            updateLastUpdateView();
            if (running) {
                postDelayed(this, 1000);
            }
        }
    }

}
