/*
 * Wires the two views of PlatformUserVideoFragment into its fields and clears them again. bind
 * looks up each required view by id in the source and casts it into the target's field. The
 * returned FragmentUnbinder keeps the target; unbind nulls both fields and then forgets the
 * target, so a second unbind throws.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.view.LoadingFrameView;

public class PlatformUserVideoFragment$$ViewBinder<T extends PlatformUserVideoFragment>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that clears more fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends PlatformUserVideoFragment>
          implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(target);
      target = null;
    }

    /**
     * Once these are null, the fragment's setLoadingState finds loadingFv null and returns early.
     */
    protected void clearViews(T target) {
      target.recyclerView = null;
      target.loadingFv = null;
    }
  }
}
