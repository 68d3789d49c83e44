/*
 * Connects the seven views of a message row to their fields on a PlatformLiveMessageItem and
 * returns an Unbinder that sets all seven to null. bind resolves each id through Finder against
 * the source, casts the result to the field's declared type (RoundImageView, TextView, ImageView
 * or ConstraintLayout) and assigns it. The fields are package-private, so this binder must stay in
 * the item's package.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class PlatformLiveMessageItem$$ViewBinder<T extends PlatformLiveMessageItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and is returned only when all seven required
    // views were found; a missing id ends bind with an error naming the field.
    MessageItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"), R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorHead = (RoundImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.message_time, "field 'messageTime'"), R.id.message_time, "field 'messageTime'");
    target.messageTime = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.head_type, "field 'headType'"), R.id.head_type, "field 'headType'");
    target.headType = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.background_platform_message, "field 'backgroundPlatformMessage'"), R.id.background_platform_message, "field 'backgroundPlatformMessage'");
    target.backgroundPlatformMessage = (ConstraintLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.moderator_head_red, "field 'moderatorHeadRed'"), R.id.moderator_head_red, "field 'moderatorHeadRed'");
    target.moderatorHeadRed = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.name = (TextView) view;
    return unbinder;
  }

  /**
   * Overridable, so a subclass of the binder can return an unbinder that clears additional fields.
   */
  protected MessageItemUnbinder<T> createUnbinder(T target) {
    return new MessageItemUnbinder<T>(target);
  }

  protected static class MessageItemUnbinder<T extends PlatformLiveMessageItem> implements Unbinder {
    private T target;

    protected MessageItemUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind, because the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list every field that bind assigns, so that no field keeps a view after unbinding.
     */
    protected void clearFields(T target) {
      target.moderatorHead = null;
      target.message = null;
      target.messageTime = null;
      target.headType = null;
      target.backgroundPlatformMessage = null;
      target.moderatorHeadRed = null;
      target.name = null;
    }
  }
}
