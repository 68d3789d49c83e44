/*
 * Binds the leave-message screen's views into a BaseLeaveMessageActivity and clears them again.
 * Binding lets the RefreshWithLoadingActivity binder fill its own fields first. It then looks up
 * eight required views by id, casts each to its field's type and assigns it. Unbinding runs the
 * parent's cleanup, then nulls the same eight fields. The three overrides all route into bindViews
 * with the target cast to T, so the same code runs whichever entry point a caller uses.
 */
package com.welnolor.platform.ui.activity.base;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ImageText;

public class BaseLeaveMessageActivity$$ViewBinder<T extends BaseLeaveMessageActivity>
    extends RefreshWithLoadingActivity$$ViewBinder
{
  @Override
  public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object source)
  {
    return bindViews(finder, (T)target, source);
  }
  
  @Override
  protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target)
  {
    // Delegates to the typed overload below, so the unbinder built for this target is this class's
    // ActivityUnbinder, which also knows the leave-message fields.
    return createUnbinder((T)target);
  }
  
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bindViews(finder, (T)target, source);
  }
  
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // Parent fields are bound first, and the parent's unbinder becomes this method's result; the
    // cast requires that unbinder to be this class's ActivityUnbinder.
    ActivityUnbinder unbinder = (ActivityUnbinder)super.bindActivity(finder, target, source);
    // Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time
    // rather than leaving a null field; the quoted field name is passed for that failure's
    // message.
    target.leaveMessageBack = finder.castView(finder.findRequiredView(source, R.id.leave_message_back, "field 'leaveMessageBack'"), R.id.leave_message_back, "field 'leaveMessageBack'");
    target.lootFocusable = finder.castView(finder.findRequiredView(source, R.id.loot_focusable, "field 'lootFocusable'"), R.id.loot_focusable, "field 'lootFocusable'");
    target.leaveMessageEdit = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit, "field 'leaveMessageEdit'"), R.id.leave_message_edit, "field 'leaveMessageEdit'");
    target.leaveMessageSend = finder.castView(finder.findRequiredView(source, R.id.leave_message_send, "field 'leaveMessageSend'"), R.id.leave_message_send, "field 'leaveMessageSend'");
    target.leaveMessageEditLl = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'"), R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'");
    target.leaveMessageText = finder.castView(finder.findRequiredView(source, R.id.leave_message_text, "field 'leaveMessageText'"), R.id.leave_message_text, "field 'leaveMessageText'");
    target.leaveMessageHint = finder.castView(finder.findRequiredView(source, R.id.leave_message_hint, "field 'leaveMessageHint'"), R.id.leave_message_hint, "field 'leaveMessageHint'");
    target.leaveMessageScroll = finder.castView(finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'"), R.id.leave_message_scroll, "field 'leaveMessageScroll'");
    return unbinder;
  }
  
  protected ActivityUnbinder<T> createUnbinder(T target)
  {
    return new ActivityUnbinder(target);
  }
  
  public static class ActivityUnbinder<T extends BaseLeaveMessageActivity>
      extends RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder<T>
  {
    protected ActivityUnbinder(T target)
    {
      super(target);
    }
    
    @Override
    protected void unbindViews(T target)
    {
      // Parent cleanup runs before these fields are nulled, so each layer of the binder chain
      // clears its own fields when a subclass unbinder calls super.
      super.unbindViews(target);
      target.leaveMessageBack = null;
      target.lootFocusable = null;
      target.leaveMessageEdit = null;
      target.leaveMessageSend = null;
      target.leaveMessageEditLl = null;
      target.leaveMessageText = null;
      target.leaveMessageHint = null;
      target.leaveMessageScroll = null;
    }
  }
}
