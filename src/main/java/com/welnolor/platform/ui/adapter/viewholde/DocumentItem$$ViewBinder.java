/*
 * Resolves each of the fifteen views of a document row in a source by resource ID, casts it to the
 * type of its field in DocumentItem and assigns it there. It then returns an unbinder that sets
 * the same fifteen fields back to null. Binding has to happen before DocumentItem fills or wires
 * any of these fields, and the unbinder works exactly once. Because each view is required, this
 * list and the item_document layout must change together.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

public class DocumentItem$$ViewBinder<T extends DocumentItem> implements ViewBinder<T> {
	/**
	 * Every lookup is required, and the quoted field name is the description reported on failure.
	 * A layout lacking any one ID, or holding a view of a class incompatible with its field, fails
	 * here during bind instead of later with a null field.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		ViewUnbinder<T> unbinder = createUnbinder(target);
		target.documentTitleType = finder.castView(finder.findRequiredView(source, R.id.document_title_type,
				"field 'documentTitleType'"), R.id.document_title_type, "field 'documentTitleType'");
		target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head,
				"field 'myHead'");
		target.documentCreatBy = finder.castView(finder.findRequiredView(source, R.id.document_creat_by, "field 'documentCreatBy'"),
				R.id.document_creat_by, "field 'documentCreatBy'");
		target.documentMessage = finder.castView(finder.findRequiredView(source, R.id.document_message, "field 'documentMessage'"),
				R.id.document_message, "field 'documentMessage'");
		target.documentTitle = finder.castView(finder.findRequiredView(source, R.id.document_title, "field 'documentTitle'"),
				R.id.document_title, "field 'documentTitle'");
		target.documentIsTemplate = finder.castView(finder.findRequiredView(source, R.id.document_is_template,
				"field 'documentIsTemplate'"), R.id.document_is_template, "field 'documentIsTemplate'");
		target.documentType = finder.castView(finder.findRequiredView(source, R.id.document_type, "field 'documentType'"),
				R.id.document_type, "field 'documentType'");
		target.documentEnd = finder.castView(finder.findRequiredView(source, R.id.document_end, "field 'documentEnd'"),
				R.id.document_end, "field 'documentEnd'");
		target.documentDescription = finder.castView(finder.findRequiredView(source, R.id.document_description,
				"field 'documentDescription'"), R.id.document_description, "field 'documentDescription'");
		target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message,
				"field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
		target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll,
				"field 'scheduleLl'");
		target.documentItemRl = finder.castView(finder.findRequiredView(source, R.id.document_item_rl, "field 'documentItemRl'"),
				R.id.document_item_rl, "field 'documentItemRl'");
		target.itemDocumentIcon = finder.castView(finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'"),
				R.id.item_document_icon, "field 'itemDocumentIcon'");
		target.documentCreatAt = finder.castView(finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'"),
				R.id.document_creat_at, "field 'documentCreatAt'");
		target.documentClassification = finder.castView(finder.findRequiredView(source, R.id.document_classification,
				"field 'documentClassification'"), R.id.document_classification, "field 'documentClassification'");
		return unbinder;
	}

	/**
	 * Protected hook so a subclass of this binder can return an unbinder subclass that clears
	 * further fields.
	 */
	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<>(target);
	}

	protected static class ViewUnbinder<T extends DocumentItem> implements Unbinder {
		private T target;

		protected ViewUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Clearing target after the fields are nulled marks the bindings as released. Calling
		 * unbind again throws IllegalStateException rather than working on a detached item.
		 */
		@Override public final void unbind() {
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		/**
		 * Must null every field bind assigned. A field added to bind but not here keeps its view
		 * referenced by the item after unbind.
		 */
		protected void unbind(T target) {
			target.documentTitleType = null;
			target.myHead = null;
			target.documentCreatBy = null;
			target.documentMessage = null;
			target.documentTitle = null;
			target.documentIsTemplate = null;
			target.documentType = null;
			target.documentEnd = null;
			target.documentDescription = null;
			target.itemLeaveMessage = null;
			target.scheduleLl = null;
			target.documentItemRl = null;
			target.itemDocumentIcon = null;
			target.documentCreatAt = null;
			target.documentClassification = null;
		}
	}
}
