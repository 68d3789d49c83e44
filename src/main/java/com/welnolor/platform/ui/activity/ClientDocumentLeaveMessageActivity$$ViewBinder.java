/*
 * Binds the document-comment screen's views with ButterKnife. bindViews first lets the parent
 * binder attach the views shared by every leave-message screen. It then resolves each of this
 * screen's eleven ids in source and stores the view in the matching field of the activity. The
 * unbinder from createUnbinder later clears those same fields after the parent clears its own, so
 * binding and unbinding must name the same set of fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class ClientDocumentLeaveMessageActivity$$ViewBinder<T extends ClientDocumentLeaveMessageActivity>
        extends BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The cast expects the unbinder returned by the parent's bindViews to come from
        // createUnbinder below, which makes a ViewUnbinder. That same object is returned unchanged
        // at the end.
        ClientDocumentLeaveMessageActivity$$ViewBinder.ViewUnbinder<T> unbinder = (ClientDocumentLeaveMessageActivity$$ViewBinder.ViewUnbinder<T>) super.bindViews(finder, target, source);
        // Each lookup is required: ButterKnife throws if the layout has no view with this id, or
        // if the view is not of the field's declared type, and the quoted field name is used in
        // that error. The activity's fields are package-private so this binder, in the same
        // package, can assign them.
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.itemDocumentTitle = finder.castView(finder.findRequiredView(source, R.id.item_document_title, "field 'itemDocumentTitle'"), R.id.item_document_title, "field 'itemDocumentTitle'");
        target.creatBy = finder.castView(finder.findRequiredView(source, R.id.creat_by, "field 'creatBy'"), R.id.creat_by, "field 'creatBy'");
        target.itemDocumentName = finder.castView(finder.findRequiredView(source, R.id.item_document_name, "field 'itemDocumentName'"), R.id.item_document_name, "field 'itemDocumentName'");
        target.itemDocumentType = finder.castView(finder.findRequiredView(source, R.id.item_document_type, "field 'itemDocumentType'"), R.id.item_document_type, "field 'itemDocumentType'");
        target.itemDocument = finder.castView(finder.findRequiredView(source, R.id.item_document, "field 'itemDocument'"), R.id.item_document, "field 'itemDocument'");
        target.itemDocumentIcon = finder.castView(finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'"), R.id.item_document_icon, "field 'itemDocumentIcon'");
        target.itemDocumentDescription = finder.castView(finder.findRequiredView(source, R.id.item_document_description, "field 'itemDocumentDescription'"), R.id.item_document_description, "field 'itemDocumentDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemDocumentLl = finder.castView(finder.findRequiredView(source, R.id.item_document_ll, "field 'itemDocumentLl'"), R.id.item_document_ll, "field 'itemDocumentLl'");
        target.itemDocumentItem = finder.castView(finder.findRequiredView(source, R.id.item_document_item, "field 'itemDocumentItem'"), R.id.item_document_item, "field 'itemDocumentItem'");
        return unbinder;
    }

    @Override
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends ClientDocumentLeaveMessageActivity>
            extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected ViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            super.unbindViews(target);
            target.myHead = null;
            target.itemDocumentTitle = null;
            target.creatBy = null;
            target.itemDocumentName = null;
            target.itemDocumentType = null;
            target.itemDocument = null;
            target.itemDocumentIcon = null;
            target.itemDocumentDescription = null;
            target.itemLeaveMessage = null;
            target.itemDocumentLl = null;
            target.itemDocumentItem = null;
        }
    }
}
