/*
 * Looks up each view the activity needs by its resource id in the given source, casts it to the
 * field's type and stores it on the target activity, then returns an unbinder that later nulls
 * those same fields. bind simply delegates to bindViews, which obtains the unbinder from
 * createUnbinder before any field is assigned. The unbinder keeps the target until unbind is
 * called, and a second call fails because the reference is dropped after the first.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SideBar;

import org.apmem.tools.layouts.FlowLayout;

public class ReinmbuesementAddActivity$$ViewBinder<T extends ReinmbuesementAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created up front and only holds the target reference, so it is ready to
    // return once every field below has been set.
    ReinmbuesementAddActivity$$ViewBinder.ActivityUnbinder<T> unbinder=createUnbinder(target);
    View view;
    // Each pair of lines follows the same pattern: find the view by id under source, then cast it
    // to the declared field type and assign it; the quoted text names the field being filled.
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.suspension_bar, "field 'mSuspensionBar'");
    target.mSuspensionBar = finder.castView(view, R.id.suspension_bar, "field 'mSuspensionBar'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.add_member_back, "field 'addMemberBack'");
    target.addMemberBack = finder.castView(view, R.id.add_member_back, "field 'addMemberBack'");
    view = finder.findRequiredView(source, R.id.add_member_search, "field 'addMemberSearch'");
    target.addMemberSearch = finder.castView(view, R.id.add_member_search, "field 'addMemberSearch'");
    view = finder.findRequiredView(source, R.id.add_member_count, "field 'addMemberCount'");
    target.addMemberCount = finder.castView(view, R.id.add_member_count, "field 'addMemberCount'");
    view = finder.findRequiredView(source, R.id.add_member_choose_count, "field 'addMemberChooseCount'");
    target.addMemberChooseCount = finder.castView(view, R.id.add_member_choose_count, "field 'addMemberChooseCount'");
    view = finder.findRequiredView(source, R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
    target.addMemberChooseTotal = finder.castView(view, R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
    view = finder.findRequiredView(source, R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
    target.addMemberSearchEdit = finder.castView(view, R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
    view = finder.findRequiredView(source, R.id.add_member_choose_fl, "field 'addMemberChooseFl'");
    target.addMemberChooseFl = finder.castView(view, R.id.add_member_choose_fl, "field 'addMemberChooseFl'");
    return unbinder;
  }

  /**
   * Kept separate from bindViews so a subclass can return its own ActivityUnbinder subclass, for
   * example one whose clearFields also clears extra fields.
   */
  protected ReinmbuesementAddActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Owns the only reference to the bound activity, and unbind uses it to clear the fields
   * bindViews set.
   */
  protected static class ActivityUnbinder<T extends ReinmbuesementAddActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so any later call reaches this check and
      // throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same eleven fields that bindViews assigns; a field added to bindViews must also be
     * added here or it stays set after unbind.
     */
    protected void clearFields(T target) {
      target.sortListView = null;
      target.catalog = null;
      target.mSuspensionBar = null;
      target.sideBar = null;
      target.addMemberBack = null;
      target.addMemberSearch = null;
      target.addMemberCount = null;
      target.addMemberChooseCount = null;
      target.addMemberChooseTotal = null;
      target.addMemberSearchEdit = null;
      target.addMemberChooseFl = null;
    }
  }
}
