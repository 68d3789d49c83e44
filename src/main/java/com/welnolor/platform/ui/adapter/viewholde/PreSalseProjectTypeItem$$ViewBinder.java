/*
 * Binds the three view fields of PreSalseProjectTypeItem from a source view and clears them again.
 * bind looks up each required view by id and casts it into its field. It then returns an unbinder
 * that holds the target. Calling unbind on that unbinder nulls the same fields, and a second call
 * throws IllegalStateException because the target reference is gone.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PreSalseProjectTypeItem$$ViewBinder<T extends PreSalseProjectTypeItem> implements ViewBinder<T>
{

	@Override
	public Unbinder bind(Finder finder,  T target, Object source)
	{
		ItemUnbinder<T> unbinder = createUnbinder(target);
		target.itemTitle = finder.castView(finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'"), R.id.item_title, "field 'itemTitle'");
		target.itemText = finder.castView(finder.findRequiredView(source, R.id.item_text, "field 'itemText'"), R.id.item_text, "field 'itemText'");
		target.itemBackournd = finder.castView(finder.findRequiredView(source, R.id.item_backournd, "field 'itemBackournd'"), R.id.item_backournd, "field 'itemBackournd'");
		return unbinder;
	}

	protected ItemUnbinder<T> createUnbinder(T target)
	{
		return new ItemUnbinder<>(target);
	}


	protected static class ItemUnbinder<T extends PreSalseProjectTypeItem> implements Unbinder
	{
		private T target;

		protected ItemUnbinder(T target)
		{
			this.target = target;
		}

		@Override public final void unbind()
		{
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			unbind(target);

			// Dropping the reference is what marks the bindings as cleared for the null check
			// above.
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
