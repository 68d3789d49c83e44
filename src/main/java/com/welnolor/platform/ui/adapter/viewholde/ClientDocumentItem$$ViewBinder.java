/*
 * Connects the thirteen view fields of a ClientDocumentItem to the views with matching ids in the
 * source, and returns an unbinder that clears them again. Call bind once per target. The returned
 * unbinder nulls the fields on its first unbind and throws IllegalStateException on any later
 * call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ClientDocumentItem$$ViewBinder<T extends ClientDocumentItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created through the protected factory before the lookups, so a subclass can supply an
    // unbinder whose clearBindings also covers its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Every lookup is required: the finder raises an error naming the quoted field if the id is
    // missing from the source or the view cannot be cast to the field's type.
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
    // The icon is looked up after the item and before the dates; the order here only decides which
    // missing id is reported first.
    view = finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'");
    target.itemDocumentIcon = finder.castView(view, R.id.item_document_icon, "field 'itemDocumentIcon'");
    view = finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'");
    target.documentCreatAt = finder.castView(view, R.id.document_creat_at, "field 'documentCreatAt'");
    view = finder.findRequiredView(source, R.id.document_updata_at, "field 'documentUpdataAt'");
    target.documentUpdataAt = finder.castView(view, R.id.document_updata_at, "field 'documentUpdataAt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClientDocumentItem> implements Unbinder {
    /**
     * Holds the bound target until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      // Dropping the reference lets the target be collected and arms the already-cleared check
      // above.
      this.target = null;
    }

    /**
     * Covers the same thirteen fields that bind sets, including itemDocumentIcon, so no bound view
     * outlives unbind.
     */
    protected void clearBindings(T target) {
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
