/*
 * Binds SettingActivity's views by looking up each required id in the source through the Finder,
 * casting it and storing it in the activity's fields. The change-password, clean-cache and logout
 * views also get debounced click listeners that all forward to target.onViewClicked. bind hands
 * off to bindViews, which builds a holder with createBinding and records the three clickable views
 * in it. That holder is the returned Unbinder; it uses those views to detach their listeners
 * later, and it can be unbound only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // bind only forwards, so subclasses can change behaviour by overriding bindViews or
    // createBinding.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each clickable view can be recorded in it as soon
    // as it is found.
    SettingBindingHolder<T> viewBinding = createBinding(target);
    View view;
    // The quoted description is handed to the finder to name the field, and for clickable views
    // also the method, this lookup serves.
    view = finder.castView(finder.findRequiredView(source, R.id.setting_back, "field 'settingBack'"), R.id.setting_back, "field 'settingBack'");
    target.settingBack = (ImageText) view;
    view = finder.findRequiredView(source, R.id.setting_change_password, "field 'settingChangePassword' and method 'onViewClicked'");
    target.settingChangePassword = finder.castView(view, R.id.setting_change_password, "field 'settingChangePassword'");
    // The raw view is kept rather than the typed field, so unbind can still clear its listener
    // after the field has been set to null.
    viewBinding.changePasswordView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on logout opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method, and the activity tells the clicks apart by
        // view id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clean_catch, "field 'settingCleanCatch' and method 'onViewClicked'");
    target.settingCleanCatch = finder.castView(view, R.id.setting_clean_catch, "field 'settingCleanCatch'");
    viewBinding.cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a listener, such as rl, settingBack and settingVersioncode, are only assigned
    // and are not recorded in the holder.
    view = finder.castView(finder.findRequiredView(source, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onViewClicked'");
    target.settingLogout = finder.castView(view, R.id.setting_logout, "field 'settingLogout'");
    viewBinding.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.castView(finder.findRequiredView(source, R.id.setting_versioncode, "field 'settingVersioncode'"), R.id.setting_versioncode, "field 'settingVersioncode'");
    target.settingVersioncode = (TextView) view;
    // The caller keeps this holder and calls unbind on it to release the views.
    return viewBinding;
  }

  /**
   * Protected factory, so a subclass can supply its own holder type.
   */
  protected SettingBindingHolder<T> createBinding(T target) {
    return new SettingBindingHolder<>(target);
  }

  protected static class SettingBindingHolder<T extends SettingActivity> implements Unbinder {
    private T activity;

    View changePasswordView;

    View cleanCacheView;

    View logoutView;

    protected SettingBindingHolder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // The activity reference doubles as the bound flag, so a second unbind throws instead of
      // touching views a second time.
      if (this.activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
        // releaseViews runs while the activity reference is still set; only after that is it
        // cleared.
        releaseViews(this.activity);
        this.activity = null;
    }

    protected void releaseViews(T target) {
      target.settingBack = null;

      // The listener is removed through the stored view because the activity's field is set to
      // null on the next line.
      changePasswordView.setOnClickListener(null);
      target.settingChangePassword = null;

      cleanCacheView.setOnClickListener(null);
      target.settingCleanCatch = null;

      target.rl = null;

      logoutView.setOnClickListener(null);
      target.settingLogout = null;

      target.settingVersioncode = null;
    }
  }
}
