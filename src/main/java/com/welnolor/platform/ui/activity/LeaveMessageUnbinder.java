package com.welnolor.platform.ui.activity;

import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

/**
 * Unbinder of the leave-message screens' binders: it releases the base leave-message views and
 * then calls clearViews, where a screen's unbinder releases its own views.
 */
public class LeaveMessageUnbinder<T extends BaseLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {

    protected LeaveMessageUnbinder(T target) {
        super(target);
    }

    @Override
    protected void unbindViews(T target) {
        super.unbindViews(target);
        clearViews(target);
    }

    protected void clearViews(T target) {
    }
}
