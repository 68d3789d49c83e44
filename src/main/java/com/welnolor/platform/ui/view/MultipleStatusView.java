/*
 * Provides a RelativeLayout container that tracks a status code and can host state layouts. The
 * constructor reads layout ids from XML attributes, falling back to built-in layouts for empty,
 * error, loading and no-network, and to -1 for custom. Once inflation finishes, showCustomView
 * sets status 0. It inflates the custom layout only on the first call and makes every child
 * visible except those whose ids are in hiddenViewIds. Detaching removes the four state views,
 * clears the hidden ids and drops the retry listener.
 */
package com.welnolor.platform.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welnolor.platform.R;

import java.util.ArrayList;

public class MultipleStatusView extends RelativeLayout {

    /**
     * Shared full-size parameters; each state view added with them fills the container.
     */
    private final RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private final LayoutInflater inflater;
    /**
     * Holds the ids of children that applyChildVisibility sets to GONE; all other children are
     * made VISIBLE. The list is cleared on detach.
     */
    private final ArrayList<Integer> hiddenViewIds = new ArrayList<>();
    /**
     * Status code returned by getViewStatus; showCustomView sets it to 0.
     */
    private int viewStatus;

    private int emptyLayoutId;
    private View emptyView;

    private int errorLayoutId;
    private View errorView;

    private int loadingLayoutId;
    private View loadingView;

    private int noNetworkLayoutId;
    private View noNetworkView;

    private int customLayoutId;
    private View customView;

    private View.OnClickListener retryClickListener;

    public MultipleStatusView(final Context context) {
        this(context, null);
    }

    public MultipleStatusView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyleAttr, 0);

        // 属性下标: 0 自定义, 1 空, 2 错误, 3 加载, 4 无网络
        emptyLayoutId = array.getResourceId(R.styleable.MultipleStatusView_emptyView, R.layout.empty_view);
        errorLayoutId = array.getResourceId(R.styleable.MultipleStatusView_errorView, R.layout.error_view);
        loadingLayoutId = array.getResourceId(R.styleable.MultipleStatusView_loadingView, R.layout.loading_view);
        noNetworkLayoutId = array.getResourceId(R.styleable.MultipleStatusView_noNetworkView, R.layout.no_network_view);
        // -1 means no custom layout was given, so showCustomView adds nothing and only reapplies
        // visibility.
        customLayoutId = array.getResourceId(R.styleable.MultipleStatusView_customView, -1);

        // The TypedArray is recycled once all five ids are read; it must not be used after this.
        array.recycle();

        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局加载完成后显示自定义状态view
        showCustomView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // customView is not in this list, so it stays attached after the view is detached.
        removeViews(emptyView, loadingView, errorView, noNetworkView);

        if (hiddenViewIds != null) {
            hiddenViewIds.clear();
        }

        if (retryClickListener != null) {
            retryClickListener = null;
        }
    }

    /**
     * 获取当前容器状态
     */
    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(final View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    /**
     * 显示自定义状态view
     */
    public final void showCustomView() {

        // 0 表示自定义状态
        viewStatus = 0;

        // The null check stops a second inflation, so repeat calls keep the same custom view.
        if (customView == null && customLayoutId != -1) {
            // Inflated with no parent because the layout parameters are given to addView on the
            // next line.
            customView = inflater.inflate(customLayoutId, null);

            // Index 0 puts the custom view first among the children, so children added earlier are
            // drawn over it.
            addView(customView, 0, fullScreenParams);
        }

        applyChildVisibility();
    }

    private void applyChildVisibility() {
        final int count = getChildCount();

        for (int index = 0; index < count; index++) {
            final View view = getChildAt(index);

            // A child with no id has View.NO_ID and stays visible unless that value is in the
            // list.
            if (hiddenViewIds.contains(view.getId())) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null array returns at once and null entries are skipped. If removeView throws, the stack
     * trace is printed and the remaining views are not removed.
     */
    private void removeViews(final View... views) {
        if (views == null) {
            return;
        }

        try {
            for (final View view : views) {
                if (view != null) {
                    removeView(view);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
