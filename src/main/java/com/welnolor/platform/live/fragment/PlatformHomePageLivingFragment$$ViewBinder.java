/*
 * Binds the six view fields of PlatformHomePageLivingFragment to views found in a source by
 * resource id, and returns an Unbinder that later sets them back to null. bind looks up each id
 * with findRequiredView. The four typed fields pass the result through castView with the same id
 * and a description, and the two plain View fields take it directly. The unbinder holds the
 * fragment until its first unbind call; any later call throws.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformHomePageLivingFragment$$ViewBinder<T extends PlatformHomePageLivingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder can
    // supply its own subclass of FragmentUnbinder.
    FragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.living_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.living_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.product_background, "field 'productBackground'");
    target.productBackground = finder.castView(view, R.id.product_background, "field 'productBackground'");
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends PlatformHomePageLivingFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and fails here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      // Clearing the reference both releases the fragment and arms the check above for repeated
      // calls.
      this.target = null;
    }

    /**
     * This is a protected hook that nulls the same six fields bind assigned, so an overriding
     * subclass can clear extra fields too.
     */
    protected void unbindViews(T target) {
      target.view = null;
      target.title = null;
      target.more = null;
      target.recyclerView = null;
      target.productBackground = null;
      target.titleView = null;
    }
  }
}
