/*
 * Binds the favorites screen's views by id and wires two of them to the activity's onViewClicked,
 * returning a holder that undoes this. bindViews creates the holder first. For each required view
 * it finds the view and casts it into the target field. For one_key_clean and delete it also keeps
 * the view in the holder and sets a debouncing click listener. unbind works once: it clears
 * listeners and fields through releaseViews and drops the target.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformMyFavoriteActivity$$ViewBinder<T extends PlatformMyFavoriteActivity> implements ViewBinder<T>  {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The holder is created before any lookup so the two clickable views can be recorded in it as
    // they are bound.
    FavoriteBindingHolder<T> holder = createHolder(target);
    View view = finder.findRequiredView(source, R.id.like_back, "field 'likeBack'");
    target.likeBack = finder.castView(view, R.id.like_back, "field 'likeBack'");
    view = finder.findRequiredView(source, R.id.like_edit, "field 'likeEdit'");
    target.likeEdit = finder.castView(view, R.id.like_edit, "field 'likeEdit'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.one_key_clean, "field 'oneKeyClean' and method 'onViewClicked'");
    target.oneKeyClean = finder.castView(view, R.id.one_key_clean, "field 'oneKeyClean'");
    // The raw view is kept so releaseViews can remove its listener without relying on the target's
    // field.
    holder.oneKeyCleanView = view;
    // Butterknife's debouncing listener keeps rapid repeated taps from calling onViewClicked
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    holder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_function, "field 'editFunction'");
    target.editFunction = finder.castView(view, R.id.edit_function, "field 'editFunction'");
    return holder;
  }

  protected FavoriteBindingHolder<T> createHolder(T target) {
    return new FavoriteBindingHolder<T>(target);
  }

  protected static class FavoriteBindingHolder<T extends PlatformMyFavoriteActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null.
     */
    private T target;

    View oneKeyCleanView;

    View deleteView;

    protected FavoriteBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of releasing the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
    target.likeBack = null;

    target.likeEdit = null;

    target.tabs = null;

    target.viewPager = null;

    // Listeners are removed from the views kept at bind time, then the matching fields are
    // cleared.
    oneKeyCleanView.setOnClickListener(null);
    target.oneKeyClean = null;

    deleteView.setOnClickListener(null);
    target.delete = null;

    target.editFunction = null;
    }
  }
}
