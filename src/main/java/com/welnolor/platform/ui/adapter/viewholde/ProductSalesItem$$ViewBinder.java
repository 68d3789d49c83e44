/*
 * Binds the nine ProductSalesItem views from a source view by id and clears them through the
 * returned unbinder. bind casts each found view to its field's declared type, such as
 * ClientNameView, RoundImageView or the TitleTextView kinds, so a view of another type in the
 * layout makes the cast fail. The unbinder keeps the target only until unbind, which nulls the
 * fields once and throws IllegalStateException on any later call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ProductSalesItem$$ViewBinder<T extends ProductSalesItem> implements ViewBinder<T>
{

	@Override
	public Unbinder bind(Finder finder,  T target, Object source)
	{
		// createUnbinder is protected, so a subclass binder can return an unbinder that clears
		// extra fields; it receives the target before any field is set.
		ProductSalesItemUnbinder<T> unbinder = createUnbinder(target);
		target.productSalesClientName = finder.castView(finder.findRequiredView(source, R.id.product_sales_client_name, "field 'productSalesClientName'"), R.id.product_sales_client_name, "field 'productSalesClientName'");
		target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
		target.productSalesCreatBy = finder.castView(finder.findRequiredView(source, R.id.product_sales_creat_by, "field 'productSalesCreatBy'"), R.id.product_sales_creat_by, "field 'productSalesCreatBy'");
		target.productSalesDate = finder.castView(finder.findRequiredView(source, R.id.product_sales_date, "field 'productSalesDate'"), R.id.product_sales_date, "field 'productSalesDate'");
		target.productSalesSerialNo = finder.castView(finder.findRequiredView(source, R.id.product_sales_serial_no, "field 'productSalesSerialNo'"), R.id.product_sales_serial_no, "field 'productSalesSerialNo'");
		target.productSalesProject = finder.castView(finder.findRequiredView(source, R.id.product_sales_project, "field 'productSalesProject'"), R.id.product_sales_project, "field 'productSalesProject'");
		target.productSalesAmount = finder.castView(finder.findRequiredView(source, R.id.product_sales_amount, "field 'productSalesAmount'"), R.id.product_sales_amount, "field 'productSalesAmount'");
		target.productSalesEndAt = finder.castView(finder.findRequiredView(source, R.id.product_sales_end_at, "field 'productSalesEndAt'"), R.id.product_sales_end_at, "field 'productSalesEndAt'");
		target.productSalesItemRl = finder.castView(finder.findRequiredView(source, R.id.product_sales_item_rl, "field 'productSalesItemRl'"), R.id.product_sales_item_rl, "field 'productSalesItemRl'");
		return unbinder;
	}

	protected ProductSalesItemUnbinder<T> createUnbinder(T target)
	{
		return new ProductSalesItemUnbinder<>(target);
	}


	protected static class ProductSalesItemUnbinder<T extends ProductSalesItem> implements Unbinder
	{
		private T target;

		protected ProductSalesItemUnbinder(T target)
		{
			this.target = target;
		}

		@Override public final void unbind()
		{
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			unbind(target);

			// Set only after clearing, so the null check above turns any later unbind into an
			// exception.
			target = null;
		}

		/**
		 * Nulls exactly the nine fields that bind assigns, so after unbinding the target holds no
		 * view references; a new bound field needs a line here too.
		 */
		protected void unbind(T target)
		{
			target.productSalesClientName = null;
			target.myHead = null;
			target.productSalesCreatBy = null;
			target.productSalesDate = null;
			target.productSalesSerialNo = null;
			target.productSalesProject = null;
			target.productSalesAmount = null;
			target.productSalesEndAt = null;
			target.productSalesItemRl = null;
		}
	}
}
