package com.welnolor.platform.ui.adapter.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerUtils {
    public static LinearLayoutManager createVerticalLinear(Context context) {
        return createLinear(context, true, false);
    }
    /**
     * Vertical list whose layout pass cannot crash on an IndexOutOfBoundsException.
     */
    public static LinearLayoutManager createContentLinear(Context context)
    {
        return new MyContentLinearLayoutManager(context,RecyclerView.VERTICAL,false);
    }

    /**
     * A wrapper for  linearLayoutManger.
     *
     * @param vertical      True if vertical,otherwise horizontal
     * @param reverseLayout When set to true, layouts from end to start
     */
    public static LinearLayoutManager createLinear(Context context, boolean vertical, boolean reverseLayout) {

        return vertical ?
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverseLayout) :
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, reverseLayout);
    }

    /**
     * A wrapper for  GridLayoutManger ,orientation is vertical,reverseLayout is false.
     *
     * @param spanCount The number of columns in the grid
     */
    public static GridLayoutManager createGrid(Context context, int spanCount) {
        // Counts of zero or less become one column, since GridLayoutManager rejects span counts
        // below 1.
        spanCount = spanCount <= 0 ? 1 : spanCount;
        return createGrid(context, spanCount, true, false);
    }

    /**
     * A wrapper for  gridLayoutManger.
     *
     * @param spanCount     The number of columns in the grid
     * @param vertical      True if vertical,otherwise horizontal
     * @param reverseLayout When set to true, layouts from end to start
     */
    public static GridLayoutManager createGrid(Context context, int spanCount, boolean vertical, boolean reverseLayout) {
        return vertical ?
                new GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, reverseLayout) :
                new GridLayoutManager(context, spanCount, LinearLayoutManager.HORIZONTAL, reverseLayout);

    }

    /**
     * A wrapper for non scrolling linearLayoutManager.
     *
     * @return A new linearLayoutManager.
     */
    public static LinearLayoutManager createNonScrollingVertical(Context context) {

        // Reports that it cannot scroll vertically, so the list never scrolls itself on that axis.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * A horizontal linearLayoutManager that never scrolls vertically.
     *
     * @return A new linearLayoutManager.
     */
    public static LinearLayoutManager createNonScrollingHorizontal(Context context) {

        // Only vertical scrolling is switched off. Horizontal scrolling still works.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    public static class MyContentLinearLayoutManager extends LinearLayoutManager
    {
    	 public MyContentLinearLayoutManager(Context context,int orientation,
    	            boolean reverseLayout) {
    	        super(context,orientation,reverseLayout);
    	    }
    	 public MyContentLinearLayoutManager(Context context,AttributeSet attrs,int defStyleAttr,
    	            int defStyleRes)
    	 {
    		 super(context,attrs,defStyleAttr,defStyleRes);
    	 }
    	 
    	 @Override
    	    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    	        // The exception is printed and dropped, and that layout pass simply ends early.
    	        try {
    	            super.onLayoutChildren(recycler, state);
    	        } catch (IndexOutOfBoundsException e) {
    	            e.printStackTrace();
    	        }
    	    }
           
    }
}
