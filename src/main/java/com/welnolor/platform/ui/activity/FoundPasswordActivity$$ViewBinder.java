/*
 * Binds FoundPasswordActivity's username field, wires clicks on two views to its onViewClicked,
 * and undoes both on unbind. bindViews builds the ViewUnbinder first and stores the two clickable
 * views in it, because releaseViews must reach them again to remove their listeners.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class FoundPasswordActivity$$ViewBinder<T extends FoundPasswordActivity> implements ViewBinder {
  @Override public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  protected FoundPasswordActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new FoundPasswordActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    FoundPasswordActivity$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);

    target.ietUserName = finder.castView(finder.findRequiredView(source, R.id.iet_user_name, "field 'ietUserName'"), R.id.iet_user_name, "field 'ietUserName'");
    unbinder.itImageView = finder.findRequiredView(source, R.id.iv_it_image, "method 'onViewClicked'");
    // DebouncingOnClickListener forwards the clicked view to onViewClicked, which switches on its
    // id.
    unbinder.itImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.foundOkView = finder.findRequiredView(source, R.id.found_ok, "method 'onViewClicked'");
    unbinder.foundOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected static class ViewUnbinder<T extends FoundPasswordActivity> implements Unbinder {
    private T target;

    View itImageView;
    View foundOkView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws. This check works because target is cleared only after releaseViews
      // completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.ietUserName = null;
      // Removing the listeners means the views no longer hold the anonymous listeners that
      // reference the activity.
      itImageView.setOnClickListener(null);
      foundOkView.setOnClickListener(null);
    }
  }
}
