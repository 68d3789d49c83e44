/*
 * Binds four views of a LeaveMessageFragment from a layout source into its fields and returns an
 * Unbinder that later sets them back to null. bind must run before the fragment reads those
 * fields. The returned Unbinder clears them once, and a second unbind throws.
 */
package com.welnolor.platform.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.NoScrollRecyclerView;

public class LeaveMessageFragment$$ViewBinder<T extends LeaveMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and keeps the target until unbind releases it.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView finds the view by id in source and castView casts it to the field's type;
    // the quoted field name is used in the error raised when either step fails.
    target.leaveMessageTitle = finder.castView(finder.findRequiredView(source, R.id.leave_message_title, "field 'leaveMessageTitle'"), R.id.leave_message_title, "field 'leaveMessageTitle'");
    target.leaveMessageLine = finder.findRequiredView(source, R.id.leave_message_line, "field 'leaveMessageLine'");
    target.leaveMessageRecycler = finder.castView(finder.findRequiredView(source, R.id.leave_message_recycler, "field 'leaveMessageRecycler'"), R.id.leave_message_recycler, "field 'leaveMessageRecycler'");
    target.leaveMessageCount = finder.castView(finder.findRequiredView(source, R.id.leave_message_count, "field 'leaveMessageCount'"), R.id.leave_message_count, "field 'leaveMessageCount'");
    return unbinder;
  }

  /**
   * Hook for creating the unbinder; a subclass can override it to return a FragmentUnbinder
   * subclass that clears more fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends LeaveMessageFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already released, so a second call fails instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind filled.
     */
    protected void unbind(T target) {
      target.leaveMessageTitle = null;
      target.leaveMessageLine = null;
      target.leaveMessageRecycler = null;
      target.leaveMessageCount = null;
    }
  }
}
