/*
 * A pull-to-refresh header for PtrFrameLayout that is built like CustomPtrHeader, reading the same
 * rotation-time attribute and building the same flip animations. It inflates custom_no_header
 * instead and leaves its layout unchanged by refresh callbacks. Prepare, begin and complete do
 * nothing, and reset only sets headerActive. The key and rotation setters keep CustomPtrHeader's
 * rules: empty keys and zero or unchanged times are ignored.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnolor.platform.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.text.SimpleDateFormat;

/**
 * Header设置
 * <p>
 */
public class CustomPtrNoHeader extends FrameLayout implements PtrUIHandler {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private RotateAnimation flipDownAnimation;
    private RotateAnimation flipUpAnimation;
    /**
     * Milliseconds; 150 unless the attribute or setRotateAniTime changes it.
     */
    private int rotateDuration = 150;
    private long lastUpdateMillis = -1L;
    private String lastUpdateKey;
    private boolean headerActive;

    public CustomPtrNoHeader(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public CustomPtrNoHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomPtrNoHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        // Reads the same PtrClassicHeader attribute as CustomPtrHeader, which overrides the
        // rotation time.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateDuration = arr.getInt(R.styleable.PtrClassicHeader_ptr_rotate_ani_time, rotateDuration);
            arr.recycle();
        }

        // Follows the attribute read so the animations take the final duration.
        createAnimations();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the layout's contents as children of the header.
        inflater.inflate(R.layout.custom_no_header, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only delegates; this header posts nothing that would need stopping.
        super.onDetachedFromWindow();
    }

    public void setRotateAniTime(int time) {
        // E.g. 0 or 150 (the default) return early; 300 rebuilds both animations at 300 ms.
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
        // Uses the runtime class name as key; a null object throws NullPointerException.
        setLastUpdateTimeKey(object.getClass().getName());
    }


    private void createAnimations() {
        // Same shape as CustomPtrHeader's animations: 180 degrees around the centre, linear,
        // holding the end angle.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(rotateDuration);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(rotateDuration);
        flipDownAnimation.setFillAfter(true);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Set true on every reset and never cleared in this class.
        headerActive = true;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        frame.getOffsetToRefresh();
        ptrIndicator.getCurrentPosY();
        ptrIndicator.getLastPosY();
    }


}
