/*
 * Binds the seven views of a live room card in PlatformLiveReservesItem: the title, cover image,
 * start time, clickable background and three label chips. bind looks each view up by id in the
 * source, checks it against the field's type and assigns it. The returned unbinder later nulls all
 * seven fields and releases its target, after which a further unbind throws.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveReservesItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveReservesItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ReservesItemUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup names its field in the message, so a missing id reports which field could not be
    // bound.
    target.reservesVideoName = finder.castView(finder.findRequiredView(source, R.id.reserves_video_name, "field 'reservesVideoName'"),
        R.id.reserves_video_name, "field 'reservesVideoName'");
    target.reservesHead = finder.castView(finder.findRequiredView(source, R.id.reserves_head, "field 'reservesHead'"),
        R.id.reserves_head, "field 'reservesHead'");
    target.reservesVideoTime = finder.castView(finder.findRequiredView(source, R.id.reserves_video_time, "field 'reservesVideoTime'"),
        R.id.reserves_video_time, "field 'reservesVideoTime'");
    target.reservesBackground = finder.castView(finder.findRequiredView(source, R.id.reserves_background,
        "field 'reservesBackground'"), R.id.reserves_background, "field 'reservesBackground'");
    target.curriculunVideoBrand = finder.castView(finder.findRequiredView(source, R.id.curriculun_video_brand,
        "field 'curriculunVideoBrand'"), R.id.curriculun_video_brand, "field 'curriculunVideoBrand'");
    // A layout missing this id stops binding at this line, which leaves the tag field after it
    // unset.
    target.curriculunLiveRealCategory = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_category,
        "field 'curriculunLiveRealCategory'"), R.id.curriculun_live_real_category,
        "field 'curriculunLiveRealCategory'");
    target.curriculunLiveRealTag = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_tag,
        "field 'curriculunLiveRealTag'"), R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'");
    return unbinder;
  }

  protected ReservesItemUnbinder<T> createUnbinder(T target) {
    return new ReservesItemUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind; clearing it is what lets the repeated-call check in unbind
   * work.
   */
  protected static class ReservesItemUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveReservesItem> implements Unbinder {
    private T target;

    protected ReservesItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Every field assigned in bind is cleared here, so a newly bound view needs a matching line in
     * both places.
     */
    protected void unbindViews(T target) {
      target.reservesVideoName = null;
      target.reservesHead = null;
      target.reservesVideoTime = null;
      target.reservesBackground = null;
      target.curriculunVideoBrand = null;
      target.curriculunLiveRealCategory = null;
      target.curriculunLiveRealTag = null;
    }
  }
}
