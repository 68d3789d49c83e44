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

/**
 * Binds this activity's eight views on top of the fields bound by the parent binder.
 */
public class BaseLeaveMessageActivity$$ViewBinder<T extends BaseLeaveMessageActivity>
    extends RefreshWithLoadingActivity$$ViewBinder
{
  @Override
  public Unbinder bindActivity(Finder paramFinder, RefreshWithLoadingActivity paramRefreshWithLoadingActivity, Object paramObject)
  {
    // Both entry points cast to T and go through bindViews.
    return bindViews(paramFinder, (T)paramRefreshWithLoadingActivity, paramObject);
  }
  
  @Override
  protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity paramRefreshWithLoadingActivity)
  {
    return createUnbinder((T)paramRefreshWithLoadingActivity);
  }
  
  @Override
  public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2)
  {
    return bindViews(paramFinder, (T)paramObject1, paramObject2);
  }
  
  public Unbinder bindViews(Finder paramFinder, T paramT, Object paramObject)
  {
    // Parent fields are bound first. The unbinder from the parent is cast to ActivityUnbinder and
    // returned, so unbinding also clears the fields below.
    ActivityUnbinder localActivityUnbinder = (ActivityUnbinder)super.bindActivity(paramFinder, paramT, paramObject);
    // Each view is found by id and cast to the field's type; the quoted field name goes along with
    // the id.
    paramT.leaveMessageBack = ((ImageText)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.leave_message_back, "field 'leaveMessageBack'"), R.id.leave_message_back, "field 'leaveMessageBack'"));
    paramT.lootFocusable = ((EditText)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.loot_focusable, "field 'lootFocusable'"), R.id.loot_focusable, "field 'lootFocusable'"));
    paramT.leaveMessageEdit = ((EditText)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.leave_message_edit, "field 'leaveMessageEdit'"), R.id.leave_message_edit, "field 'leaveMessageEdit'"));
    paramT.leaveMessageSend = ((ImageView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.leave_message_send, "field 'leaveMessageSend'"), R.id.leave_message_send, "field 'leaveMessageSend'"));
    paramT.leaveMessageEditLl = ((FrameLayout)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'"), R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'"));
    paramT.leaveMessageText = ((ImageView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.leave_message_text, "field 'leaveMessageText'"), R.id.leave_message_text, "field 'leaveMessageText'"));
    paramT.leaveMessageHint = ((TextView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.leave_message_hint, "field 'leaveMessageHint'"), R.id.leave_message_hint, "field 'leaveMessageHint'"));
    paramT.leaveMessageScroll = ((ScrollView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.leave_message_scroll, "field 'leaveMessageScroll'"), R.id.leave_message_scroll, "field 'leaveMessageScroll'"));
    return localActivityUnbinder;
  }
  
  protected ActivityUnbinder<T> createUnbinder(T paramT)
  {
    return new ActivityUnbinder(paramT);
  }
  
  public static class ActivityUnbinder<T extends BaseLeaveMessageActivity>
      extends RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder<T>
  {
    protected ActivityUnbinder(T paramT)
    {
      super(paramT);
    }
    
    @Override
    protected void unbindViews(T paramT)
    {
      // The parent's fields are released first, then these references are dropped so the views are
      // not kept after unbinding.
      super.unbindViews(paramT);
      paramT.leaveMessageBack = null;
      paramT.lootFocusable = null;
      paramT.leaveMessageEdit = null;
      paramT.leaveMessageSend = null;
      paramT.leaveMessageEditLl = null;
      paramT.leaveMessageText = null;
      paramT.leaveMessageHint = null;
      paramT.leaveMessageScroll = null;
    }
  }
}
