/*
 * Attaches the reset-password screen's fifteen widgets to the activity's fields and hooks three of
 * them to its click handler. bindViews looks up each required view id in source, casts it to the
 * field type and stores it; for the back image, the finish button and getCode it also keeps the
 * raw view on the unbinder and installs a debouncing listener that calls target.onViewClicked with
 * the clicked view. unbind later removes those three listeners and nulls every field, and it can
 * run only once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformResetPasswordActivity$$ViewBinder<T extends PlatformResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * target is final because the three anonymous listeners capture it; they keep calling this
   * activity until unbind clears them.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    PlatformResetPasswordActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each clickable lookup so that the same found view is both cast into the field and
    // given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_it_image, "field 'ivItImage' and method 'onViewClicked'");
    target.ivItImage = finder.castView(view, R.id.iv_it_image, "field 'ivItImage'");
    // Stored so releaseViews can detach the listener from this exact view, independent of the
    // activity field it also nulls.
    unbinder.ivItImageView = view;
    // ButterKnife's debouncing listener ignores repeat taps until its re-enable message runs on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.loginTitleBar = finder.castView(finder.findRequiredView(source, R.id.login_title_bar, "field 'loginTitleBar'"), R.id.login_title_bar, "field 'loginTitleBar'");
    target.loginImage = finder.castView(finder.findRequiredView(source, R.id.login_image, "field 'loginImage'"), R.id.login_image, "field 'loginImage'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
    target.username = finder.castView(finder.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
    target.code = finder.castView(finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
    target.imageView7 = finder.castView(finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'"), R.id.imageView7, "field 'imageView7'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    target.imageView5 = finder.castView(finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'"), R.id.imageView5, "field 'imageView5'");
    target.password2 = finder.castView(finder.findRequiredView(source, R.id.password2, "field 'password2'"), R.id.password2, "field 'password2'");
    target.imageView6 = finder.castView(finder.findRequiredView(source, R.id.imageView6, "field 'imageView6'"), R.id.imageView6, "field 'imageView6'");
    target.clNamePassword = finder.castView(finder.findRequiredView(source, R.id.cl_name_password, "field 'clNamePassword'"), R.id.cl_name_password, "field 'clNamePassword'");
    target.loginBackground = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
    return unbinder;
  }

  protected PlatformResetPasswordActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new PlatformResetPasswordActivity$$ViewBinder.ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends PlatformResetPasswordActivity> implements Unbinder {

    private T target;

    /**
     * Raw references to the three clickable views, filled in by bindViews; releaseViews
     * dereferences them, so they must be set before unbind.
     */
    View ivItImageView;
    View finishView;
    View getCodeView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);

      this.target = null;
    }

    protected void releaseViews(T target) {
      // Each listener is removed as its field is nulled, so the views no longer hold the activity
      // through the captured target.
      ivItImageView.setOnClickListener(null);
      target.ivItImage = null;
      target.loginTitleBar = null;
      target.loginImage = null;
      finishView.setOnClickListener(null);
      target.finish = null;
      target.imageView2 = null;
      target.username = null;
      target.code = null;
      target.imageView7 = null;
      getCodeView.setOnClickListener(null);
      target.getCode = null;
      target.password = null;
      target.imageView5 = null;
      target.password2 = null;
      target.imageView6 = null;
      target.clNamePassword = null;
      target.loginBackground = null;
    }
  }
}
