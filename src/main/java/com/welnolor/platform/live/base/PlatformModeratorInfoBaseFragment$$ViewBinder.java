/*
 * Binds the four annotated views of the moderator-info fragment from a view source and returns a
 * holder that clears them again. bind hands off to bindViews, which creates the holder first and
 * then, for each id, calls findRequiredView and castView into the matching target field.
 * createHolder and unbindViews can be overridden, so a subclass binder can add its own fields
 * while reusing this sequence.
 */
package com.welnolor.platform.live.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.ui.view.LoadingFrameView;

public class PlatformModeratorInfoBaseFragment$$ViewBinder<T extends PlatformModeratorInfoBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so a layout lacking any of these four ids stops binding at that view.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ModeratorBindingHolder<T> holder = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.live_like, "field 'liveLike'");
    target.liveLike = finder.castView(view, R.id.live_like, "field 'liveLike'");
    view = finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'");
    target.liveLikeCount = finder.castView(view, R.id.live_like_count, "field 'liveLikeCount'");
    return holder;
  }

  /**
   * Hook for subclass binders that need a holder which also clears their extra fields.
   */
  protected ModeratorBindingHolder<T> createHolder(T target) {
    return new ModeratorBindingHolder<>(target);
  }

  public static class ModeratorBindingHolder<T extends PlatformModeratorInfoBaseFragment> implements Unbinder {
    private T target;

    protected ModeratorBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first call, so a second unbind throws instead of clearing
      // fields on a stale fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears every field bindViews set; a new bound field must be added both here and in
     * bindViews.
     */
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.loadingFv = null;
      target.liveLike = null;
      target.liveLikeCount = null;
    }
  }
}
