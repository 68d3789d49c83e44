/*
 * Binds the task group screen's view fields by looking each id up through the Finder and casting
 * it to the field's type, and routes clicks on the inventory, document, info and new views to the
 * activity's single onViewClicked handler. The four clickable views are also kept on a
 * BindingHolder, which bindViews returns as the Unbinder. Calling unbind on that holder nulls
 * every bound field and removes the four listeners, and it can succeed only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class TaskGroupActivity$$ViewBinder<T extends TaskGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All the work is in bindViews, which gets its holder from the overridable createHolder.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The holder is made before any lookup so each clickable view can be stored on it as soon as
    // it is found.
    BindingHolder<T> bindingHolder = createHolder(target);
    target.taskBack = finder.castView(finder.findRequiredView(source, R.id.task_back, "field 'taskBack'"), R.id.task_back, "field 'taskBack'");
    target.taskInventoryTv = finder.castView(finder.findRequiredView(source, R.id.task_inventory_tv, "field 'taskInventoryTv'"), R.id.task_inventory_tv, "field 'taskInventoryTv'");
    // The description names both the field and the click method, so a missing view in the layout
    // reports both uses in its error.
    View view1 = finder.findRequiredView(source, R.id.task_inventory, "field 'taskInventory' and method 'onViewClicked'");
    target.taskInventory = finder.castView(view1, R.id.task_inventory, "field 'taskInventory'");
    // This reference lives on the holder, apart from target.taskInventory, so clearViews can still
    // reach the view to detach its listener.
    bindingHolder.inventoryView = view1;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on, so
    // rapid taps do not launch the create screen twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskDocumentTv = finder.castView(finder.findRequiredView(source, R.id.task_document_tv, "field 'taskDocumentTv'"), R.id.task_document_tv, "field 'taskDocumentTv'");
    View view2 = finder.findRequiredView(source, R.id.task_document, "field 'taskDocument' and method 'onViewClicked'");
    target.taskDocument = finder.castView(view2, R.id.task_document, "field 'taskDocument'");
    bindingHolder.documentView = view2;
    // Each of the four listeners calls the same handler, which tells the views apart by their id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskInfoTv = finder.castView(finder.findRequiredView(source, R.id.task_info_tv, "field 'taskInfoTv'"), R.id.task_info_tv, "field 'taskInfoTv'");
    View view3 = finder.findRequiredView(source, R.id.task_info, "field 'taskInfo' and method 'onViewClicked'");
    target.taskInfo = finder.castView(view3, R.id.task_info, "field 'taskInfo'");
    bindingHolder.infoView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskViewpager = finder.castView(finder.findRequiredView(source, R.id.task_viewpager, "field 'taskViewpager'"), R.id.task_viewpager, "field 'taskViewpager'");
    // The new button is bound last, after the pager, and gets the same debounced handler.
    View view4 = finder.findRequiredView(source, R.id.task_new, "field 'taskNew' and method 'onViewClicked'");
    target.taskNew = finder.castView(view4, R.id.task_new, "field 'taskNew'");
    bindingHolder.newView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return bindingHolder;
  }

  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder(target);
  }

  /**
   * Holds the target and the four clicked views until unbind. A null target marks bindings that
   * are already cleared.
   */
  protected static class BindingHolder<T extends TaskGroupActivity> implements Unbinder {
    private T target;

    View inventoryView;

    View documentView;

    View infoView;

    View newView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Listeners are removed through the holder's saved views, so each removal works even though
     * the matching target field is set to null right after.
     */
    protected void clearViews(T target) {
      target.taskBack = null;
      target.taskInventoryTv = null;
      inventoryView.setOnClickListener(null);
      target.taskInventory = null;
      target.taskDocumentTv = null;
      documentView.setOnClickListener(null);
      target.taskDocument = null;
      target.taskInfoTv = null;
      infoView.setOnClickListener(null);
      target.taskInfo = null;
      target.taskViewpager = null;
      newView.setOnClickListener(null);
      target.taskNew = null;

    }
  }
}
