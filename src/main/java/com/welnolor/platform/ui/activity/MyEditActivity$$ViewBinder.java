/*
 * Connects MyEditActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on request. bind delegates to bindViews, which looks up each required view by id,
 * casts it into the matching target field, and attaches debounced click listeners to the save
 * button and the head background. The returned ViewUnbinder keeps those two clickable views so
 * that unbind can remove their listeners and null every bound field of the same target. Each
 * binding can be unbound once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;

/**
 * T is bounded to MyEditActivity so the binder can write that activity's package-visible fields
 * directly.
 */
public class MyEditActivity$$ViewBinder<T extends MyEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created first so that each view given a listener can be recorded on it as soon as it is
    // bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure, so a layout without this id stops binding here.
    view = finder.findRequiredView(source, R.id.my_edit_save, "field 'myEditSave' and method 'onViewClicked'");
    target.myEditSave = finder.castView(view, R.id.my_edit_save, "field 'myEditSave'");
    unbinder.saveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on save calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_edit_head, "field 'myEditHead'");
    target.myEditHead = finder.castView(view, R.id.my_edit_head, "field 'myEditHead'");
    view = finder.findRequiredView(source, R.id.my_logo, "field 'myLogo'");
    target.myLogo = finder.castView(view, R.id.my_logo, "field 'myLogo'");
    view = finder.findRequiredView(source, R.id.my_edit_rl, "field 'myEditRl'");
    target.myEditRl = finder.castView(view, R.id.my_edit_rl, "field 'myEditRl'");
    view = finder.findRequiredView(source, R.id.my_edit_sex, "field 'myEditSex'");
    target.myEditSex = finder.castView(view, R.id.my_edit_sex, "field 'myEditSex'");
    view = finder.findRequiredView(source, R.id.my_edit_birth_date, "field 'myEditBirthDate'");
    target.myEditBirthDate = finder.castView(view, R.id.my_edit_birth_date, "field 'myEditBirthDate'");
    view = finder.findRequiredView(source, R.id.my_edit_mobile_phone, "field 'myEditMobilePhone'");
    target.myEditMobilePhone = finder.castView(view, R.id.my_edit_mobile_phone, "field 'myEditMobilePhone'");
    view = finder.findRequiredView(source, R.id.my_edit_phone, "field 'myEditPhone'");
    target.myEditPhone = finder.castView(view, R.id.my_edit_phone, "field 'myEditPhone'");
    view = finder.findRequiredView(source, R.id.my_edit_back, "field 'myEditBack'");
    target.myEditBack = finder.castView(view, R.id.my_edit_back, "field 'myEditBack'");
    view = finder.findRequiredView(source, R.id.my_edit_telephone_area_code, "field 'myEditTelephoneAreaCode'");
    target.myEditTelephoneAreaCode = finder.castView(view, R.id.my_edit_telephone_area_code, "field 'myEditTelephoneAreaCode'");
    view = finder.findRequiredView(source, R.id.my_edit_extension_number, "field 'myEditExtensionNumber'");
    target.myEditExtensionNumber = finder.castView(view, R.id.my_edit_extension_number, "field 'myEditExtensionNumber'");
    // The head background has no target field; it is looked up only to attach the click handler,
    // and it is kept on the unbinder so that listener can be removed later.
    view = finder.findRequiredView(source, R.id.my_edit_head_background, "method 'onViewClicked'");
    unbinder.headBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass binder can return its own ViewUnbinder
   * subtype.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
  protected static class ViewUnbinder<T extends MyEditActivity> implements Unbinder {
    private T target;

    View saveView;
    View headBackgroundView;
    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same instance throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    /**
     * Takes the target as an argument because unbind nulls its own field right after this call. It
     * clears both click listeners so the views stop calling into the activity, and it nulls each
     * field that bindViews assigned.
     */
    protected void releaseViews(T target) {
      this.saveView.setOnClickListener(null);
      target.myEditSave = null;
      target.myEditHead = null;
      target.myLogo = null;
      target.myEditRl = null;
      target.myEditSex = null;
      target.myEditBirthDate = null;
      target.myEditMobilePhone = null;
      target.myEditPhone = null;
      target.myEditBack = null;
      target.myEditTelephoneAreaCode = null;
      target.myEditExtensionNumber = null;
      this.headBackgroundView.setOnClickListener(null);
    }
  }
}
