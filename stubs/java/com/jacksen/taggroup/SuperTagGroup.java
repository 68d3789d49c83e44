// Stand-in for SuperTagGroup (com.jacksen.taggroup), a flow layout of tags that no registry
// serves. Written from the callers: appendTag(ITag) adds the tag as a TextView (with an ITagBean's
// colours and corner radius), children are laid out left to right and wrap into rows, and a click
// on a tag goes to the listener set with setOnTagClickListener as onNormalTagClick(position, tag)
// followed by onSelected with the clicked view.
package com.jacksen.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SuperTagGroup extends ViewGroup {

    private SimpleTagListener listener;
    private int spacing;
    private int paddingH;
    private int paddingV;

    public SuperTagGroup(Context context) {
        this(context, null);
    }

    public SuperTagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(8);
        paddingH = dp(10);
        paddingV = dp(4);
    }

    public void setOnTagClickListener(SimpleTagListener listener) {
        this.listener = listener;
    }

    public void appendTag(final ITag tag) {
        final TextView view = new TextView(getContext());
        view.setText(tag.getText());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(paddingH, paddingV, paddingH, paddingV);
        int bg = Color.parseColor("#F2F2F2");
        int fg = Color.parseColor("#333333");
        float radius = dp(4);
        if (tag instanceof ITagBean) {
            ITagBean bean = (ITagBean) tag;
            if (bean.isBgColorSet()) bg = bean.getTagBgColor();
            if (bean.isTextColorSet()) fg = bean.getTextColor();
            radius = bean.getCornerRadius();
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(bg);
        background.setCornerRadius(radius);
        view.setBackground(background);
        view.setTextColor(fg);
        view.setTag(tag);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                int position = indexOfChild(v);
                listener.onNormalTagClick(position, tag);
                SparseArray<View> selected = new SparseArray<>();
                selected.put(position, v);
                listener.onSelected(selected);
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxLine) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, x - spacing);
        }
        height += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxLine = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxLine) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
