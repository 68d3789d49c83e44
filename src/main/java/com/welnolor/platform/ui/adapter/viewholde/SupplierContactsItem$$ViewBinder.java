/*
 * Connects SupplierContactsItem's twelve view fields to the views of its row and gives back an
 * unbinder that releases them. bind passes to bindViews, which creates the unbinder around the
 * target before any lookup. It then finds each view by id, casts it to the field's declared type
 * and assigns it. Calling unbind on the result nulls the same twelve fields and forgets the
 * target, so each bind supports one unbind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;

public class SupplierContactsItem$$ViewBinder<T extends SupplierContactsItem>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return bindViews(finder, target, source);
  }
  
  /**
   * findRequiredView fails when an id is missing from source, and castView fails when the view's
   * class does not match the field; both name the field in their message. Fields assigned before a
   * failing lookup keep their views.
   */
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    SupplierContactsItemViewUnbinder<T> unbinder = createUnbinder(target);
    target.contactsHead = finder.castView(finder.findRequiredView(source, R.id.contacts_head, "field 'contactsHead'"), R.id.contacts_head, "field 'contactsHead'");
    target.contactsName = finder.castView(finder.findRequiredView(source, R.id.contacts_name, "field 'contactsName'"), R.id.contacts_name, "field 'contactsName'");
    target.contactsDimission = finder.castView(finder.findRequiredView(source, R.id.contacts_dimission, "field 'contactsDimission'"), R.id.contacts_dimission, "field 'contactsDimission'");
    target.contactsEmailTv = finder.castView(finder.findRequiredView(source, R.id.contacts_email_tv, "field 'contactsEmailTv'"), R.id.contacts_email_tv, "field 'contactsEmailTv'");
    target.contactsEmail = finder.castView(finder.findRequiredView(source, R.id.contacts_email, "field 'contactsEmail'"), R.id.contacts_email, "field 'contactsEmail'");
    target.contactsPhoneTv = finder.castView(finder.findRequiredView(source, R.id.contacts_phone_tv, "field 'contactsPhoneTv'"), R.id.contacts_phone_tv, "field 'contactsPhoneTv'");
    target.contactsPhone = finder.castView(finder.findRequiredView(source, R.id.contacts_phone, "field 'contactsPhone'"), R.id.contacts_phone, "field 'contactsPhone'");
    target.contactsPosition = finder.castView(finder.findRequiredView(source, R.id.contacts_position, "field 'contactsPosition'"), R.id.contacts_position, "field 'contactsPosition'");
    target.contactsDepartment = finder.castView(finder.findRequiredView(source, R.id.contacts_department, "field 'contactsDepartment'"), R.id.contacts_department, "field 'contactsDepartment'");
    target.contactsRole = finder.castView(finder.findRequiredView(source, R.id.contacts_role, "field 'contactsRole'"), R.id.contacts_role, "field 'contactsRole'");
    target.contactsAteitude = finder.castView(finder.findRequiredView(source, R.id.contacts_ateitude, "field 'contactsAteitude'"), R.id.contacts_ateitude, "field 'contactsAteitude'");
    target.contactsItem = finder.castView(finder.findRequiredView(source, R.id.contacts_item, "field 'contactsItem'"), R.id.contacts_item, "field 'contactsItem'");
    return unbinder;
  }
  
  /**
   * Protected so a subclass binder can supply an unbinder whose releaseViews clears more fields.
   */
  protected SupplierContactsItemViewUnbinder<T> createUnbinder(T target)
  {
    return new SupplierContactsItemViewUnbinder<>(target);
  }
  
  protected static class SupplierContactsItemViewUnbinder<T extends SupplierContactsItem>
    implements Unbinder
  {
    private T target;
    
    protected SupplierContactsItemViewUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // A null target means unbind already ran; throwing here makes a second unbind a visible
      // error rather than a silent no-op.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(this.target);
      this.target = null;
    }
    
    /**
     * Nulls the fields in the same order bindViews set them, so the item no longer holds
     * references to the row's views.
     */
    protected void releaseViews(T target)
    {
      target.contactsHead = null;
      target.contactsName = null;
      target.contactsDimission = null;
      target.contactsEmailTv = null;
      target.contactsEmail = null;
      target.contactsPhoneTv = null;
      target.contactsPhone = null;
      target.contactsPosition = null;
      target.contactsDepartment = null;
      target.contactsRole = null;
      target.contactsAteitude = null;
      target.contactsItem = null;
    }
  }
}
