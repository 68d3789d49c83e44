/*
 * Finds the four views PlatformLiveProductFragment needs in a source by resource id, casts each to
 * its field's type and stores it on the fragment. It returns a holder whose unbind sets the same
 * fields back to null. The untyped bind casts the target and delegates; createHolder supplies the
 * holder, and unbind works only once.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveProductFragment$$ViewBinder<T extends com.welnolor.platform.live.fragment.PlatformLiveProductFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // T erases to PlatformLiveProductFragment, so a target of another class fails here with
    // ClassCastException.
    return bind(finder, (T) target, source);
  }

  protected static class ProductBindingHolder<T extends com.welnolor.platform.live.fragment.PlatformLiveProductFragment> implements Unbinder {
    private T target;

    protected ProductBindingHolder(T target) {
      this.target = target;
    }

    /**
     * Must clear the same fields that bind assigns.
     */
    protected void unbind(T target) {
      target.rvParent = null;
      target.rvChild = null;
      target.productBackground = null;
      target.noContent = null;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  }

  protected ProductBindingHolder<T> createHolder(T target) {
    return new ProductBindingHolder<>(target);
  }
  public Unbinder bind(Finder finder, T target, Object source) {
    ProductBindingHolder<T> holder = createHolder(target);
    View view;
    // A missing id, or a view of the wrong class, fails with an exception naming this field.
    view = finder.findRequiredView(source, R.id.rv_parent, "field 'rvParent'");
    target.rvParent = finder.castView(view, R.id.rv_parent, "field 'rvParent'");
    view = finder.findRequiredView(source, R.id.rv_child, "field 'rvChild'");
    target.rvChild = finder.castView(view, R.id.rv_child, "field 'rvChild'");
    view = finder.findRequiredView(source, R.id.product_background, "field 'productBackground'");
    target.productBackground = finder.castView(view, R.id.product_background, "field 'productBackground'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.no_content, "field 'noContent'");
    return holder;
  }
}
