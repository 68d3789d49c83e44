/*
 * Binds four views of a RatingVoteActivity to its fields by id and returns an unbinder that later
 * clears the same four fields. bind looks up each id in the source and casts it to the field's
 * type. unbind works only once, because it drops its target and throws on a second call.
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

public class RatingVoteActivity$$ViewBinder<T extends RatingVoteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before the lookups. If a required view is missing, the lookup fails and
    // this unbinder is never returned.
    RatingVoteActivityUnbinder<T> unbinder = createUnbinder(target);
    target.voteBack = finder.castView(finder.findRequiredView(source, R.id.vote_back,
        "field 'voteBack'"), R.id.vote_back, "field 'voteBack'");
    target.voteTitle = finder.castView(finder.findRequiredView(source, R.id.vote_title,
        "field 'voteTitle'"), R.id.vote_title, "field 'voteTitle'");
    target.voteRecyclerView = finder.castView(finder.findRequiredView(source,
        R.id.vote_recyclerView, "field 'voteRecyclerView'"), R.id.vote_recyclerView, "field 'voteRecyclerView'");
    target.voteSend = finder.castView(finder.findRequiredView(source, R.id.vote_send,
        "field 'voteSend'"), R.id.vote_send, "field 'voteSend'");
    return unbinder;
  }

  /**
   * This is protected, so a subclass of the binder can return its own unbinder subclass.
   */
  protected RatingVoteActivityUnbinder<T> createUnbinder(T target) {
    return new RatingVoteActivityUnbinder<>(target);
  }

  protected static class RatingVoteActivityUnbinder<T extends RatingVoteActivity> implements Unbinder {
    private T target;

    protected RatingVoteActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the target marks the bindings as cleared for the check above.
      target = null;
    }

    /**
     * This must null the same fields that bind sets, or the activity keeps pointing at its old
     * views.
     */
    protected void unbindViews(T target) {
      target.voteBack = null;
      target.voteTitle = null;
      target.voteRecyclerView = null;
      target.voteSend = null;
    }
  }
}
