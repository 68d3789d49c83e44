/*
 * Binds SalesOrderInfoActivity's back button, two tab labels, tab container and pager, and routes
 * clicks on the two tab areas to onViewClicked. The unbinder is created before any lookup so the
 * clickable views can be stored on it during binding. Its unbind nulls the five fields and
 * detaches both click listeners.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class SalesOrderInfoActivity$$ViewBinder<T extends SalesOrderInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    InfoViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sales_order_back, "field 'salesOrderBack'");
    target.salesOrderBack = finder.castView(view, R.id.sales_order_back, "field 'salesOrderBack'");
    view = finder.findRequiredView(source, R.id.message_left_tv, "field 'messageLeftTv'");
    target.messageLeftTv = finder.castView(view, R.id.message_left_tv, "field 'messageLeftTv'");
    view = finder.findRequiredView(source, R.id.message_right_tv, "field 'messageRightTv'");
    target.messageRightTv = finder.castView(view, R.id.message_right_tv, "field 'messageRightTv'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // The method description is what findRequiredView reports if the id is missing.
    view = finder.findRequiredView(source, R.id.message_left_rl, "method 'onViewClicked'");
    // Kept so unbindViews can remove this view's listener, which holds the target.
    unbinder.leftTab = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.message_right_rl, "method 'onViewClicked'");
    unbinder.rightTab = view;
    // Both tab areas forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected InfoViewUnbinder<T> createUnbinder(T target) {
    return new InfoViewUnbinder<T>(target);
  }

  protected static class InfoViewUnbinder<T extends SalesOrderInfoActivity> implements Unbinder {
    private T target;

    View leftTab;

    View rightTab;

    protected InfoViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Must run before target is cleared, because it writes through the target's fields.
     */
    protected void unbindViews(T target) {
      target.salesOrderBack = null;
      target.messageLeftTv = null;
      target.messageRightTv = null;
      target.tabs = null;
      target.pager = null;
      // leftTab and rightTab are set in bindViews, so this step relies on binding having
      // completed.
      leftTab.setOnClickListener(null);
      rightTab.setOnClickListener(null);
    }
  }
}
