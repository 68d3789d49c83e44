/*
 * Binds the seven ProductItem views from a source view by id: the name text, five TitleTextView
 * detail lines and the background layout. The returned unbinder nulls them again. findRequiredView
 * fails for an id it cannot find, so every id here has to exist in the view passed as source.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ProductItem$$ViewBinder<T extends ProductItem> implements ViewBinder<T>
{

	@Override
	public Unbinder bind(Finder finder,  T target, Object source)
	{
		// The unbinder is made first, but if a lookup below fails the exception leaves bind before
		// the unbinder is returned.
		ProductItemUnbinder<T> unbinder = createUnbinder(target);
		target.productName = finder.castView(finder.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'");
		target.productType = finder.castView(finder.findRequiredView(source, R.id.product_type, "field 'productType'"), R.id.product_type, "field 'productType'");
		target.productComponent = finder.castView(finder.findRequiredView(source, R.id.product_component, "field 'productComponent'"), R.id.product_component, "field 'productComponent'");
		target.productBrand = finder.castView(finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'"), R.id.product_brand, "field 'productBrand'");
		target.productMisc = finder.castView(finder.findRequiredView(source, R.id.product_misc, "field 'productMisc'"), R.id.product_misc, "field 'productMisc'");
		target.productSerie = finder.castView(finder.findRequiredView(source, R.id.product_serie, "field 'productSerie'"), R.id.product_serie, "field 'productSerie'");
		target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
		return unbinder;
	}

	protected ProductItemUnbinder<T> createUnbinder(T target)
	{
		return new ProductItemUnbinder<>(target);
	}


	protected static class ProductItemUnbinder<T extends ProductItem> implements Unbinder
	{
		private T target;

		protected ProductItemUnbinder(T target)
		{
			this.target = target;
		}

		@Override public final void unbind()
		{
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			unbind(target);

			target = null;
		}

		/**
		 * Clears the same seven fields that bind sets. A field added to bind needs a matching line
		 * here, or the target keeps its reference to that view after unbinding.
		 */
		protected void unbind(T target)
		{
			target.productName = null;
			target.productType = null;
			target.productComponent = null;
			target.productBrand = null;
			target.productMisc = null;
			target.productSerie = null;
			target.productBackground = null;
		}
	}
}
