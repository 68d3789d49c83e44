/*
 * Connects the help screen's phone, email and close views to LoginKnowMoreActivity. bind looks up
 * each view, stores the phone and email views in the activity's fields, and gives all three a
 * debouncing click listener that calls onViewClicked. The returned binding keeps the views so
 * unbind can remove the listeners once, and a second unbind throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class LoginKnowMoreActivity$$ViewBinder<T extends LoginKnowMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    LoginKnowMoreViewBinding<T> binding = createBinding(target);

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onViewClicked'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    binding.loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_email, "field 'loginEmail' and method 'onViewClicked'");
    target.loginEmail = finder.castView(view, R.id.login_email, "field 'loginEmail'");
    binding.loginEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view only gets a click handler; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
    binding.loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return binding;
  }

  protected LoginKnowMoreViewBinding<T> createBinding(T target) {
    return new LoginKnowMoreViewBinding<>(target);
  }

  protected static class LoginKnowMoreViewBinding<T extends LoginKnowMoreActivity> implements Unbinder {
    private T target;

    View loginPhoneView;
    View loginEmailView;
    View loginCloseView;

    protected LoginKnowMoreViewBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the binding was already cleared, so repeated calls fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * Each listener is removed so the views no longer reference the activity.
     */
    protected void unbindViews(T target) {
      loginPhoneView.setOnClickListener(null);
      target.loginPhone = null;
      loginEmailView.setOnClickListener(null);
      target.loginEmail = null;
      loginCloseView.setOnClickListener(null);
    }
  }
}
