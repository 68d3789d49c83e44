/*
 * Binds the views of a PlatformLoginActivity to its fields and click handler. bind looks up each
 * view by id in source through the Finder and casts it into the matching field of target. For the
 * thirteen clickable views it also installs a debouncing listener that forwards every click to
 * target.onViewClicked, which tells them apart by id. Those clickable views are recorded in a
 * ViewHolder, which is returned as the Unbinder; one later unbind call clears their listeners and
 * nulls every field that bind set. Each lookup is required, so a layout that lacks any of these
 * ids makes bind fail.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type parameter accepts PlatformLoginActivity or any subclass, so the same binder fills the
 * inherited fields of a subclass.
 */
public class PlatformLoginActivity$$ViewBinder<T extends PlatformLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found; those references are what unbind later uses to detach the listeners.
    ViewHolder<T> holder = createUnbinder(target);
    // This one local is reused for every view that needs both a field and a listener, so each such
    // block must assign it before using it.
    View view;
    // The description string only names the field and method this id feeds; the Finder uses it to
    // build the message when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_it_image, "field 'ivItImage' and method 'onViewClicked'");
    target.ivItImage = finder.castView(view, R.id.iv_it_image, "field 'ivItImage'");
    holder.ivItImageView = view;
    // Debouncing filters rapid repeat clicks, so a double tap on a button such as login does not
    // run onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so adding a clickable
        // view also needs a matching case in that method's switch.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one expression and are not kept in the
    // holder, because there is no listener to clear for them later.
    target.loginTitleBar = finder.castView(finder.findRequiredView(source, R.id.login_title_bar, "field 'loginTitleBar'"), R.id.login_title_bar, "field 'loginTitleBar'");
    target.loginImage = finder.castView(finder.findRequiredView(source, R.id.login_image, "field 'loginImage'"), R.id.login_image, "field 'loginImage'");
    view = finder.findRequiredView(source, R.id.login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = finder.castView(view, R.id.login, "field 'loginLogin'");
    holder.loginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
    target.loginForget = finder.castView(view, R.id.login_forget, "field 'loginForget'");
    holder.loginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
    holder.loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    holder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'onViewClicked'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    holder.weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view2, "field 'view2' and method 'onViewClicked'");
    // view2 is declared as a plain View, so it is assigned without a cast; its listener is set the
    // same way as for the other clickable views.
    target.view2 = view;
    holder.view2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
    target.username = finder.castView(finder.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    target.imageView5 = finder.castView(finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'"), R.id.imageView5, "field 'imageView5'");
    view = finder.findRequiredView(source, R.id.password_see, "field 'passwordSee' and method 'onViewClicked'");
    target.passwordSee = finder.castView(view, R.id.password_see, "field 'passwordSee'");
    holder.passwordSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginBackground = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onViewClicked'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    holder.loginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginPasswordV and loginCodeV are also plain Views, so findRequiredView's result is stored
    // directly with no cast.
    target.loginPasswordV = finder.findRequiredView(source, R.id.login_password_v, "field 'loginPasswordV'");
    view = finder.findRequiredView(source, R.id.login_code, "field 'loginCode' and method 'onViewClicked'");
    target.loginCode = finder.castView(view, R.id.login_code, "field 'loginCode'");
    holder.loginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodeV = finder.findRequiredView(source, R.id.login_code_v, "field 'loginCodeV'");
    view = finder.findRequiredView(source, R.id.username_clean, "field 'usernameClean' and method 'onViewClicked'");
    target.usernameClean = finder.castView(view, R.id.username_clean, "field 'usernameClean'");
    holder.usernameCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clNamePassword = finder.castView(finder.findRequiredView(source, R.id.cl_name_password, "field 'clNamePassword'"), R.id.cl_name_password, "field 'clNamePassword'");
    target.codeImageView2 = finder.castView(finder.findRequiredView(source, R.id.code_imageView2, "field 'codeImageView2'"), R.id.code_imageView2, "field 'codeImageView2'");
    target.code86 = finder.castView(finder.findRequiredView(source, R.id.code_86, "field 'code86'"), R.id.code_86, "field 'code86'");
    target.codeUsername = finder.castView(finder.findRequiredView(source, R.id.code_username, "field 'codeUsername'"), R.id.code_username, "field 'codeUsername'");
    target.codePassword = finder.castView(finder.findRequiredView(source, R.id.code_password, "field 'codePassword'"), R.id.code_password, "field 'codePassword'");
    target.codeImageView5 = finder.castView(finder.findRequiredView(source, R.id.code_imageView5, "field 'codeImageView5'"), R.id.code_imageView5, "field 'codeImageView5'");
    view = finder.findRequiredView(source, R.id.password_get_code, "field 'passwordGetCode' and method 'onViewClicked'");
    target.passwordGetCode = finder.castView(view, R.id.password_get_code, "field 'passwordGetCode'");
    holder.passwordGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_username_clean, "field 'codeUsernameClean' and method 'onViewClicked'");
    target.codeUsernameClean = finder.castView(view, R.id.code_username_clean, "field 'codeUsernameClean'");
    holder.codeUsernameCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clNameCode = finder.castView(finder.findRequiredView(source, R.id.cl_name_code, "field 'clNameCode'"), R.id.cl_name_code, "field 'clNameCode'");
    target.policy = finder.castView(finder.findRequiredView(source, R.id.policy, "field 'policy'"), R.id.policy, "field 'policy'");
    // The returned holder is the only object that can undo these bindings, so the caller must keep
    // it until it wants to release the views.
    return holder;
  }

  /**
   * Creating the holder through this protected method lets a subclass binder return its own
   * ViewHolder subclass with extra release steps.
   */
  protected ViewHolder<T> createUnbinder(T target) {
    return new ViewHolder<>(target);
  }

  /**
   * Keeps a reference to each view that got a click listener, plus the bound target, so that the
   * listeners and fields can be cleared in one pass.
   */
  protected static class ViewHolder<T extends PlatformLoginActivity> implements Unbinder {
    View ivItImageView;

    View loginLoginView;

    View loginForgetView;

    View loginRegisterView;

    View wechatView;

    View weiboView;

    View view2View;

    View passwordSeeView;

    View loginPasswordView;

    View loginCodeView;

    View usernameCleanView;

    View passwordGetCodeView;

    View codeUsernameCleanView;

    /**
     * A non-null target means the bindings are live; unbind sets it to null to mark them as
     * cleared.
     */
    private T target;

    protected ViewHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The views are released before target is nulled because releaseViews writes to the target's
      // fields.
      releaseViews(target);
      this.target = null;
    }

    /**
     * Each listener set in bind is detached here and every field bind assigned is nulled, so the
     * activity keeps no view references after unbind; a new binding in bind needs a matching line
     * here.
     */
    protected void releaseViews(T target) {
      ivItImageView.setOnClickListener(null);
      target.ivItImage = null;
      target.loginTitleBar = null;
      target.loginImage = null;
      loginLoginView.setOnClickListener(null);
      target.loginLogin = null;
      loginForgetView.setOnClickListener(null);
      target.loginForget = null;
      loginRegisterView.setOnClickListener(null);
      target.loginRegister = null;
      wechatView.setOnClickListener(null);
      target.wechat = null;
      weiboView.setOnClickListener(null);
      target.weibo = null;
      view2View.setOnClickListener(null);
      target.view2 = null;
      target.imageView2 = null;
      target.username = null;
      target.password = null;
      target.imageView5 = null;
      passwordSeeView.setOnClickListener(null);
      target.passwordSee = null;
      target.loginBackground = null;
      loginPasswordView.setOnClickListener(null);
      target.loginPassword = null;
      target.loginPasswordV = null;
      loginCodeView.setOnClickListener(null);
      target.loginCode = null;
      target.loginCodeV = null;
      usernameCleanView.setOnClickListener(null);
      target.usernameClean = null;
      target.clNamePassword = null;
      target.codeImageView2 = null;
      target.code86 = null;
      target.codeUsername = null;
      target.codePassword = null;
      target.codeImageView5 = null;
      passwordGetCodeView.setOnClickListener(null);
      target.passwordGetCode = null;
      codeUsernameCleanView.setOnClickListener(null);
      target.codeUsernameClean = null;
      target.clNameCode = null;
      target.policy = null;
    }
  }
}
