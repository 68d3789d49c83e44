/*
 * Abstract rounded progress bar built from an inflated layout. init inflates the subclass's layout
 * into this LinearLayout, finds the background and progress containers, and sets a 5 dp corner
 * radius. It then calls the subclass hooks in order: parseAttributes, setupViews, setupListeners.
 * drawAll styles the background track and runs on each size change. drawProgress passes the
 * current max, progress, width, radius, padding and color to the subclass's updateProgressLayout,
 * which sizes the progress part.
 */
package com.welnolor.platform.ui.custom.progressbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * Progress bar with rounded corners: a rounded background track (layout_background) holding the
 * progress layout (layout_progress), whose drawing the subclass does in updateProgressLayout.
 * The bar is redrawn whenever the progress, the maximum or the size changes.
 */
public abstract class BaseRoundCornerProgressBar extends LinearLayout {

    private LinearLayout backgroundLayout;
    private LinearLayout progressLayout;
    private float max = 100;
    private float progress = 0;
    private int radius;
    private int padding = 0;
    private int progressColor = 0;

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The subclass layout must contain LinearLayouts with the ids layout_background and
        // layout_progress for the lookups and casts below.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        backgroundLayout = (LinearLayout) findViewById(R.id.layout_background);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
        radius = DensityUtils.dp2px(context, 5);
        // These hooks run from the base constructor, before any subclass field initialisers, so
        // they must not rely on those fields.
        parseAttributes(context, attrs);
        setupViews();
        setupListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void parseAttributes(Context context, AttributeSet attrs);

    protected abstract void setupViews();

    protected abstract void setupListeners();

    protected abstract void updateProgressLayout(LinearLayout layout, float totalProgress, float currentProgress, float parentViewLength,
                                                 int cornerRadius, int backgroundPadding, int progressColor, boolean isPercent);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is known only after layout, so the background and the progress are drawn here.
        // Calls before then pass a width of 0.
        drawAll();
    }

    public void setMax(int max) {
        this.max = max;
        drawProgress();
    }

    public void setProgress(int progress) {
        // Progress is capped at the current max: with max 100, setProgress(150) stores 100.
        this.progress = Math.min(progress, max);
        drawProgress();
    }

    private void drawAll() {
        // Creates a new drawable on each call, colored from R.color.background and using the
        // shared corner radius.
        GradientDrawable background = createDrawable(ResourceHelper.getColorValue(R.color.background));
        background.setCornerRadius(radius);
        backgroundLayout.setBackground(background);
        backgroundLayout.setPadding(padding, padding, padding, padding);
        drawProgress();
    }

    private void drawProgress() {
        // The whole bar's width is passed as the parent length, along with the padding and radius,
        // for the subclass to use in its sizing; isPercent is false on every call from this class.
        updateProgressLayout(progressLayout, max, progress, getWidth(), radius, padding, progressColor, false);
    }

    /**
     * The progress drawable in the app's blue.
     */
    protected GradientDrawable createDefaultDrawable() {
        return createDrawable(ResourceHelper.getColorValue(R.color.c5084ff));
    }

    protected GradientDrawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }
}
