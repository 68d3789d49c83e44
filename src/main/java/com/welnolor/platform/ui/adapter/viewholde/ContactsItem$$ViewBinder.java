/*
 * Looks up each of the ten views of a contact row in a source by resource ID, casts it and stores
 * it in the matching field of a ContactsItem, then hands back an unbinder that nulls those same
 * fields. bind has to run before the item reads any of these fields. The returned unbinder works
 * once; a second unbind throws.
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

public class ContactsItem$$ViewBinder<T extends ContactsItem> implements ViewBinder<T> {
	/**
	 * Every lookup is required, so a layout missing any of these IDs fails here rather than at
	 * first use, and the quoted field name goes into the failure message. A view whose class does
	 * not match its field also fails during bind.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		ViewUnbinder<T> unbinder = createUnbinder(target);
		target.contactsHead = finder.castView(finder.findRequiredView(source, R.id.contacts_head, "field 'contactsHead'"),
				R.id.contacts_head, "field 'contactsHead'");
		target.contactsName = finder.castView(finder.findRequiredView(source, R.id.contacts_name, "field 'contactsName'"),
				R.id.contacts_name, "field 'contactsName'");
		target.contactsDimission = finder.castView(finder.findRequiredView(source, R.id.contacts_dimission, "field 'contactsDimission'"),
				R.id.contacts_dimission, "field 'contactsDimission'");
		target.contactsEmail = finder.castView(finder.findRequiredView(source, R.id.contacts_email, "field 'contactsEmail'"),
				R.id.contacts_email, "field 'contactsEmail'");
		target.contactsPhone = finder.castView(finder.findRequiredView(source, R.id.contacts_phone, "field 'contactsPhone'"),
				R.id.contacts_phone, "field 'contactsPhone'");
		target.contactsDepartment = finder.castView(finder.findRequiredView(source, R.id.contacts_department, "field 'contactsDepartment'"),
				R.id.contacts_department, "field 'contactsDepartment'");
		target.contactsPosition = finder.castView(finder.findRequiredView(source, R.id.contacts_position, "field 'contactsPosition'"),
				R.id.contacts_position, "field 'contactsPosition'");
		target.contactsRole = finder.castView(finder.findRequiredView(source, R.id.contacts_role, "field 'contactsRole'"),
				R.id.contacts_role, "field 'contactsRole'");
		target.contactsAteitude = finder.castView(finder.findRequiredView(source, R.id.contacts_ateitude, "field 'contactsAteitude'"),
				R.id.contacts_ateitude, "field 'contactsAteitude'");
		target.contactsItem = finder.castView(finder.findRequiredView(source, R.id.contacts_item, "field 'contactsItem'"),
				R.id.contacts_item, "field 'contactsItem'");
		return unbinder;
	}

	/**
	 * Kept as a separate protected method so a subclass of this binder can supply its own
	 * unbinder.
	 */
	protected ViewUnbinder<T> createUnbinder(T target) {
		return new ViewUnbinder<>(target);
	}

	protected static class ViewUnbinder<T extends ContactsItem> implements Unbinder {
		private T target;

		protected ViewUnbinder(T target) {
			this.target = target;
		}

		/**
		 * The target reference doubles as the bound flag. It is cleared only after the fields are
		 * nulled, so a repeated unbind hits the exception instead of touching a released item.
		 */
		@Override public final void unbind() {
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		/**
		 * Must list the same fields bind sets; a field left out here keeps its view reachable from
		 * the item after unbinding.
		 */
		protected void unbind(T target) {
			target.contactsHead = null;
			target.contactsName = null;
			target.contactsDimission = null;
			target.contactsEmail = null;
			target.contactsPhone = null;
			target.contactsDepartment = null;
			target.contactsPosition = null;
			target.contactsRole = null;
			target.contactsAteitude = null;
			target.contactsItem = null;
		}
	}
}
