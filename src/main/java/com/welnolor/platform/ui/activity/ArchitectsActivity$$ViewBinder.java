/*
 * Wires three views of an ArchitectsActivity layout into the activity's fields and returns an
 * object that clears them again. bind must run after the activity's layout is set. Each lookup is
 * required, so a missing id makes the bind fail. unbind may succeed only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;

public class ArchitectsActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.ArchitectsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable hook, so a subclass can return its own unbinder that
    // clears more fields.
    ArchitectsActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.architects_back, "field 'architectsBack'");
    target.architectsBack = finder.castView(view, R.id.architects_back, "field 'architectsBack'");
    view = finder.findRequiredView(source, R.id.architects_search, "field 'architectsSearch'");
    target.architectsSearch = finder.castView(view, R.id.architects_search, "field 'architectsSearch'");
    view = finder.findRequiredView(source, R.id.architects_recyclerview, "field 'architectsRecyclerview'");
    target.architectsRecyclerview = finder.castView(view, R.id.architects_recyclerview, "field 'architectsRecyclerview'");
    return unbinder;
  }

  protected ArchitectsActivityUnbinder<T> createUnbinder(T target) {
    return new ArchitectsActivityUnbinder<>(target);
  }

  protected static class ArchitectsActivityUnbinder<T extends com.welnolor.platform.ui.activity.ArchitectsActivity> implements Unbinder {
    private T target;

    protected ArchitectsActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields bind set, so no view references stay on the activity.
     */
    protected void unbind(T target) {
      target.architectsBack = null;
      target.architectsSearch = null;
      target.architectsRecyclerview = null;
    }
  }
}
