/*
 * Connects the login screen's views to LoginActivity and routes their clicks back to it. bind
 * looks up each view by id, stores it in the activity's field, and keeps every clickable view in
 * the returned binding. Six views get a debouncing click listener that forwards to onViewClicked.
 * unbind reverses this once: it nulls the activity fields and removes those listeners, and a
 * second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The binding is created first so each clickable view can be recorded in it as soon as it is
    // looked up; unbindViews later relies on all six being set.
    LoginActivityViewBinding<T> binding = createBinding(target);

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView fails if the view
    // is not of the field's type; the quoted text names the member in that error.
    target.ietUserName = finder.castView(finder.findRequiredView(source, R.id.iet_user_name, "field 'ietUserName'"), R.id.iet_user_name, "field 'ietUserName'");
    target.loginPassword = finder.castView(finder.findRequiredView(source, R.id.iet_password, "field 'loginPassword'"), R.id.iet_password, "field 'loginPassword'");
    // The same view is both stored in a field and given a listener, so it is kept in a local and
    // reused rather than looked up twice.
    view = finder.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = finder.castView(view, R.id.login_login, "field 'loginLogin'");
    binding.loginLoginView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
    target.loginForget = finder.castView(view, R.id.login_forget, "field 'loginForget'");
    binding.loginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginBackground = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
    view = finder.findRequiredView(source, R.id.login_close, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = finder.castView(view, R.id.login_close, "field 'loginClose'");
    binding.loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title, "field 'loginTitle' and method 'onViewClicked'");
    target.loginTitle = finder.castView(view, R.id.login_title, "field 'loginTitle'");
    binding.loginTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two mode panels are plain Views with no listener; showLoginMode and showWebMode only
    // toggle their visibility.
    target.loginView = finder.findRequiredView(source, R.id.login_view, "field 'loginView'");
    view = finder.findRequiredView(source, R.id.web_title, "field 'webTitle' and method 'onViewClicked'");
    target.webTitle = finder.castView(view, R.id.web_title, "field 'webTitle'");
    binding.webTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.clPassword = finder.castView(finder.findRequiredView(source, R.id.cl_password, "field 'clPassword'"), R.id.cl_password, "field 'clPassword'");
    target.loginEmail = finder.castView(finder.findRequiredView(source, R.id.login_email, "field 'loginEmail'"), R.id.login_email, "field 'loginEmail'");
    // This view has a click handler but no field in the activity, so it is recorded only in the
    // binding.
    view = finder.findRequiredView(source, R.id.login_know_more, "method 'onViewClicked'");
    binding.loginKnowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned binding is what the caller keeps in order to call unbind later.
    return binding;
  }

  protected LoginActivityViewBinding<T> createBinding(T target) {
    return new LoginActivityViewBinding<>(target);
  }

  /**
   * Holds the target activity and the six clickable views so their listeners can be removed
   * without another lookup.
   */
  protected static class LoginActivityViewBinding<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginLoginView;
    View loginForgetView;
    View loginCloseView;
    View loginTitleView;
    View webTitleView;
    View loginKnowMoreView;

    protected LoginActivityViewBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks a binding that is already cleared, so a second unbind fails here
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target is done last, after all fields and listeners are released, which makes
      // later calls hit the check above.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.ietUserName = null;
      target.loginPassword = null;
      target.loginLogin = null;
      // Removing each listener drops the anonymous listener's reference to the activity, so the
      // view tree no longer keeps the activity alive.
      loginLoginView.setOnClickListener(null);
      target.loginForget = null;
      loginForgetView.setOnClickListener(null);
      target.loginBackground = null;
      target.loginClose = null;
      loginCloseView.setOnClickListener(null);
      target.loginTitle = null;
      loginTitleView.setOnClickListener(null);
      target.loginView = null;
      target.webTitle = null;
      webTitleView.setOnClickListener(null);
      target.webView = null;
      target.clPassword = null;
      target.loginEmail = null;
      loginKnowMoreView.setOnClickListener(null);
    }
  }
}
