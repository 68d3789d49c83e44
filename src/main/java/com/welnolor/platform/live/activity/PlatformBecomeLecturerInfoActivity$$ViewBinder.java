/*
 * Routes clicks on the close and commit buttons of PlatformBecomeLecturerInfoActivity to its
 * onViewClicked, binding no fields. Both buttons are kept on the unbinder so unbind can remove
 * their listeners; a second unbind throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformBecomeLecturerInfoActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformBecomeLecturerInfoActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
    unbinder.loginCloseButton = view;
    // Both buttons share one debounced handler; the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    unbinder.commitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.welnolor.platform.live.activity.PlatformBecomeLecturerInfoActivity>
          implements Unbinder {
    View loginCloseButton;
    View commitButton;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * The target is not touched because no fields are bound on it; only the two listeners are
     * removed.
     */
    protected void unbind(T target) {
      loginCloseButton.setOnClickListener(null);
      commitButton.setOnClickListener(null);
    }
  }
}
