package com.easefun.polyv.businesssdk.api.common.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.utils.PolyvControlUtils;

/**
 * Turns taps and scrolls on the video view into notifyGestureAction codes. eventType -1 means no
 * scroll gesture is locked in yet.
 */
final class d extends GestureDetector.SimpleOnGestureListener {

    final PolyvBaseVideoView a;

    d(PolyvBaseVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (a.subVideoView != null && a.subVideoView.isShow()) {
            a.subVideoView.notifyClick(6, false, false);
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (a.polyvListener != null) {
            a.polyvListener.notifyGestureAction(6, false, false);
        }
        if (a.subVideoView == null || (a.subVideoView != null && !a.subVideoView.isShow())) {
            a.toggleMediaControlsVisiblity();
        }

        // Reset so the next scroll may start any gesture again.
        a.eventType = -1;

        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        PolyvCommonLog.d("PolyvBaseVideoView", "onDoubleTap");
        a.polyvListener.notifyGestureAction(7, false, false);

        a.eventType = -1;
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Edge rejection applies only while no gesture is locked in, so a locked swipe may pass
        // over the status or navigation bar.
        if (a.eventType == -1) {
            if (e1.getRawY() <= PolyvControlUtils.getStatusBarHeight(a.mContext)) {
                // 在状态栏处触发滑动事件不予处理
                return false;
            } else if (PolyvControlUtils.hasVirtualNavigationBar(a.mContext)
                    && a.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && a.mContext instanceof Activity) {
                // 有虚拟导航栏并且横屏情况下，右侧虚拟导航栏处触发滑动事件不予处理
                int[] spec = PolyvControlUtils.getDisplayWH((Activity) a.mContext);
                if (e1.getX() + PolyvControlUtils.getNavigationBarHeight(a.mContext) >= spec[0]) {
                    return false;
                }
            }
        }

        if (!a.canMove()) {
            return false;
        }
        // Zero counts as unset, so a scroll that starts at x 0 or y 0 keeps being reset to e1.
        if (a.lastX == 0 || a.lastY == 0) {
            a.lastX = e1.getX();
            a.lastY = e1.getY();
        }
        // 获取父布局的宽高
        int totalWidth = ((ViewGroup) a.getParent()).getMeasuredWidth();
        int totalHeight = ((ViewGroup) a.getParent()).getMeasuredHeight();
        int halfWidth = totalWidth / 2;

        // Thresholds scale with the parent. Height 1000 needs more than 50 px vertically, and
        // width 2000 needs more than 20 px horizontally.
        boolean changeVerticalGesture = Math.abs(a.lastY - e2.getY()) > totalHeight * 0.05;
        boolean changeHorizentalGesture = Math.abs(a.lastX - e2.getX()) > totalWidth * 0.01;
        // Ratio of the latest vertical step to its length. With distanceX 3 and distanceY 4 it is
        // 0.8, above 0.785, so the step counts as vertical. When both are 0 it is NaN and neither
        // branch below runs.
        double distanceRate = distanceY / Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2));
        // 按宽度的1%计算水平滑动的格数，至少为1格
        int distanceCount = (int) (Math.abs(a.lastX - e2.getX()) / (totalWidth * 0.01));
        if (distanceCount <= 0) {
            distanceCount = 1;
        }
        // The right half starts codes 2/3 and the left half starts 0/1. Once locked, the pair
        // holds even if lastX crosses the midpoint. Moving up gives 2 or 0.
        if ((Math.abs(distanceRate) > 0.7853981633974483)
                && changeVerticalGesture) {
            // 上下滑动时只有一个事件值有效
            if ((a.lastX > halfWidth && (a.eventType == -1 || a.eventType == 2 || a.eventType == 3))
                    || (a.lastX <= halfWidth && (a.eventType == 2 || a.eventType == 3))) {
                if (a.lastY > e2.getY()) {
                    a.eventType = 2;
                    a.polyvListener.notifyGestureAction(2, true, false);
                } else {
                    a.eventType = 3;
                    a.polyvListener.notifyGestureAction(3, true, false);
                }
            } else if ((a.lastX <= halfWidth && (a.eventType == -1 || a.eventType == 0 || a.eventType == 1))
                    || (a.lastX > halfWidth && (a.eventType == 0 || a.eventType == 1))) {
                if (a.lastY > e2.getY()) {
                    a.eventType = 0;
                    a.polyvListener.notifyGestureAction(0, true, false);
                } else {
                    a.eventType = 1;
                    a.polyvListener.notifyGestureAction(1, true, false);
                }
            }
            // lastX/lastY advance only when a branch fires, so thresholds measure from the last
            // accepted point.
            a.lastX = e2.getX();
            a.lastY = e2.getY();
        } else if ((Math.abs(distanceRate) <= 0.7853981633974483)
                && changeHorizentalGesture) {
            // A horizontal step during a locked vertical gesture sends nothing.
            if (a.eventType == -1 || a.eventType == 4 || a.eventType == 5) {
                if (a.lastX > e2.getX()) {
                    a.eventType = 4;
                    a.polyvListener.notifyGestureAction(
                            4, true, false, distanceCount);
                } else {
                    a.eventType = 5;
                    a.polyvListener.notifyGestureAction(
                            5, true, false, distanceCount);
                }
            }

            a.lastX = e2.getX();
            a.lastY = e2.getY();
        }

        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

}
