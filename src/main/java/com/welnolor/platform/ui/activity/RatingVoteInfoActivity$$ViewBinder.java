/*
 * Binds three views of a RatingVoteInfoActivity to its fields by id and returns an unbinder that
 * later clears those three fields. bind looks up and casts each view from the source. The unbinder
 * holds the target only until its single permitted unbind call.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class RatingVoteInfoActivity$$ViewBinder<T extends RatingVoteInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before the lookups, so it already refers to the target whose fields are
    // filled below.
    RatingVoteInfoActivityUnbinder<T> unbinder = createUnbinder(target);
    target.voteBack = finder.castView(finder.findRequiredView(source, R.id.vote_back,
        "field 'voteBack'"), R.id.vote_back, "field 'voteBack'");
    target.voteTitle = finder.castView(finder.findRequiredView(source, R.id.vote_title,
        "field 'voteTitle'"), R.id.vote_title, "field 'voteTitle'");
    target.voteRecyclerView = finder.castView(finder.findRequiredView(source,
        R.id.vote_recyclerView, "field 'voteRecyclerView'"), R.id.vote_recyclerView, "field 'voteRecyclerView'");
    return unbinder;
  }

  /**
   * This is protected, so a subclass of the binder can supply a different unbinder.
   */
  protected RatingVoteInfoActivityUnbinder<T> createUnbinder(T target) {
    return new RatingVoteInfoActivityUnbinder<>(target);
  }

  protected static class RatingVoteInfoActivityUnbinder<T extends RatingVoteInfoActivity> implements Unbinder {
    private T target;

    protected RatingVoteInfoActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows the bindings were already cleared, so a repeated unbind throws instead
      // of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This must clear the same three fields that bind assigns.
     */
    protected void unbindViews(T target) {
      target.voteBack = null;
      target.voteTitle = null;
      target.voteRecyclerView = null;
    }
  }
}
