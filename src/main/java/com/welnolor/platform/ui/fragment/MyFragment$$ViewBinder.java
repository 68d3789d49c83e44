/*
 * Binds the profile fragment's views and its single click handler, and later undoes both. bind
 * casts the target and hands off to bindViews. bindViews looks up each required view by id, casts
 * it to the field's type, stores it on the fragment, then wires the my_up view to onViewClicked.
 * The returned FragmentUnbinder keeps the fragment and the my_up view. Its first unbind nulls
 * every bound field and detaches that listener; a second call throws.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageTextImage;
import com.welnolor.platform.ui.custom.RoundImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder {
  // Untyped entry point of the binder interface
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // The (T) cast is checked against MyFragment at this call, so a target of any other type fails
    // here with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the my_up view can be stored on it as soon as
    // it is found. A subclass can override createUnbinder to supply its own unbinder.
    MyFragment$$ViewBinder.FragmentUnbinder unbinder = this.createUnbinder(target);
    // Each field uses the same pattern. findRequiredView throws, naming the quoted field, when the
    // id is absent from the layout. castView converts the view to the declared field type, so a
    // layout and field type mismatch fails at bind time.
    target.myEmail = finder.castView(finder.findRequiredView(source, R.id.my_email, "field 'myEmail'"), R.id.my_email, "field 'myEmail'");
    target.myBirthday = finder.castView(finder.findRequiredView(source, R.id.my_birthday, "field 'myBirthday'"), R.id.my_birthday, "field 'myBirthday'");
    target.myMobilePhone = finder.castView(finder.findRequiredView(source, R.id.my_mobile_phone, "field 'myMobilePhone'"), R.id.my_mobile_phone, "field 'myMobilePhone'");
    target.myPhone = finder.castView(finder.findRequiredView(source, R.id.my_phone, "field 'myPhone'"), R.id.my_phone, "field 'myPhone'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.mySex = finder.castView(finder.findRequiredView(source, R.id.my_sex, "field 'mySex'"), R.id.my_sex, "field 'mySex'");
    target.myEntryTime = finder.castView(finder.findRequiredView(source, R.id.my_entry_time, "field 'myEntryTime'"), R.id.my_entry_time, "field 'myEntryTime'");
    target.myDepartment = finder.castView(finder.findRequiredView(source, R.id.my_department, "field 'myDepartment'"), R.id.my_department, "field 'myDepartment'");
    target.myPosition = finder.castView(finder.findRequiredView(source, R.id.my_position, "field 'myPosition'"), R.id.my_position, "field 'myPosition'");
    target.myUserRole = finder.castView(finder.findRequiredView(source, R.id.my_user_role, "field 'myUserRole'"), R.id.my_user_role, "field 'myUserRole'");
    target.myCreateTime = finder.castView(finder.findRequiredView(source, R.id.my_create_time, "field 'myCreateTime'"), R.id.my_create_time, "field 'myCreateTime'");
    target.mySetting = finder.castView(finder.findRequiredView(source, R.id.my_setting, "field 'mySetting'"), R.id.my_setting, "field 'mySetting'");
    target.myShare = finder.castView(finder.findRequiredView(source, R.id.my_share, "field 'myShare'"), R.id.my_share, "field 'myShare'");
    target.myName = finder.castView(finder.findRequiredView(source, R.id.my_name, "field 'myName'"), R.id.my_name, "field 'myName'");
    target.myEdit = finder.castView(finder.findRequiredView(source, R.id.my_edit, "field 'myEdit'"), R.id.my_edit, "field 'myEdit'");
    target.myFeedback = finder.castView(finder.findRequiredView(source, R.id.my_feedback, "field 'myFeedback'"), R.id.my_feedback, "field 'myFeedback'");
    target.myAcount = finder.castView(finder.findRequiredView(source, R.id.my_acount, "field 'myAcount'"), R.id.my_acount, "field 'myAcount'");
    // my_up is bound only for its click, not to a field, so the unbinder keeps the view to remove
    // the listener later.
    View view = finder.findRequiredView(source, R.id.my_up, "method 'onViewClicked'");
    unbinder.upView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled. It then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected MyFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
    return new MyFragment$$ViewBinder.FragmentUnbinder(target);
  }

  protected static class FragmentUnbinder<T extends MyFragment> implements Unbinder {
    private T target;
    /**
     * Set by bindViews; clearFields needs it non-null to detach the click listener.
     */
    View upView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound-or-cleared flag: it is non-null from construction until the
      // first unbind, so unbind works once.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Nulls the same seventeen fields bindViews set. It also removes the my_up listener, whose
     * anonymous class holds the fragment.
     */
    protected void clearFields(T target) {
      target.myEmail = null;
      target.myBirthday = null;
      target.myMobilePhone = null;
      target.myPhone = null;
      target.myHead = null;
      target.mySex = null;
      target.myEntryTime = null;
      target.myDepartment = null;
      target.myPosition = null;
      target.myUserRole = null;
      target.myCreateTime = null;
      target.mySetting = null;
      target.myShare = null;
      target.myName = null;
      target.myEdit = null;
      target.myFeedback = null;
      target.myAcount = null;
      this.upView.setOnClickListener(null);
    }
  }
}
