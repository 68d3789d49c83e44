/*
 * Draws a 1px line below RecyclerView rows. getItemOffsets reserves dividerHeight pixels under
 * each item and onDraw paints into that gap, so both must use the same height.
 */
package com.welnolor.platform.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;

/**
 * 列表分割线: 1px, cdddddd 颜色, 最后一行下方不画线
 */
public class MyDeviderDecoration extends RecyclerView.ItemDecoration {


    private Paint dividerPaint = new Paint();
    private int dividerHeight;

    public MyDeviderDecoration(Context context) {

        dividerPaint.setColor(context.getResources().getColor(R.color.cdddddd));//分割线颜色
        // Height in pixels.
        dividerHeight = 1;//分割线高度
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int dividerLeft = parent.getPaddingLeft();
        // The line spans the list's width inside its left and right padding.
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        // Stops before the last visible child, so no line is drawn under the final row.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge, inside the space reserved below it.
            int dividerTop = child.getBottom();
            int dividerBottom = dividerTop + dividerHeight;


            c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //设置一个bottom
        outRect.bottom = dividerHeight;
    }
}
