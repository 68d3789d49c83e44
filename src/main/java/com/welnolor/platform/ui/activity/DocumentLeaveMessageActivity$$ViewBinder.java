/*
 * Binds the fifteen document-detail views of DocumentLeaveMessageActivity on top of the bindings
 * its BaseLeaveMessageActivity binder makes, and clears them again on unbind. bind, bindActivity
 * and the base-typed bindViews all cast the target to T and lead into the T-typed bindViews. That
 * method lets the superclass bind its own views first and then looks up each id with
 * findRequiredView, so a layout missing any of these ids fails at bind time with the quoted field
 * name. The createUnbinder overrides likewise route to the T-typed one, so the unbinder returned
 * is this class's ViewUnbinder, whose unbindViews nulls the same fields after the base ones.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;

public class DocumentLeaveMessageActivity$$ViewBinder<T extends DocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  protected DocumentLeaveMessageActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new DocumentLeaveMessageActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The superclass binds its views and returns the unbinder. The cast requires that object to be
    // this class's ViewUnbinder, and the createUnbinder overrides below make both base-typed
    // factories return one.
    DocumentLeaveMessageActivity$$ViewBinder.ViewUnbinder unbinder = (DocumentLeaveMessageActivity$$ViewBinder.ViewUnbinder) super.bindViews(finder, target, source);

    // Each line looks up a required view by id and casts it to the field's declared type. The
    // quoted text names the field in the error that findRequiredView raises when the id is absent
    // from the layout.
    target.documentTitleType = finder.castView(finder.findRequiredView(source, R.id.document_title_type, "field 'documentTitleType'"), R.id.document_title_type, "field 'documentTitleType'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.documentCreatBy = finder.castView(finder.findRequiredView(source, R.id.document_creat_by, "field 'documentCreatBy'"), R.id.document_creat_by, "field 'documentCreatBy'");
    target.documentMessage = finder.castView(finder.findRequiredView(source, R.id.document_message, "field 'documentMessage'"), R.id.document_message, "field 'documentMessage'");
    target.documentTitle = finder.castView(finder.findRequiredView(source, R.id.document_title, "field 'documentTitle'"), R.id.document_title, "field 'documentTitle'");
    target.documentIsTemplate = finder.castView(finder.findRequiredView(source, R.id.document_is_template, "field 'documentIsTemplate'"), R.id.document_is_template, "field 'documentIsTemplate'");
    target.documentType = finder.castView(finder.findRequiredView(source, R.id.document_type, "field 'documentType'"), R.id.document_type, "field 'documentType'");
    target.documentEnd = finder.castView(finder.findRequiredView(source, R.id.document_end, "field 'documentEnd'"), R.id.document_end, "field 'documentEnd'");
    target.itemDocumentIcon = finder.castView(finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'"), R.id.item_document_icon, "field 'itemDocumentIcon'");
    target.documentDescription = finder.castView(finder.findRequiredView(source, R.id.document_description, "field 'documentDescription'"), R.id.document_description, "field 'documentDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.documentItemRl = finder.castView(finder.findRequiredView(source, R.id.document_item_rl, "field 'documentItemRl'"), R.id.document_item_rl, "field 'documentItemRl'");
    target.documentCreatAt = finder.castView(finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'"), R.id.document_creat_at, "field 'documentCreatAt'");
    target.documentClassification = finder.castView(finder.findRequiredView(source, R.id.document_classification, "field 'documentClassification'"), R.id.document_classification, "field 'documentClassification'");

    return unbinder;
  }

  /**
   * Base-typed entry points cast to T and reuse the T-typed bindViews, so binding through a
   * superclass path still sets the document fields.
   */
  @Override public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Both base-typed factories return this class's ViewUnbinder, which keeps the cast in bindViews
   * valid.
   */
  @Override protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
    return createUnbinder((T) target);
  }

  @Override protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
    return createUnbinder((T) target);
  }

  protected static class ViewUnbinder<T extends DocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * Base fields are cleared first, then the fifteen fields bound above, so after unbind the
     * activity holds no references to these views.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);

      target.documentTitleType = null;
      target.myHead = null;
      target.documentCreatBy = null;
      target.documentMessage = null;
      target.documentTitle = null;
      target.documentIsTemplate = null;
      target.documentType = null;
      target.documentEnd = null;
      target.itemDocumentIcon = null;
      target.documentDescription = null;
      target.itemLeaveMessage = null;
      target.scheduleLl = null;
      target.documentItemRl = null;
      target.documentCreatAt = null;
      target.documentClassification = null;

    }
  }
}
