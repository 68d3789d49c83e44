/*
 * Connects each view field of WorkLogClientItem to a view found in a layout source, and gives back
 * an object that clears those fields again. bind looks up every listed id, casts the view to the
 * field's declared type and assigns it. It returns an InnerUnbinder that holds the same target.
 * Calling unbind on it nulls the same fields. The unbinder is single-use: a second unbind call
 * throws.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * T is bounded by WorkLogClientItem, so the fields it writes directly must be visible from this
 * package and cannot be private.
 */
public class WorkLogClientItem$$ViewBinder<T extends WorkLogClientItem> implements ViewBinder<T> {
  /**
   * createUnbinder runs before any field is assigned, so the returned unbinder already refers to
   * the target. Each lookup uses findRequiredView, so the layout must contain every id below. The
   * quoted field name is passed to both the lookup and the cast so that any failure names the
   * field involved.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.star = finder.castView(finder.findRequiredView(source, R.id.star, "field 'star'"), R.id.star, "field 'star'");
    target.salesLogTitle = finder.castView(finder.findRequiredView(source, R.id.sales_log_title, "field 'salesLogTitle'"), R.id.sales_log_title, "field 'salesLogTitle'");
    target.salesLogCreatedBy = finder.castView(finder.findRequiredView(source, R.id.sales_log_created_by, "field 'salesLogCreatedBy'"), R.id.sales_log_created_by, "field 'salesLogCreatedBy'");
    target.salesLogUpdataAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_updata_at, "field 'salesLogUpdataAt'"), R.id.sales_log_updata_at, "field 'salesLogUpdataAt'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
    target.salesLogTime = finder.castView(finder.findRequiredView(source, R.id.sales_log_time, "field 'salesLogTime'"), R.id.sales_log_time, "field 'salesLogTime'");
    target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
    target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
    target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
    target.salesLogCompleteDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'"), R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.salesLogItem = finder.castView(finder.findRequiredView(source, R.id.sales_log_item, "field 'salesLogItem'"), R.id.sales_log_item, "field 'salesLogItem'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");
    target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
    target.salesLogScenario = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario, "field 'salesLogScenario'"), R.id.sales_log_scenario, "field 'salesLogScenario'");
    target.salesLogScenarioText = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario_text, "field 'salesLogScenarioText'"), R.id.sales_log_scenario_text, "field 'salesLogScenarioText'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder subclass, for
   * example one that overrides clearBindings to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Being a static nested class, the unbinder keeps no reference to the binder that made it. Its
   * only state is the target.
   */
  protected static class InnerUnbinder<T extends WorkLogClientItem> implements Unbinder {
    /**
     * A null value here marks the bindings as already cleared, and unbind checks for that.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a double unbind. The first call nulls target, so any later call fails here
      // rather than clearing again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped, because clearBindings needs the reference
      // to reach them.
      clearBindings(this.target);
      this.target = null;
    }

    /**
     * This must list the same fields that bind assigns. A field left out here would still point at
     * its view after unbind.
     */
    protected void clearBindings(T target) {
      target.star = null;
      target.salesLogTitle = null;
      target.salesLogCreatedBy = null;
      target.salesLogUpdataAt = null;
      target.weekText = null;
      target.uploadedPhoto = null;
      target.salesLogContacts = null;
      target.salesLogTime = null;
      target.sivAddress = null;
      target.sivInstance = null;
      target.sivData = null;
      target.salesLogCompleteDescription = null;
      target.itemLeaveMessage = null;
      target.salesLogItem = null;
      target.draft = null;
      target.salesLogEscort = null;
      target.salesLogProject = null;
      target.salesLogScenario = null;
      target.salesLogScenarioText = null;
    }
  }
}
