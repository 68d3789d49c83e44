/*
 * Binds DemoActivity's four views into its fields and sends clicks on its two buttons to the
 * activity's onViewClicked. It returns an unbinder that later undoes both steps. bind looks up
 * each view by resource id, casts it to the field's type and stores it. The two clickable views
 * are also kept on the unbinder, because clearing needs them to detach their click listeners.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class DemoActivity$$ViewBinder<T extends DemoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.versionCode = finder.castView(finder.findRequiredView(source, R.id.version_code, "field 'versionCode'"), R.id.version_code, "field 'versionCode'");
    // findRequiredView fails when the layout has no view with this id, so the layout must contain
    // every bound view.
    View delEventButtonView = finder.findRequiredView(source, R.id.delEventButton, "field 'delEventButton' and method 'onViewClicked'");
    target.delEventButton = finder.castView(delEventButtonView, R.id.delEventButton, "field 'delEventButton'");
    unbinder.delEventButtonView = delEventButtonView;
    // The debouncing listener drops rapid repeated clicks, then passes the view on so
    // onViewClicked can switch on its id.
    delEventButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
    View delEventButton1View = finder.findRequiredView(source, R.id.delEventButton1, "field 'delEventButton1' and method 'onViewClicked'");
    target.delEventButton1 = finder.castView(delEventButton1View, R.id.delEventButton1, "field 'delEventButton1'");
    unbinder.delEventButton1View = delEventButton1View;
    delEventButton1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DemoActivity> implements Unbinder {
    View delEventButtonView;
    View delEventButton1View;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind works only once: the first call clears the bindings and nulls target, so a second
     * call throws.
     */
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.versionCode = null;
      // The listener is removed through the view kept at bind time, which releases the anonymous
      // listener that holds the activity.
      delEventButtonView.setOnClickListener(null);
      target.delEventButton = null;
      target.creatClientBack = null;
      delEventButton1View.setOnClickListener(null);
      target.delEventButton1 = null;
    }
  }
}
