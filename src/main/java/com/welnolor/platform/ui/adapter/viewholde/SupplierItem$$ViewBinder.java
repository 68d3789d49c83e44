/*
 * Connects a SupplierItem's view fields to the views of its inflated layout and later detaches
 * them. bind looks up each of the twelve views by resource ID in the given source, casts each one
 * to the field's declared type and assigns it straight to the target's package-visible field. It
 * then returns an InnerUnbinder that holds the same target. Calling unbind on that object nulls
 * the same twelve fields, so bind must run before the fields are read, and unbind may be called at
 * most once per bind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class SupplierItem$$ViewBinder<T extends SupplierItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only stores target, so it can be created before any view lookup, and the same
    // instance is returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes text naming the field, so a missing view or a wrong type can be reported
    // against that field. Every ID must exist in whatever layout source holds.
    view = finder.findRequiredView(source, R.id.supplier_title, "field 'supplierTitle'");
    target.supplierTitle = finder.castView(view, R.id.supplier_title, "field 'supplierTitle'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The view field is declared as a plain View, so no cast step is needed here.
    target.view = view;
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.supplier_creat_by, "field 'supplierCreatBy'");
    target.supplierCreatBy = finder.castView(view, R.id.supplier_creat_by, "field 'supplierCreatBy'");
    view = finder.findRequiredView(source, R.id.supplier_message, "field 'supplierMessage'");
    target.supplierMessage = finder.castView(view, R.id.supplier_message, "field 'supplierMessage'");
    view = finder.findRequiredView(source, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
    target.supplierPaymentCycle = finder.castView(view, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
    view = finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'");
    target.supplierTags = finder.castView(view, R.id.supplier_tags, "field 'supplierTags'");
    view = finder.findRequiredView(source, R.id.supplier_tags_text, "field 'supplierTagsText'");
    target.supplierTagsText = finder.castView(view, R.id.supplier_tags_text, "field 'supplierTagsText'");
    view = finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'");
    target.supplierMainProducts = finder.castView(view, R.id.supplier_main_products, "field 'supplierMainProducts'");
    view = finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'");
    target.supplierDescription = finder.castView(view, R.id.supplier_description, "field 'supplierDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.supplier_item_rl, "field 'supplierItemRl'");
    target.supplierItemRl = finder.castView(view, R.id.supplier_item_rl, "field 'supplierItemRl'");
    return unbinder;
  }

  /**
   * Overriding this hook lets a subclass binder return its own unbinder subclass, for example one
   * whose releaseFields also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call on the same unbinder fails
      // here instead of quietly doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, so the item stops holding its old views. Any
     * field added to bind needs a matching line here.
     */
    protected void releaseFields(T target) {
      target.supplierTitle = null;
      target.view = null;
      target.myHead = null;
      target.supplierCreatBy = null;
      target.supplierMessage = null;
      target.supplierPaymentCycle = null;
      target.supplierTags = null;
      target.supplierTagsText = null;
      target.supplierMainProducts = null;
      target.supplierDescription = null;
      target.itemLeaveMessage = null;
      target.supplierItemRl = null;
    }
  }
}
