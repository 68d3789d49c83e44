/*
 * Binds the settings screen's views to the activity's fields by resource id, and sends clicks on
 * the change-password, clear-cache and logout views to target.onViewClicked. bindViews fills the
 * fields and keeps those three clickable views in a ViewUnbinder. Calling unbind later removes
 * their click listeners, nulls every bound field and refuses a second call.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformSettingActivity$$ViewBinder<T extends PlatformSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Delegates to bindViews, so both entry points produce the same unbinder.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView raises an error naming the field if the id is not in the layout, and
    // castView converts the result to the field's declared type.
    target.settingBack = finder.castView(finder.findRequiredView(source, R.id.setting_back, "field 'settingBack'"), R.id.setting_back, "field 'settingBack'");
    target.settingAccount = finder.castView(finder.findRequiredView(source, R.id.setting_account, "field 'settingAccount'"), R.id.setting_account, "field 'settingAccount'");
    View view;
    // The single View local is reused for all three clickable views, so each must be stored in the
    // unbinder before the next lookup overwrites it; otherwise unbind could not clear that view's
    // listener.
    view = finder.findRequiredView(source, R.id.setting_change_password, "field 'settingChangePassword' and method 'onViewClicked'");
    target.settingChangePassword = finder.castView(view, R.id.setting_change_password, "field 'settingChangePassword'");
    unbinder.changePasswordView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clean_catch, "field 'settingCleanCatch' and method 'onViewClicked'");
    target.settingCleanCatch = finder.castView(view, R.id.setting_clean_catch, "field 'settingCleanCatch'");
    unbinder.cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.settingVersion = finder.castView(finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion'"), R.id.setting_version, "field 'settingVersion'");
    target.settingProtocol = finder.castView(finder.findRequiredView(source, R.id.setting_protocol, "field 'settingProtocol'"), R.id.setting_protocol, "field 'settingProtocol'");
    target.settingPolicy = finder.castView(finder.findRequiredView(source, R.id.setting_policy, "field 'settingPolicy'"), R.id.setting_policy, "field 'settingPolicy'");
    view = finder.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onViewClicked'");
    target.settingLogout = finder.castView(view, R.id.setting_logout, "field 'settingLogout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view gets no click handler, so unbind only needs to null it.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own ViewUnbinder subclass.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target plus the three views that were given click listeners.
   */
  protected static class ViewUnbinder<T extends PlatformSettingActivity> implements Unbinder {
    private T target;

    View changePasswordView;

    View cleanCacheView;

    View logoutView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws here instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.settingBack = null;
      target.settingAccount = null;
      // The listener is removed through the stored view rather than the target field, because the
      // fields are nulled in the same pass.
      changePasswordView.setOnClickListener(null);
      target.settingChangePassword = null;
      cleanCacheView.setOnClickListener(null);
      target.settingCleanCatch = null;
      target.settingVersion = null;
      target.settingProtocol = null;
      target.settingPolicy = null;
      logoutView.setOnClickListener(null);
      target.settingLogout = null;
      target.view = null;
    }
  }
}
