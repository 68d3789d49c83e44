/*
 * Wires the views of TaskGroupMemberAddActivity's layout to its fields and clears them again. bind
 * hands off to createUnbinderInternal, which first creates the ViewUnbinder for the target, then
 * looks up each view by its resource id in the source and casts it to the field's declared type,
 * and finally returns that unbinder. Calling unbind on the result nulls the same thirteen fields,
 * so the activity must not use them afterwards.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SideBar;

public class TaskGroupMemberAddActivity$$ViewBinder<T extends TaskGroupMemberAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinderInternal(finder, target, source);
  }

  /**
   * The quoted field name is passed to both the lookup and the cast, so that, as ButterKnife does,
   * a missing view or a view of the wrong type fails with an error naming the field instead of
   * leaving it null.
   */
  public Unbinder createUnbinderInternal(Finder finder, T __target, Object __source) {
    ViewUnbinder<T> _unbinder = createUnbinder(__target);
    __target.sortListView = finder.castView(finder.findRequiredView(__source, R.id.country_lvcountry, "field 'sortListView'"), R.id.country_lvcountry, "field 'sortListView'");
    __target.catalog = finder.castView(finder.findRequiredView(__source, R.id.catalog, "field 'catalog'"), R.id.catalog, "field 'catalog'");
    __target.mSuspensionBar = finder.castView(finder.findRequiredView(__source, R.id.suspension_bar, "field 'mSuspensionBar'"), R.id.suspension_bar, "field 'mSuspensionBar'");
    __target.sideBar = finder.castView(finder.findRequiredView(__source, R.id.sidebar, "field 'sideBar'"), R.id.sidebar, "field 'sideBar'");
    __target.addMemberBack = finder.castView(finder.findRequiredView(__source, R.id.add_member_back, "field 'addMemberBack'"), R.id.add_member_back, "field 'addMemberBack'");
    __target.addMemberSearch = finder.castView(finder.findRequiredView(__source, R.id.add_member_search, "field 'addMemberSearch'"), R.id.add_member_search, "field 'addMemberSearch'");
    __target.itemMemberChoose = finder.castView(finder.findRequiredView(__source, R.id.item_member_choose, "field 'itemMemberChoose'"), R.id.item_member_choose, "field 'itemMemberChoose'");
    __target.itemMemberName = finder.castView(finder.findRequiredView(__source, R.id.item_member_name, "field 'itemMemberName'"), R.id.item_member_name, "field 'itemMemberName'");
    // The view with id add_member_choose goes into addMemberChooseAll; the find and the cast both
    // use that same id.
    __target.addMemberChooseAll = finder.castView(finder.findRequiredView(__source, R.id.add_member_choose, "field 'addMemberChooseAll'"), R.id.add_member_choose, "field 'addMemberChooseAll'");
    __target.addMemberCount = finder.castView(finder.findRequiredView(__source, R.id.add_member_count, "field 'addMemberCount'"), R.id.add_member_count, "field 'addMemberCount'");
    __target.addMemberChooseCount = finder.castView(finder.findRequiredView(__source, R.id.add_member_choose_count, "field 'addMemberChooseCount'"), R.id.add_member_choose_count, "field 'addMemberChooseCount'");
    __target.addMemberChooseTotal = finder.castView(finder.findRequiredView(__source, R.id.add_member_choose_total, "field 'addMemberChooseTotal'"), R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
    __target.addMemberSearchEdit = finder.castView(finder.findRequiredView(__source, R.id.add_member_search_edit, "field 'addMemberSearchEdit'"), R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
    return _unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass binder can supply its own ViewUnbinder, for
   * example one that also releases extra fields.
   */
  protected TaskGroupMemberAddActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind; a non-null target is also the sign that the bindings are
   * still live.
   */
  protected static class ViewUnbinder<T extends TaskGroupMemberAddActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Mirrors the assignments in createUnbinderInternal one for one; a field added there must also
     * be cleared here, or its view stays referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.sortListView = null;
      target.catalog = null;
      target.mSuspensionBar = null;
      target.sideBar = null;
      target.addMemberBack = null;
      target.addMemberSearch = null;
      target.itemMemberChoose = null;
      target.itemMemberName = null;
      target.addMemberChooseAll = null;
      target.addMemberCount = null;
      target.addMemberChooseCount = null;
      target.addMemberChooseTotal = null;
      target.addMemberSearchEdit = null;
    }
  }
}
