/*
 * Binds the title tag group, text view and background layout of
 * PreSalseProjectType_LeaveMessageItem, and clears them again through the returned unbinder.
 * createUnbinder is called before the lookups and can be overridden to return a subclass whose
 * unbind(T) clears more fields.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PreSalseProjectType_LeaveMessageItem$$ViewBinder<T extends PreSalseProjectType_LeaveMessageItem> implements ViewBinder<T>
{

	@Override
	public Unbinder bind(Finder finder,  T target, Object source)
	{
		LeaveMessageItemUnbinder<T> unbinder = createUnbinder(target);
		target.itemTitle = finder.castView(finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'"), R.id.item_title, "field 'itemTitle'");
		target.itemText = finder.castView(finder.findRequiredView(source, R.id.item_text, "field 'itemText'"), R.id.item_text, "field 'itemText'");
		target.itemBackournd = finder.castView(finder.findRequiredView(source, R.id.item_backournd, "field 'itemBackournd'"), R.id.item_backournd, "field 'itemBackournd'");
		return unbinder;
	}

	protected LeaveMessageItemUnbinder<T> createUnbinder(T target)
	{
		return new LeaveMessageItemUnbinder<>(target);
	}


	protected static class LeaveMessageItemUnbinder<T extends PreSalseProjectType_LeaveMessageItem> implements Unbinder
	{
		private T target;

		protected LeaveMessageItemUnbinder(T target)
		{
			this.target = target;
		}

		@Override public final void unbind()
		{
			// unbind works once per bind: after the first call target is null, so a repeat call
			// throws here instead of touching the target's fields.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			unbind(target);

			target = null;
		}

		protected void unbind(T target)
		{
			target.itemTitle = null;
			target.itemText = null;
			target.itemBackournd = null;
		}
	}
}
