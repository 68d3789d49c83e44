/*
 * Binds ImplementInfoActivity's two tab labels, tab container, pager, back button and "new"
 * button. It sends clicks from the "new" button and the two tab areas to the activity's
 * onViewClicked. The state object keeps the three clicked views so that unbind can detach their
 * listeners. Unbinding the same state a second time throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class ImplementInfoActivity$$ViewBinder<T extends ImplementInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The state is created before any view lookup so each clickable view can be stored on it as
    // soon as it is found.
    ImplementInfoActivity$$ViewBinder.ImplementInfoBinderState<T> state = newBinderState(target);
    target.implementBack = finder.castView(finder.findRequiredView(source, R.id.implement_back, "field 'implementBack'"),
        R.id.implement_back, "field 'implementBack'");
    View view = finder.findRequiredView(source, R.id.implement_new, "field 'implementNew' and method 'onViewClicked'");
    target.implementNew = finder.castView(view, R.id.implement_new, "field 'implementNew'");
    state.newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.messageLeftTv = finder.castView(finder.findRequiredView(source, R.id.message_left_tv, "field 'messageLeftTv'"),
        R.id.message_left_tv, "field 'messageLeftTv'");
    target.messageRightTv = finder.castView(finder.findRequiredView(source, R.id.message_right_tv, "field 'messageRightTv'"),
        R.id.message_right_tv, "field 'messageRightTv'");
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    (state.detailTabView = finder.findRequiredView(source, R.id.message_left_rl, "method 'onViewClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // The two tab containers are bound only for clicks and get no field on the activity, so the
      // state object is the only place that keeps them.
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    (state.productTabView = finder.findRequiredView(source, R.id.message_right_rl, "method 'onViewClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return state;
  }

  protected ImplementInfoActivity$$ViewBinder.ImplementInfoBinderState<T> newBinderState(T target) {
    return new ImplementInfoActivity$$ViewBinder.ImplementInfoBinderState<>(target);
  }

  /**
   * target is non-null from construction until the first unbind. unbind is final, so subclasses
   * change the clearing only through unbindViews.
   */
  protected static class ImplementInfoBinderState<T extends ImplementInfoActivity> implements Unbinder {
    private T target;
    View detailTabView;
    View newView;
    View productTabView;

    protected ImplementInfoBinderState(final T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the views again.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbindViews(this.target);
        // target is nulled only after unbindViews finishes, so the views are cleared once before
        // the guard above starts to block.
        this.target = null;
      }
    }

    protected void unbindViews(T target) {
      target.implementBack = null;
      this.newView.setOnClickListener(null);
      target.implementNew = null;
      target.messageLeftTv = null;
      target.messageRightTv = null;
      target.tabs = null;
      target.pager = null;
      this.detailTabView.setOnClickListener(null);
      this.productTabView.setOnClickListener(null);
    }
  }
}
