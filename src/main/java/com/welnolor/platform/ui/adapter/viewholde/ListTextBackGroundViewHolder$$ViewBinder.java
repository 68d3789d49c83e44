/*
 * Binds the text and background views of a ListTextBackGroundViewHolder through ButterKnife and
 * returns an unbinder that nulls both. Each view is found by id and cast to its field type. A
 * missing or mistyped view fails with the field name in the message. The unbinder works once; a
 * second unbind throws because its target reference has been cleared.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ListTextBackGroundViewHolder$$ViewBinder<T extends ListTextBackGroundViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so a subclass can override createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.itemText = finder.castView(finder.findRequiredView(source, R.id.item_text, "field 'itemText'"), R.id.item_text, "field 'itemText'");
    target.itemBackground = finder.castView(finder.findRequiredView(source, R.id.item_background, "field 'itemBackground'"), R.id.item_background, "field 'itemBackground'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListTextBackGroundViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeated unbinding fails instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both fields that bind assigned.
     */
    protected void unbind(T target) {
      target.itemText = null;
      target.itemBackground = null;
    }
  }
}
