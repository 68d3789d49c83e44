/*
 * Extends the base list binder to also bind DocumentActivity's back button and function bar. Its
 * unbinder first lets the base clear its own views, then nulls these two fields.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class DocumentActivity$$ViewBinder<T extends DocumentActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast assumes the base bind returns the unbinder built by this class's createUnbinder
    // override.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    target.documentBack = finder.castView(finder.findRequiredView(source, R.id.document_back, "field 'documentBack'"), R.id.document_back, "field 'documentBack'");
    target.documentFunctionbar = finder.castView(finder.findRequiredView(source, R.id.document_functionbar, "field 'documentFunctionbar'"), R.id.document_functionbar, "field 'documentFunctionbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DocumentActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are cleared before the two fields added by this binder.
      super.unbind(target);
      target.documentBack = null;
      target.documentFunctionbar = null;
    }
  }
}
