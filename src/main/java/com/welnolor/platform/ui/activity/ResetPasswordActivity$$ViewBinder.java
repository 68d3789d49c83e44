/*
 * Connects a reset-password screen's views to its activity's fields, and its two buttons to the
 * activity's click handler. bind looks up each view by id in the given source and casts it into
 * the matching target field. It then wires both click views to onViewClicked through debounced
 * listeners. The Binding it returns keeps those two views so unbind can later clear the fields and
 * detach the listeners, and unbind may run only once per bind.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEdittextImage;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The binding is created first so the click views found below can be stored on it for later
    // listener removal.
    Binding<T> binding = createBinding(target);
    // findRequiredView fails with the given description when the id is absent from the source;
    // castView then converts the found view to the field's declared type.
    target.resetPasswordBack = finder.castView(finder.findRequiredView(source, R.id.reset_password_back, "field 'resetPasswordBack'"),
        R.id.reset_password_back, "field 'resetPasswordBack'");
    target.resetPasswordCurrentPassword = finder.castView(finder.findRequiredView(source, R.id.reset_password_current_password,
        "field 'resetPasswordCurrentPassword'"), R.id.reset_password_current_password,
        "field 'resetPasswordCurrentPassword'");
    target.resetPasswordNewPassword = finder.castView(finder.findRequiredView(source, R.id.reset_password_new_password,
        "field 'resetPasswordNewPassword'"), R.id.reset_password_new_password,
        "field 'resetPasswordNewPassword'");
    target.resetPasswordConfirmPassword = finder.castView(finder.findRequiredView(source, R.id.reset_password_confirm_password,
        "field 'resetPasswordConfirmPassword'"), R.id.reset_password_confirm_password,
        "field 'resetPasswordConfirmPassword'");
    target.resetPasswordRule = finder.castView(finder.findRequiredView(source, R.id.reset_password_rule, "field 'resetPasswordRule'"),
        R.id.reset_password_rule, "field 'resetPasswordRule'");
    binding.forgotPasswordView = finder.findRequiredView(source, R.id.reset_password_forgot_password, "method 'onViewClicked'");
    // Both listeners forward to the same onViewClicked, which tells the two buttons apart by view
    // id.
    binding.forgotPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    binding.saveView = finder.findRequiredView(source, R.id.creat_client_save, "method 'onViewClicked'");
    binding.saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return binding;
  }

  protected static class Binding<T extends ResetPasswordActivity> implements Unbinder {
    private T target;

    View forgotPasswordView;

    View saveView;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same Binding fails here, because target is set to null at the end
      // of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.resetPasswordBack = null;
      target.resetPasswordCurrentPassword = null;
      target.resetPasswordNewPassword = null;
      target.resetPasswordConfirmPassword = null;
      target.resetPasswordRule = null;

      forgotPasswordView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }

  /**
   * Factory hook so a subclass can supply its own Binding type to bind.
   */
  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }
}
