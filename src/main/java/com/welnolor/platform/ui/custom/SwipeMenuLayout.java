/*
 * Row layout for a swipe-to-reveal menu. The first child fills the row width, and each further
 * child is placed after it to the right, outside the visible area. Swiping scrolls the layout's
 * own content horizontally, from scrollX 0 (menu hidden) to the summed width of the menu children
 * (menu fully shown). onInterceptTouchEvent decides when a horizontal drag belongs to the row and
 * onTouchEvent follows the finger. On release, a Scroller animates to the open or closed end,
 * driven frame by frame by computeScroll, and open and close changes are reported through
 * OnDelMenuChangeListener.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/*
 左滑显示菜单的布局：第一个子 view 是内容，占满宽度，其后的子 view 是菜单（如删除按钮），排在内容右边，
 向左滑动超过菜单一半宽度时展开，否则收起
 */
public class SwipeMenuLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean menuOpen = false;
    private boolean dragging = false;
    private float downX;
    private float downY;
    /**
     * scrollX at the down event, so a drag that starts with the menu open continues from the open
     * position.
     */
    private int downScrollX;
    private OnDelMenuChangeListener delMenuChangeListener;
    private OnMenuClickListener menuClickListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                // The content child is forced to exactly the row width; menu children get at most
                // that width and may be narrower. The row height becomes the tallest child's.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit side by side from x 0. A 1080 px content child and a 200 px menu put
            // the menu at 1080..1280, which comes fully into view when scrollX is 200.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Sums the measured widths of every child after the first; with no menu children it is 0, and
     * the row cannot scroll.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                // A new touch stops a running open or close animation, so the finger takes over
                // from the current position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a drag beyond the touch slop that is more horizontal than vertical is
                // claimed. The parent is then asked not to intercept, so a surrounding list does
                // not scroll during the swipe.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open only closes the menu.
                if (menuOpen && !dragging && ev.getX() < getWidth() - getMenuWidth()) {
                    // getWidth() - getMenuWidth() is the left edge of the open menu, for example
                    // 1080 - 200 = 880. Returning true consumes this up event, so the content's
                    // children do not act on the tap.
                    closeMenu();
                    if (menuClickListener != null) {
                        menuClickListener.onMenuClick();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX: with downScrollX 0, downX 600 and current
                // x 450, scrollX is 150, which is then clamped to 0..menu width.
                int scrollX = downScrollX + (int) (downX - ev.getX());
                scrollTo(Math.max(0, Math.min(scrollX, getMenuWidth())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The threshold is half the menu width in integer division: with a 200 px menu, a
                // release at scrollX 101 opens and one at 100 closes.
                if (getScrollX() > getMenuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the Scroller animation runs. Each frame scrolls to
        // the current x and requests another draw, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    private void smoothScrollTo(int x) {
        // Starts from the current scrollX with the Scroller's default duration; invalidate
        // triggers the first computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    private void openMenu() {
        smoothScrollTo(getMenuWidth());
        setMenuOpen(true);
    }

    public void closeMenu() {
        smoothScrollTo(0);
        setMenuOpen(false);
    }

    public void toggleMenu() {
        if (menuOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void setMenuOpen(boolean open) {
        // The listener hears only real changes, so closing an already closed row sends nothing.
        if (menuOpen != open) {
            menuOpen = open;
            if (delMenuChangeListener != null) {
                delMenuChangeListener.onDelMenuChange(open);
            }
        }
    }

    /*
     是否允许滑动；不允许时菜单收起
     */
    public void setSwipeEnable(Boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling also closes an open menu. From then on, intercept returns false and touch
        // handling falls back to ViewGroup.
        if (!swipeEnable && menuOpen) {
            closeMenu();
        }
    }

    public void setOnDelMenuChangeListener(OnDelMenuChangeListener listener) {
        this.delMenuChangeListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /*
     菜单展开或收起
     */
    public interface OnDelMenuChangeListener {
        void onDelMenuChange(Boolean open);
    }

    /*
     菜单展开时点击了内容（菜单随之收起）
     */
    public interface OnMenuClickListener {
        void onMenuClick();
    }
}
