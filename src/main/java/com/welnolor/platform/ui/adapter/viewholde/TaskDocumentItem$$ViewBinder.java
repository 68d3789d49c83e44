/*
 * Attaches a TaskDocumentItem's thirteen view fields to the matching views in its layout and
 * provides the object that detaches them again. bind resolves each view by resource ID from
 * source, casts it to the field's type and writes it into the target. It then returns an
 * InnerUnbinder that remembers only the target. unbind nulls the same thirteen fields once and
 * rejects a second call, so each bind pairs with a single unbind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class TaskDocumentItem$$ViewBinder<T extends TaskDocumentItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups because it needs nothing but the target. This same instance is
    // the return value.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every ID must be present in source. The quoted text identifies the field if the view is
    // missing or has a different type.
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.item_document_title, "field 'itemDocumentTitle'");
    target.itemDocumentTitle = finder.castView(view, R.id.item_document_title, "field 'itemDocumentTitle'");
    view = finder.findRequiredView(source, R.id.creat_by, "field 'creatBy'");
    target.creatBy = finder.castView(view, R.id.creat_by, "field 'creatBy'");
    view = finder.findRequiredView(source, R.id.item_document_name, "field 'itemDocumentName'");
    target.itemDocumentName = finder.castView(view, R.id.item_document_name, "field 'itemDocumentName'");
    view = finder.findRequiredView(source, R.id.item_document_type, "field 'itemDocumentType'");
    target.itemDocumentType = finder.castView(view, R.id.item_document_type, "field 'itemDocumentType'");
    view = finder.findRequiredView(source, R.id.item_document, "field 'itemDocument'");
    target.itemDocument = finder.castView(view, R.id.item_document, "field 'itemDocument'");
    view = finder.findRequiredView(source, R.id.item_document_description, "field 'itemDocumentDescription'");
    target.itemDocumentDescription = finder.castView(view, R.id.item_document_description, "field 'itemDocumentDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.item_document_ll, "field 'itemDocumentLl'");
    target.itemDocumentLl = finder.castView(view, R.id.item_document_ll, "field 'itemDocumentLl'");
    view = finder.findRequiredView(source, R.id.item_document_item, "field 'itemDocumentItem'");
    target.itemDocumentItem = finder.castView(view, R.id.item_document_item, "field 'itemDocumentItem'");
    view = finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'");
    target.itemDocumentIcon = finder.castView(view, R.id.item_document_icon, "field 'itemDocumentIcon'");
    view = finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'");
    target.documentCreatAt = finder.castView(view, R.id.document_creat_at, "field 'documentCreatAt'");
    view = finder.findRequiredView(source, R.id.document_updata_at, "field 'documentUpdataAt'");
    target.documentUpdataAt = finder.castView(view, R.id.document_updata_at, "field 'documentUpdataAt'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass whose releaseFields
   * clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskDocumentItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice: after the first unbind the stored target is null, so a
      // repeated call throws IllegalStateException.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseFields(target);
      // Dropping the reference means the unbinder no longer keeps the item reachable, and it marks
      // the bindings as cleared for the check above.
      target = null;
    }

    /**
     * Mirrors bind field for field. A field bound there but not cleared here would keep pointing
     * at the old view tree.
     */
    protected void releaseFields(T target) {
      target.myHead = null;
      target.itemDocumentTitle = null;
      target.creatBy = null;
      target.itemDocumentName = null;
      target.itemDocumentType = null;
      target.itemDocument = null;
      target.itemDocumentDescription = null;
      target.itemLeaveMessage = null;
      target.itemDocumentLl = null;
      target.itemDocumentItem = null;
      target.itemDocumentIcon = null;
      target.documentCreatAt = null;
      target.documentUpdataAt = null;
    }
  }
}
