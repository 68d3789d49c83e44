package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Binds seven views and routes clicks on one_key_clean and delete to onViewClicked, which
 * dispatches on view id.
 */
public class PlatformMyFavoriteActivity$$ViewBinder<T extends PlatformMyFavoriteActivity> implements ViewBinder<T>  {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The holder is created first so each wired click view can be recorded in it for unbind.
    FavoriteBindingHolder<T> holder = createHolder(target);
    View view = finder.a(source, R.id.like_back, "field 'likeBack'");
    target.likeBack = finder.a(view, R.id.like_back, "field 'likeBack'");
    view = finder.a(source, R.id.like_edit, "field 'likeEdit'");
    target.likeEdit = finder.a(view, R.id.like_edit, "field 'likeEdit'");
    view = finder.a(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.a(view, R.id.tabs, "field 'tabs'");
    view = finder.a(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.a(view, R.id.view_pager, "field 'viewPager'");
    view = finder.a(source, R.id.one_key_clean, "field 'oneKeyClean' and method 'onViewClicked'");
    target.oneKeyClean = finder.a(view, R.id.one_key_clean, "field 'oneKeyClean'");
    // Kept so releaseViews can detach the listener from this exact view.
    holder.oneKeyCleanView = view;
    // Butter Knife's debouncing listener ignores further clicks until the next frame, so a double
    // tap sends one delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.a(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.a(view, R.id.delete, "field 'delete'");
    holder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.a(source, R.id.edit_function, "field 'editFunction'");
    target.editFunction = finder.a(view, R.id.edit_function, "field 'editFunction'");
    return holder;
  }

  protected FavoriteBindingHolder<T> createHolder(T target) {
    return new FavoriteBindingHolder<T>(target);
  }

  protected static class FavoriteBindingHolder<T extends PlatformMyFavoriteActivity> implements Unbinder {
    private T target;

    View oneKeyCleanView;

    View deleteView;

    protected FavoriteBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
    target.likeBack = null;

    target.likeEdit = null;

    target.tabs = null;

    target.viewPager = null;

    // Listeners are detached before the fields are nulled so a late click cannot reach a released
    // activity.
    oneKeyCleanView.setOnClickListener(null);
    target.oneKeyClean = null;

    deleteView.setOnClickListener(null);
    target.delete = null;

    target.editFunction = null;
    }
  }
}
