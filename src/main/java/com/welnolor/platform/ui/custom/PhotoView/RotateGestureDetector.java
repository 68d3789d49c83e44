package com.welnolor.platform.ui.custom.PhotoView;

import android.view.MotionEvent;

/**
 * Turns the movement of the first two pointers into step-by-step rotation angles.
 */
public class RotateGestureDetector {
    // 第一个触点的 x 坐标
    private float firstX;
    // 第一个触点的 y 坐标
    private float firstY;
    // 第二个触点的 x 坐标
    private float secondX;
    // 第二个触点的 y 坐标
    private float secondY;
    // 上一次的线的斜率
    private float lastSlope;
    // 当前的线的斜率
    private float currentSlope;
    // 监听器
    private OnRotateListener listener;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called without a null check on every qualifying move.
     */
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                //只有是两指才是触发计算斜率
                if (event.getPointerCount() == 2) {
                    // Resets the baseline whenever the pair of fingers changes, so the next move
                    // measures from the new pair. On ACTION_POINTER_UP the count still includes
                    // the lifting pointer.
                    lastSlope = calculateSlope(event);
                } else if (event.getPointerCount() > 2) {
                    // With more fingers the first two may change, so the baseline is cleared
                    // here and the next move starts it again without rotating.
                    lastSlope = Float.NaN;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() > 1) {
                    // atan only spans -90 to 90 degrees, so crossing vertical jumps about 180
                    // degrees. For example, 89 to -89 gives -178, which the 120 limit drops while
                    // the baseline still moves on.
                    currentSlope = calculateSlope(event);

                    // 计算当前斜率的角度与上次角度的差值（角度制）
                    double tmpDegrees = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));
                    // 只有当旋转角度在允许的范围时才进行旋转
                    if (Math.abs(tmpDegrees) <= 120) {
                        // 回调监听器，以两指中点为中心
                        listener.onRotate((float) tmpDegrees, (secondX + firstX) / 2, (secondY + firstY) / 2);
                    }
                    // 把当前斜率设置为上一次斜率
                    lastSlope = currentSlope;
                }
                break;
            }
        }
    }

    /**
     * 计算斜率
     */
    private float calculateSlope(MotionEvent event) {
        // 只取前两个触点计算斜率
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        // Equal x values give ±Infinity, which atan maps to ±90. Coinciding points give NaN, which
        // fails the range check. The stored coordinates also feed the rotation centre.
        return (secondY - firstY) / (secondX - firstX);
    }
}
