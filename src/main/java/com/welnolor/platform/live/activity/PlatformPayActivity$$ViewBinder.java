/*
 * Binds the views PlatformPayActivity needs to its fields and returns an Unbinder that clears them
 * again. bindView looks up each id in source through the Finder, checks its type with castView
 * where the field is narrower than View, and assigns it to the target. The two payment rows,
 * wechart_view and balance_view, also get click listeners that forward to target.onViewClicked.
 * References to those two rows are kept in the returned PlatformPayBindings, so unbind can detach
 * the listeners and null every field. unbind may run once per binding; a second call throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformPayActivity$$ViewBinder<T extends PlatformPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Delegates to bindView, so the returned Unbinder is the PlatformPayBindings built there.
    return bindView(finder, target, source);
  };

  public Unbinder bindView(Finder finder, final T target, Object source) {
    // The bindings object is created before any lookup so the two clickable views can be stored in
    // it as they are found.
    PlatformPayBindings<T> viewBinding = createBinding(target);
    View view;
    // findRequiredView fails with an exception naming the description string if the id is absent
    // from source; castView fails the same way if the view is not an ImageText.
    view = finder.castView(finder.findRequiredView(source, R.id.pay_back, "field 'payBack'"), R.id.pay_back, "field 'payBack'");
    target.payBack = (ImageText) view;
    // view1 and view are declared as plain View on the target, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.castView(finder.findRequiredView(source, R.id.category_title, "field 'categoryTitle'"), R.id.category_title, "field 'categoryTitle'");
    target.categoryTitle = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.hot_more, "field 'hotMore'"), R.id.hot_more, "field 'hotMore'");
    target.hotMore = (LinearLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.course_cl, "field 'courseCl'"), R.id.course_cl, "field 'courseCl'");
    target.courseCl = (ConstraintLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_iv, "field 'curriculunIv'"), R.id.curriculun_iv, "field 'curriculunIv'");
    target.curriculunIv = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculem_buy, "field 'curriculemBuy'"), R.id.curriculem_buy, "field 'curriculemBuy'");
    target.curriculemBuy = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_title, "field 'curriculunTitle'"), R.id.curriculun_title, "field 'curriculunTitle'");
    target.curriculunTitle = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_video_brand, "field 'curriculunVideoBrand'"), R.id.curriculun_video_brand, "field 'curriculunVideoBrand'");
    target.curriculunVideoBrand = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'"), R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'");
    target.curriculunLiveRealCategory = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'"), R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'");
    target.curriculunLiveRealTag = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_price, "field 'curriculunPrice'"), R.id.curriculun_price, "field 'curriculunPrice'");
    target.curriculunPrice = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_sales, "field 'curriculunSales'"), R.id.curriculun_sales, "field 'curriculunSales'");
    target.curriculunSales = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.curriculun_bug_count, "field 'curriculunBugCount'"), R.id.curriculun_bug_count, "field 'curriculunBugCount'");
    target.curriculunBugCount = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.pay_title, "field 'payTitle'"), R.id.pay_title, "field 'payTitle'");
    target.payTitle = (TextView) view;
    // The description names both the field and the method because this view feeds the wechartView
    // field and the onViewClicked handler.
    view = finder.findRequiredView(source, R.id.wechart_view, "field 'wechartView' and method 'onViewClicked'");
    target.wechartView = view;
    // Stored in the bindings so unbindViews can remove this listener without going through the
    // target's field.
    viewBinding.wechartViewRef = view;
    // DebouncingOnClickListener passes clicks to doClick but ignores a rapid repeat, so a double
    // tap does not toggle the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler; onViewClicked tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_view, "field 'balanceView' and method 'onViewClicked'");
    target.balanceView = view;
    viewBinding.balanceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.castView(finder.findRequiredView(source, R.id.wechat_pay_iv, "field 'wechatPayIv'"), R.id.wechat_pay_iv, "field 'wechatPayIv'");
    target.wechatPayIv = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.wechat_pay_choose, "field 'wechatPayChoose'"), R.id.wechat_pay_choose, "field 'wechatPayChoose'");
    target.wechatPayChoose = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.balance_pay_iv, "field 'balancePayIv'"), R.id.balance_pay_iv, "field 'balancePayIv'");
    target.balancePayIv = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.balance_pay_text, "field 'balancePayText'"), R.id.balance_pay_text, "field 'balancePayText'");
    target.balancePayText = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.balance_pay_choose, "field 'balancePayChoose'"), R.id.balance_pay_choose, "field 'balancePayChoose'");
    target.balancePayChoose = (ImageView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
    target.commit = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
    target.loginBackground = (ConstraintLayout) view;
    // The caller must keep this Unbinder to clear the fields later; it is the only object holding
    // the two listener references.
    return viewBinding;
  }

  /**
   * Protected so a subclass binder can return its own PlatformPayBindings subclass with extra
   * cleanup.
   */
  protected PlatformPayBindings<T> createBinding(T target) {
    return new PlatformPayBindings<T>(target);
  }

  /**
   * Holds the target until unbind, plus the two views whose click listeners were installed in
   * bindView.
   */
  protected static class PlatformPayBindings<T extends PlatformPayActivity> implements Unbinder {
    private T target;

    View wechartViewRef;

    View balanceViewRef;

    protected PlatformPayBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of unbind, so this check makes a second unbind throw instead
      // of clearing a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears every field bindView assigned, so the activity no longer references its views after
     * unbind.
     */
    protected void unbindViews(T target) {
      target.payBack = null;
      target.view1 = null;
      target.view = null;
      target.categoryTitle = null;
      target.hotMore = null;
      target.courseCl = null;
      target.curriculunIv = null;
      target.curriculemBuy = null;
      target.curriculunTitle = null;
      target.curriculunVideoBrand = null;
      target.curriculunLiveRealCategory = null;
      target.curriculunLiveRealTag = null;
      target.curriculunPrice = null;
      target.curriculunSales = null;
      target.curriculunBugCount = null;
      target.payTitle = null;
      // Removing the listener drops the anonymous DebouncingOnClickListener, which captures
      // target, from the view.
      wechartViewRef.setOnClickListener(null);
      target.wechartView = null;
      // Same cleanup as for the WeChat row, done before the field is nulled.
      balanceViewRef.setOnClickListener(null);
      target.balanceView = null;
      target.wechatPayIv = null;
      target.wechatPayChoose = null;
      target.balancePayIv = null;
      target.balancePayText = null;
      target.balancePayChoose = null;
      target.price = null;
      target.commit = null;
      target.loginBackground = null;
    }
  }
}
