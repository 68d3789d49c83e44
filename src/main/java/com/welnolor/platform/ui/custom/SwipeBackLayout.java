/*
 * Frame layout that lets the user drag its first child out in one of four directions to dismiss
 * it. onInterceptTouchEvent records the down point and claims the gesture once the finger moves
 * far enough in the set direction, unless a scrollable descendant under the down point can still
 * scroll that way. onTouchEvent then moves the child by translation. On release it either animates
 * the child off the layout and informs the OnSwipeFinishListener, or animates it back. horizontal
 * and sign hold all the direction handling, so distances are measured positive along the swipe
 * direction.
 */
package com.welnolor.platform.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/*
 滑动关闭的布局：把内容（addView 加入的 view）按 model 的方向拖出，超过三分之一时滑出并通知 OnSwipeFinishListener，
 否则弹回。model：1 向右滑，2 向左滑，3 向上滑，4 向下滑
 */
public class SwipeBackLayout extends FrameLayout {

    private static final int MODEL_RIGHT = 1;
    private static final int MODEL_LEFT = 2;
    private static final int MODEL_UP = 3;
    private static final int MODEL_DOWN = 4;

    /**
     * Minimum travel in pixels before a move counts as a swipe, taken from the system's scaled
     * touch slop.
     */
    private final int touchSlop;
    /**
     * Swipe direction, one of the MODEL_ constants. Any other value behaves like MODEL_UP, because
     * horizontal() is false and sign() is -1 for it.
     */
    private int model = MODEL_RIGHT;
    private boolean computeScrollFinish = false;
    /**
     * Set when the intercept logic takes the gesture, and cleared on each down and on release.
     */
    private boolean dragging = false;
    private float downX;
    private float downY;
    private OnSwipeFinishListener swipeFinishListener;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setModel(int model) {
        this.model = model;
    }

    /*
     true：滑出动画结束后才通知；false：松手时就通知
     */
    public void setComputeScrollFinish(boolean computeScrollFinish) {
        this.computeScrollFinish = computeScrollFinish;
    }

    /*
     false 时内容回到原位（再次显示时调用）；true 时内容移出
     */
    public void setClose(boolean close) {
        View content = getContent();
        if (content == null) {
            return;
        }
        // Cancelling first stops a running swipe-out or snap-back animation from overwriting the
        // offset set next.
        content.animate().cancel();
        // Closed means one full width or height in the swipe direction: in MODEL_LEFT with a 1080
        // px width, translationX becomes -1080.
        setOffset(content, close ? getDistance() : 0);
    }

    public void setOnSwipeFinishListener(OnSwipeFinishListener listener) {
        this.swipeFinishListener = listener;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean horizontal() {
        return model == MODEL_RIGHT || model == MODEL_LEFT;
    }

    /**
     * Returns +1 when the swipe runs toward larger x or y (right or down) and -1 otherwise.
     * Multiplying by it turns movement in the swipe direction into a positive number.
     */
    private int sign() {
        return model == MODEL_RIGHT || model == MODEL_DOWN ? 1 : -1;
    }

    private int getDistance() {
        return horizontal() ? getWidth() : getHeight();
    }

    /*
     沿滑动方向的拖动距离，反方向为负
     */
    private float dragDistance(MotionEvent ev) {
        // In MODEL_LEFT, a finger moving from x 500 to x 300 gives (300 - 500) * -1 = 200.
        return (horizontal() ? ev.getX() - downX : ev.getY() - downY) * sign();
    }

    private void setOffset(View content, float offset) {
        if (horizontal()) {
            // offset is measured along the swipe direction, with positive meaning out; sign
            // converts it back to screen axes.
            content.setTranslationX(offset * sign());
        } else {
            content.setTranslationY(offset * sign());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float along = dragDistance(ev);
                // Movement across the swipe axis. The swipe is taken only when travel along the
                // axis beats it, so mostly perpendicular drags stay with the children.
                float across = horizontal() ? Math.abs(ev.getY() - downY) : Math.abs(ev.getX() - downX);
                // A list under the finger that can still scroll that way keeps the gesture.
                if (along > touchSlop && along > across
                        && !canScroll(this, (int) downX, (int) downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true steals the rest of the gesture from the children; the child receives a
        // cancel and onTouchEvent receives the following moves.
        return dragging;
    }

    private boolean canScroll(View view, int x, int y) {
        // The layout itself is skipped. Any other view counts when a finger moving in the swipe
        // direction would still scroll it, for example a list in MODEL_RIGHT that is not yet at
        // its left edge.
        if (view != this && (horizontal() ? view.canScrollHorizontally(-sign()) : view.canScrollVertically(-sign()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect rect = new Rect();
            // Children are walked from last to first, so the top-most is checked first. Only
            // visible children whose hit rectangle holds the point are checked, and the point is
            // shifted into each child's coordinates before recursing.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                child.getHitRect(rect);
                if (child.getVisibility() == VISIBLE && rect.contains(x, y)
                        && canScroll(child, x - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative distance is clamped to 0, so dragging back past the start leaves the
                // child at rest instead of moving it the wrong way.
                setOffset(content, Math.max(0, dragDistance(ev)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The child leaves once the release point is more than a third of the layout size
                // along the swipe; in a 900 px high MODEL_DOWN layout that is more than 300 px.
                if (dragDistance(ev) > getDistance() / 3f) {
                    swipeOut(content);
                } else {
                    // view.animate() returns the same animator each time, so setListener(null)
                    // drops the end listener left by an earlier swipeOut and snapping back cannot
                    // notify the finish listener.
                    content.animate().translationX(0).translationY(0).setListener(null).start();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void swipeOut(View content) {
        // When computeScrollFinish is false, the listener is told before the slide-out animation
        // has even started.
        if (!computeScrollFinish) {
            notifyFinish();
        }
        // target is one full width or height in the swipe direction, the same position that
        // setClose(true) uses.
        float target = getDistance() * sign();
        content.animate()
                .translationX(horizontal() ? target : 0)
                .translationY(horizontal() ? 0 : target)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (computeScrollFinish) {
                            notifyFinish();
                        }
                    }
                }).start();
    }

    private void notifyFinish() {
        if (swipeFinishListener != null) {
            swipeFinishListener.onSwipeFinish();
        }
    }

    public interface OnSwipeFinishListener {
        void onSwipeFinish();
    }
}
