/*
 * Wires each of the eight view fields of a CaseServiceItem to the view with the matching id in the
 * source, and returns an unbinder that later sets those same fields to null. bind must run first;
 * the unbinder it returns works once, and a second unbind call throws IllegalStateException.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class CaseServiceItem$$ViewBinder<T extends CaseServiceItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup through the overridable createUnbinder, so a
    // subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each pair looks up a required view by id and casts it to the field's type; the quoted field
    // text labels the error raised when the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.case_service_choose, "field 'caseServiceChoose'");
    target.caseServiceChoose = finder.castView(view, R.id.case_service_choose, "field 'caseServiceChoose'");
    view = finder.findRequiredView(source, R.id.case_name, "field 'caseName'");
    target.caseName = finder.castView(view, R.id.case_name, "field 'caseName'");
    view = finder.findRequiredView(source, R.id.case_service_serial_no, "field 'caseServiceSerialNo'");
    target.caseServiceSerialNo = finder.castView(view, R.id.case_service_serial_no, "field 'caseServiceSerialNo'");
    view = finder.findRequiredView(source, R.id.case_service_point, "field 'caseServicePoint'");
    target.caseServicePoint = finder.castView(view, R.id.case_service_point, "field 'caseServicePoint'");
    view = finder.findRequiredView(source, R.id.case_brand, "field 'caseBrand'");
    target.caseBrand = finder.castView(view, R.id.case_brand, "field 'caseBrand'");
    view = finder.findRequiredView(source, R.id.case_type, "field 'caseType'");
    target.caseType = finder.castView(view, R.id.case_type, "field 'caseType'");
    view = finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'");
    target.caseDescription = finder.castView(view, R.id.case_description, "field 'caseDescription'");
    view = finder.findRequiredView(source, R.id.case_service_item_rl, "field 'caseServiceItemRl'");
    target.caseServiceItemRl = finder.castView(view, R.id.case_service_item_rl, "field 'caseServiceItemRl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CaseServiceItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a repeated unbind fails instead
      // of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    /**
     * Must null the same fields that bind assigns; a field added to bind but not here would keep
     * its view after unbind.
     */
    protected void clearBindings(T target) {
      target.caseServiceChoose = null;
      target.caseName = null;
      target.caseServiceSerialNo = null;
      target.caseServicePoint = null;
      target.caseBrand = null;
      target.caseType = null;
      target.caseDescription = null;
      target.caseServiceItemRl = null;
    }
  }
}
