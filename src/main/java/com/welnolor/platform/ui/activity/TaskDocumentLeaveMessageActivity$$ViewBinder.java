/*
 * Extends the base leave-message binder so that a TaskDocumentLeaveMessageActivity also gets its
 * document-detail views bound. The three binding entry points overridden here (bind, bindViews and
 * bindActivity) all go to bindDocumentViews. It first lets the superclass bind the shared views,
 * then fills the thirteen document fields. Both createUnbinder overrides return a
 * TaskDocumentUnbinder. This matters because bindDocumentViews casts the superclass's result to
 * that type, which holds only when the superclass gets its unbinder from one of these factories.
 * On unbind, the unbinder clears the inherited fields through the superclass and then the document
 * fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;

public class TaskDocumentLeaveMessageActivity$$ViewBinder<T extends TaskDocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {

    /**
     * Replaces the factory of the leave-message binder; the cast to T requires the target to be a
     * TaskDocumentLeaveMessageActivity.
     */
    @Override
    protected LeaveMessageUnbinder createUnbinder(BaseLeaveMessageActivity target) {
        return createDocumentUnbinder((T) target);
    }

    /**
     * The factory declared by the refresh-with-loading binder is replaced too, so whichever base
     * level creates the unbinder gets a TaskDocumentUnbinder.
     */
    @Override
    protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
        return createDocumentUnbinder((T) target);
    }

    protected TaskDocumentUnbinder<T> createDocumentUnbinder(T target) {
        return new TaskDocumentUnbinder<>(target);
    }

    @Override
    public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object source) {
        return bindDocumentViews(finder, (T) target, source);
    }

    /**
     * bind receives an untyped target, so the cast to T is the point where a target of any other
     * activity type would fail with ClassCastException.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindDocumentViews(finder, (T) target, source);
    }

    @Override
    public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object source) {
        return bindDocumentViews(finder, (T) target, source);
    }

    public Unbinder bindDocumentViews(Finder finder, final T target, Object source) {
        // Shared views are bound first by the superclass; the document views are then added to the
        // same unbinder instead of to a new one.
        TaskDocumentUnbinder<T> viewBinding = (TaskDocumentUnbinder<T>) super.bindViews(finder, target, source);
        // Every document view is required, so a layout without any one of these ids fails binding
        // instead of leaving a null field.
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
        target.documentCreatAt = finder.castView(finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'"), R.id.document_creat_at, "field 'documentCreatAt'");
        target.documentUpdataAt = finder.castView(finder.findRequiredView(source, R.id.document_updata_at, "field 'documentUpdataAt'"), R.id.document_updata_at, "field 'documentUpdataAt'");

        return viewBinding;
    }


    protected static class TaskDocumentUnbinder<T extends TaskDocumentLeaveMessageActivity> extends LeaveMessageUnbinder<T> {
        /**
         * Holds the target through the leave-message unbinder so that unbindViews later receives
         * it.
         */
        protected TaskDocumentUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // The inherited views are cleared before this screen's own document fields.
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
            target.documentCreatAt = null;
            target.documentUpdataAt = null;
        }
    }
}
