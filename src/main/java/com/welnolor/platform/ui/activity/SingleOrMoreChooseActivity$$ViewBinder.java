/*
 * Binds SingleOrMoreChooseActivity's back image, save text and recycler view by required id into
 * the activity's fields. It also attaches debounced click listeners to the save view and to the
 * recycler view itself, and both forward to target.onViewClicked. The returned holder keeps those
 * two views so unbind can remove their listeners and clear the fields. A second unbind throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class SingleOrMoreChooseActivity$$ViewBinder<T extends SingleOrMoreChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The holder exists before the lookups so each clickable view is recorded in it as it is
    // bound.
    SingleOrMoreBindingHolder<T> viewBinding = createBinding(target);
    View view;
    // The back image gets no listener here, so the holder keeps no reference to it.
    view = finder.castView(finder.findRequiredView(source, R.id.single_more_back, "field 'singleMoreBack'"), R.id.single_more_back, "field 'singleMoreBack'");
    target.singleMoreBack = (ImageText) view;
    view = finder.findRequiredView(source, R.id.single_more_save, "field 'singleMoreSave' and method 'onViewClicked'");
    target.singleMoreSave = finder.castView(view, R.id.single_more_save, "field 'singleMoreSave'");
    // The save view is stored untyped, so its listener can be cleared during unbind after the
    // field is set to null.
    viewBinding.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.single_more_recyclerview, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = finder.castView(view, R.id.single_more_recyclerview, "field 'recyclerView'");
    // The recycler view is registered for clicks as a whole, separately from the per-row listeners
    // its adapter sets.
    viewBinding.recyclerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The caller keeps this holder as the Unbinder for this binding.
    return viewBinding;
  }

  protected SingleOrMoreBindingHolder<T> createBinding(T target) {
    return new SingleOrMoreBindingHolder<>(target);
  }

  /**
   * Holds the bound activity and the two clickable views until unbind releases them.
   */
  protected static class SingleOrMoreBindingHolder<T extends SingleOrMoreChooseActivity> implements Unbinder {
    private T activity;

    View saveView;

    View recyclerContainerView;

    protected SingleOrMoreBindingHolder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // A null activity means unbind already ran, so a repeat call throws.
      if (this.activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
        releaseViews(this.activity);
        this.activity = null;
    }

    protected void releaseViews(T target) {
      target.singleMoreBack = null;

      // Each listener is removed through its stored view before the matching field is cleared.
      saveView.setOnClickListener(null);
      target.singleMoreSave = null;

      recyclerContainerView.setOnClickListener(null);
      target.recyclerView = null;
    }
  }
}
