/*
 * Turns taps and scrolls seen by a GestureDetector into gesture codes sent through the video
 * view's polyvListener, or to a shown sub video view. The drag state lives on the video view:
 * eventType holds the gesture chosen for the current drag, and lastX/lastY hold the last point a
 * step was measured from. The tap handlers set eventType back to -1 so the next drag can choose
 * again. Every callback returns false, so no event is consumed.
 */
package com.easefun.polyv.businesssdk.api.common.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.utils.PolyvControlUtils;

final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PolyvBaseVideoView videoView;

    VideoGestureListener(PolyvBaseVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // This runs on each tap release, before a double tap is ruled out, so a shown sub video
        // view gets code 6 at once.
        if (videoView.subVideoView != null && videoView.subVideoView.isShow()) {
            videoView.subVideoView.notifyClick(6, false, false);
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (videoView.polyvListener != null) {
            videoView.polyvListener.notifyGestureAction(6, false, false);
        }
        // Controls toggle only when there is no sub video view or it is hidden.
        if (videoView.subVideoView == null || (videoView.subVideoView != null && !videoView.subVideoView.isShow())) {
            videoView.toggleMediaControlsVisiblity();
        }

        // Clears the drag gesture so the next scroll can pick a new one.
        videoView.eventType = -1;

        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        PolyvCommonLog.d("PolyvBaseVideoView", "onDoubleTap");
        videoView.polyvListener.notifyGestureAction(7, false, false);

        videoView.eventType = -1;
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // The status bar and navigation bar checks run only while no gesture has been chosen yet.
        if (videoView.eventType == -1) {
            if (e1.getRawY() <= PolyvControlUtils.getStatusBarHeight(videoView.mContext)) {
                // 在状态栏处触发滑动事件不予处理
                return false;
            } else if (PolyvControlUtils.hasVirtualNavigationBar(videoView.mContext)
                    && videoView.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && videoView.mContext instanceof Activity) {
                // 有虚拟导航栏并且横屏情况下，右侧虚拟导航栏处触发滑动事件不予处理
                int[] spec = PolyvControlUtils.getDisplayWH((Activity) videoView.mContext);
                // With spec[0] 1080 and a bar height of 126, a drag starting at x 954 or more is
                // ignored.
                if (e1.getX() + PolyvControlUtils.getNavigationBarHeight(videoView.mContext) >= spec[0]) {
                    return false;
                }
            }
        }

        if (!videoView.canMove()) {
            return false;
        }
        // A zero lastX or lastY counts as no point yet, so the drag's start point e1 becomes the
        // reference.
        if (videoView.lastX == 0 || videoView.lastY == 0) {
            videoView.lastX = e1.getX();
            videoView.lastY = e1.getY();
        }
        // 获取父布局的宽高
        int totalWidth = ((ViewGroup) videoView.getParent()).getMeasuredWidth();
        int totalHeight = ((ViewGroup) videoView.getParent()).getMeasuredHeight();
        int halfWidth = totalWidth / 2;

        // For a parent 800 high, a vertical step needs more than 40 px from lastY. Smaller moves
        // leave lastX/lastY in place, so movement adds up until it passes the threshold.
        boolean changeVerticalGesture = Math.abs(videoView.lastY - e2.getY()) > totalHeight * 0.05;
        boolean changeHorizentalGesture = Math.abs(videoView.lastX - e2.getX()) > totalWidth * 0.01;
        // This is the step's vertical share of its length, from -1 to 1. If both distances are 0
        // it is NaN and neither branch runs.
        double distanceRate = distanceY / Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2));
        // 按宽度的1%计算水平滑动的格数，至少为1格
        int distanceCount = (int) (Math.abs(videoView.lastX - e2.getX()) / (totalWidth * 0.01));
        if (distanceCount <= 0) {
            distanceCount = 1;
        }
        // The half where the drag started picks the pair: the right half gives 2/3 and the left
        // half gives 0/1. Once a pair is set, the drag keeps it even after crossing the middle.
        // After 4 or 5, neither pair matches and nothing is sent.
        if ((Math.abs(distanceRate) > 0.7853981633974483)
                && changeVerticalGesture) {
            // 上下滑动时只有一个事件值有效
            if ((videoView.lastX > halfWidth && (videoView.eventType == -1 || videoView.eventType == 2 || videoView.eventType == 3))
                    || (videoView.lastX <= halfWidth && (videoView.eventType == 2 || videoView.eventType == 3))) {
                if (videoView.lastY > e2.getY()) {
                    videoView.eventType = 2;
                    videoView.polyvListener.notifyGestureAction(2, true, false);
                } else {
                    videoView.eventType = 3;
                    videoView.polyvListener.notifyGestureAction(3, true, false);
                }
            } else if ((videoView.lastX <= halfWidth && (videoView.eventType == -1 || videoView.eventType == 0 || videoView.eventType == 1))
                    || (videoView.lastX > halfWidth && (videoView.eventType == 0 || videoView.eventType == 1))) {
                if (videoView.lastY > e2.getY()) {
                    videoView.eventType = 0;
                    videoView.polyvListener.notifyGestureAction(0, true, false);
                } else {
                    videoView.eventType = 1;
                    videoView.polyvListener.notifyGestureAction(1, true, false);
                }
            }
            // The reference moves even when no code was sent, so the next step is measured from
            // here.
            videoView.lastX = e2.getX();
            videoView.lastY = e2.getY();
        } else if ((Math.abs(distanceRate) <= 0.7853981633974483)
                && changeHorizentalGesture) {
            // A drag that has already taken a vertical code sends nothing horizontal. A move to
            // the left gives 4 and a move to the right gives 5, each sent with the step count.
            if (videoView.eventType == -1 || videoView.eventType == 4 || videoView.eventType == 5) {
                if (videoView.lastX > e2.getX()) {
                    videoView.eventType = 4;
                    videoView.polyvListener.notifyGestureAction(
                            4, true, false, distanceCount);
                } else {
                    videoView.eventType = 5;
                    videoView.polyvListener.notifyGestureAction(
                            5, true, false, distanceCount);
                }
            }

            videoView.lastX = e2.getX();
            videoView.lastY = e2.getY();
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
