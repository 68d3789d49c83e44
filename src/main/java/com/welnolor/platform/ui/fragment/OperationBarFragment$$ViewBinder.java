/*
 * Binds the operation_bar_recycler view into the fragment's recyclerView field and returns an
 * unbinder that sets the field back to null.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class OperationBarFragment$$ViewBinder<T extends OperationBarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.operation_bar_recycler, "field 'recyclerView'"),
        R.id.operation_bar_recycler, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OperationBarFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works once: the first call nulls target, and a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unBind(target);
      target = null;
    }

    protected void unBind(T target) {
      target.recyclerView = null;
    }
  }
}
