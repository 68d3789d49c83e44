/*
 * Draws dividers above RecyclerView rows according to the row kind reported by a
 * GroupRecyclerAdapter: group titles, first children and later children each map to their own
 * drawable. getItemOffsets runs per row during layout, picks the drawable, reserves its height
 * above the row and stores it as a view tag. onDraw then reads that tag from each visible child
 * and paints the divider into the reserved gap. Because of this tag hand-off, onDraw relies on a
 * prior layout pass, and the attached adapter must be a GroupRecyclerAdapter.
 */
package com.welnolor.platform.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    // 是否显示首项的divider
    private boolean drawFirstItem;
    private Drawable groupTitleDivider;
    private Drawable notFirstChildDivider;
    private Drawable firstChildDivider;
    private Rect bounds = new Rect();
    /**
     * Refreshed from parent.getAdapter() on each offset call, so getDivider always queries the
     * adapter currently attached.
     */
    private GroupRecyclerAdapter adapter;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();

        // 首项，不显示divider
        if (!drawFirstItem && position == 0) {
            view.setTag(R.id.item_divider, null);
            return;
        }

        adapter = (GroupRecyclerAdapter) parent.getAdapter();
        Drawable divider = getDivider(position);
        if (divider != null) {
            // Only top is set, so the divider takes a strip above the row equal to the drawable's
            // intrinsic height; with no drawable the row gets no offset.
            outRect.top = divider.getIntrinsicHeight();

        }

        // Storing null here also clears a stale divider on recycled rows whose type has none.
        view.setTag(R.id.item_divider, divider);
    }

    @Nullable
    private Drawable getDivider(int position) {
        GroupRecyclerAdapter.ItemType type = adapter.getItemType(position);
        Drawable result = null;
        // A type outside the three cases leaves result null, which means no offset and nothing
        // drawn.
        switch (type) {
            case GROUP_TITLE:
                result = groupTitleDivider;
                break;
            case FIRST_CHILD:
                result = firstChildDivider;
                break;
            case NOT_FIRST_CHILD:
                result = notFirstChildDivider;
                break;
        }
        return result;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (parent.getLayoutManager() == null) {
            return;
        }

        c.save();
        final int left;
        final int right;

        // When the list clips to padding, dividers are clipped to and stretched across the content
        // area only; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }


        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // bounds includes decorations and margins, so bounds.top is the top of the reserved
            // offset. Adding translationY keeps the divider with an animating row; e.g. top 120
            // and translation 7.6 round to 128, and an intrinsic height of 2 gives bounds 128 to
            // 130.
            parent.getDecoratedBoundsWithMargins(child, bounds);

            Object dividerTag = child.getTag(R.id.item_divider);
            if (dividerTag == null || !(dividerTag instanceof Drawable)) {
                continue;
            }

            Drawable divider = (Drawable) dividerTag;

            final int translationY = Math.round(child.getTranslationY());
            final int top = bounds.top + translationY;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }

        // Pairs with the save above, undoing the clip for later drawing.
        c.restore();
    }
}
