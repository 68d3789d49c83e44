package com.welnolor.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame around a screen's content (its children in the layout) that shows one state at a time:
 * the content, a progress bar, an error text that retries on tap, the "no data" icon and text, or
 * nothing ("custom", for screens that draw their own).
 */
public class LoadingFrameView extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private ProgressBar progressView;
    private TextView errorView;
    private LinearLayout noView;
    private ImageView noIconView;
    private TextView noInfoView;

    public LoadingFrameView(Context context) {
        super(context);
        initStateViews(context);
    }

    public LoadingFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStateViews(context);
    }

    private void initStateViews(Context context) {
        progressView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        noView = new LinearLayout(context);
        noView.setOrientation(LinearLayout.VERTICAL);
        noView.setGravity(Gravity.CENTER_HORIZONTAL);
        noIconView = new ImageView(context);
        noInfoView = new TextView(context);
        noInfoView.setText("暂无数据");
        noInfoView.setGravity(Gravity.CENTER);
        noView.addView(noIconView);
        noView.addView(noInfoView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's own children are the content; the state views go on top of them.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        addStateView(progressView);
        addStateView(errorView);
        addStateView(noView);
        showOnly(null);
    }

    private void addStateView(View view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the one state view (null for none) and hides the others; the content shows only
     * when no state view does.
     */
    private void showOnly(View stateView) {
        progressView.setVisibility(stateView == progressView ? VISIBLE : GONE);
        errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
        noView.setVisibility(stateView == noView ? VISIBLE : GONE);
    }

    private void setContentVisible(boolean visible) {
        for (View view : contentViews) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setContentShown(boolean shown) {
        showOnly(null);
        setContentVisible(shown);
    }

    public void setProgressShown(boolean shown) {
        showOnly(shown ? progressView : null);
        setContentVisible(!shown);
    }

    /**
     * @param retryListener called when the error text is tapped
     */
    public void setErrorShown(boolean shown, OnClickListener retryListener) {
        errorView.setOnClickListener(retryListener);
        showOnly(shown ? errorView : null);
        setContentVisible(!shown);
    }

    public void setNoShown(boolean shown) {
        showOnly(shown ? noView : null);
        setContentVisible(!shown);
    }

    public void setCustomShown(boolean shown) {
        showOnly(null);
        setContentVisible(!shown);
    }

    /**
     * The "no data" icon; null shows none.
     */
    public void setNoIcon(Integer iconRes) {
        if (iconRes == null) {
            noIconView.setVisibility(GONE);
        } else {
            noIconView.setImageResource(iconRes);
            noIconView.setVisibility(VISIBLE);
        }
    }

    public void setNoInfo(String info) {
        noInfoView.setText(info);
    }
}
