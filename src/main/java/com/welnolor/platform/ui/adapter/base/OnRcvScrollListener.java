/*
 * Turns raw scroll deltas into hide, show, load-more and offset callbacks for subclasses. Each
 * onScrolled finds the first and last visible positions for the current layout manager, updates
 * the hide/show state and reports the running offset. onScrollStateChanged then uses the last
 * visible position recorded there to decide whether to call onLoadMore.
 */
package com.welnolor.platform.ui.adapter.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Distance scrolled toward the next toggle since the last hide or show.
     */
    private int scrollDistance = 0;
    private boolean controlsVisible = true;

    /**
     * Here fore, evaluate if the components are visible or hidden
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int type = getLayoutManagerType(lm);

        int firstVisibleItem = findFirstVisibleFor(type, lm, 0);

        handleScrollDelta(firstVisibleItem, dy);

        totalDx += dx;
        totalDy += dy;

        // Clamps the running offsets at zero, so scrolling up past the start never reports
        // negative totals.
        totalDx = (totalDx < 0) ? 0 : totalDx;
        totalDy = (totalDy < 0) ? 0 : totalDy;
        onScrollOffset(totalDx, totalDy);

    }

    private int getLayoutManagerType(RecyclerView.LayoutManager l) {
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass and
        // would otherwise be classified as linear.
        if (l instanceof GridLayoutManager) {
            return 1;
        } else if (l instanceof LinearLayoutManager) {
            return 0;
        } else if (l instanceof StaggeredGridLayoutManager) {
            return 2;
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
    }

    private int lastVisiblePosition;
    private int[] lastPositions;

    private int findFirstVisibleFor(int type, RecyclerView.LayoutManager lm, int firstVisibleItem) {
        switch (type) {
            case 0:
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                lastVisiblePosition = llm.findLastVisibleItemPosition();
                firstVisibleItem = llm.findFirstVisibleItemPosition();

                break;
            case 1:
                GridLayoutManager glm = (GridLayoutManager) lm;
                lastVisiblePosition = glm.findLastVisibleItemPosition();
                firstVisibleItem = glm.findFirstVisibleItemPosition();

                break;
            case 2:
                StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;

                // The array is sized from the span count once and then reused. It is first filled
                // with the last visible positions and then overwritten with the first completely
                // visible ones, and the maximum of each is taken.
                if (lastPositions == null) {
                    lastPositions = new int[slm.getSpanCount()];
                }
                lastPositions = slm.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);

                slm.findFirstCompletelyVisibleItemPositions(lastPositions);
                firstVisibleItem = findMax(lastPositions);
                break;
        }
        return firstVisibleItem;
    }

    /**
     * Example with controls visible and a dy of 8 per call: scrollDistance becomes 8, 16, 24, and
     * the fourth call sees 24 > 20, calls onHide and resets the distance. When the first visible
     * item is 0, the controls are shown whatever the distance.
     */
    private void handleScrollDelta(int firstVisibleItem, int dy) {
        if (firstVisibleItem == 0) {
            if (!controlsVisible) {
                this.onShow();
                controlsVisible = true;
            }
        } else {
            if (scrollDistance > 20 && controlsVisible) {
                this.onHide();
                controlsVisible = false;
                scrollDistance = 0;
            } else if (scrollDistance < -20 && !controlsVisible) {
                this.onShow();
                controlsVisible = true;
                scrollDistance = 0;
            }
        }
        // Accumulates only the scrolling that moves toward the next toggle: downward while the
        // controls are visible, upward while they are hidden.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrollDistance += dy;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int totalItemCount = lm.getItemCount();
        int visibleItemCount = lm.getChildCount();
        // Loads more only when scrolling has stopped, children exist, and the last visible
        // position from the latest onScrolled is the final item. With 30 items, that position is
        // 29.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1) {

            this.onLoadMore();
        }
    }

    /**
     * Expects at least one element, since index 0 seeds the maximum.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onLoadMore();

    public abstract void onScrollOffset(int totalDx, int totalDy);


    private int totalDx = 0;
    private int totalDy = 0;



}
