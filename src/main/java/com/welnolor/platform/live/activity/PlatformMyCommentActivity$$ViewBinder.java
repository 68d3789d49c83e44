/*
 * Binds the comment screen's own views on top of those its base list activity binds, and wires its
 * two action views to the activity's click handler. Both bind and bindActivity lead into
 * bindTarget. That method first lets the base binder bind its views and return the unbinder, then
 * fills this screen's fields. The unbinder keeps the two clickable views, so unbinding can remove
 * their listeners after the base class has cleared its own bindings.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class PlatformMyCommentActivity$$ViewBinder<T extends PlatformMyCommentActivity>
    extends RefreshListWithLoadingActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target,
      Object source) {
    return bindTarget(finder, (T) (PlatformMyCommentActivity) target, source);
  }

  @Override
  protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(
      RefreshListWithLoadingActivity target) {
    // Narrows the target and calls the typed overload below, which builds this class's
    // ViewUnbinder.
    return createUnbinder((T) (PlatformMyCommentActivity) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTarget(finder, (T) (PlatformMyCommentActivity) target, source);
  }

  public Unbinder bindTarget(Finder finder, final T target, Object source) {
    // The cast expects the unbinder returned by super.bindActivity to be the ViewUnbinder that
    // this class's createUnbinder builds.
    PlatformMyCommentActivity$$ViewBinder.ViewUnbinder unbinder = (PlatformMyCommentActivity$$ViewBinder.ViewUnbinder) super.bindActivity(finder, target, source);

    target.commentBack = finder.castView(finder.findRequiredView(source, R.id.comment_back, "field 'commentBack'"), R.id.comment_back, "field 'commentBack'");
    target.commentEdit = finder.castView(finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'"), R.id.comment_edit, "field 'commentEdit'");
    // The same view serves as a field and as a click source; the unbinder keeps a reference to it
    // so the listener can be removed later.
    View view = finder.findRequiredView(source, R.id.one_key_clean, "field 'oneKeyClean' and method 'onViewClicked'");
    target.oneKeyClean = finder.castView(view, R.id.one_key_clean, "field 'oneKeyClean'");
    unbinder.oneKeyCleanView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one is handled,
    // and passes the rest to onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(view1, R.id.delete, "field 'delete'");
    unbinder.deleteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editFunction = finder.castView(finder.findRequiredView(source, R.id.edit_function, "field 'editFunction'"), R.id.edit_function, "field 'editFunction'");
    return unbinder;
  }

  protected PlatformMyCommentActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new PlatformMyCommentActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PlatformMyCommentActivity>
      extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    View oneKeyCleanView;

    View deleteView;

    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * The base class clears its bindings first. The listeners are then removed through the saved
     * views, because the target's own fields are set to null here as well.
     */
    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.commentBack = null;
      target.commentEdit = null;
      oneKeyCleanView.setOnClickListener(null);
      target.oneKeyClean = null;
      deleteView.setOnClickListener(null);
      target.delete = null;
      target.editFunction = null;

    }
  }
}
