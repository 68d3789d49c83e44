/*
 * Connects the client detail activity's annotated view fields to the views in its layout and
 * routes clicks on four of those views to the activity's onViewClicked. bind casts the target and
 * hands off to bindViews, which looks up each required view, casts it into the matching field and
 * attaches a debouncing click listener where a click handler is declared. The four clickable views
 * are also kept on the returned unbinder. Calling unbind on it removes those listeners and nulls
 * the activity's fields, and calling it a second time throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class ClientInfoActivity$$ViewBinder<T extends ClientInfoActivity>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // Casting to ClientInfoActivity first and then to T is what lets the untyped target reach the
    // typed bindViews. A target of any other type fails here with a ClassCastException.
    return bindViews(finder, (T) (ClientInfoActivity) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source)
  {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found. unbindViews later uses those stored references to clear the
    // listeners.
    ClientInfoActivityUnbinder<T> unbinder = createUnbinder(target);
    // The description string is the text ButterKnife puts in its error when the id is missing from
    // the layout. It names both the field and the method, because this view feeds both.
    View backView = finder.findRequiredView(source, R.id.client_info_back, "field 'clientInfoBack' and method 'onViewClicked'");
    target.clientInfoBack = finder.castView(backView, R.id.client_info_back, "field 'clientInfoBack'");
    unbinder.backView = backView;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Each clickable view gets its
    // own anonymous instance, and every instance forwards to the same onViewClicked, which
    // switches on the view id.
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // Views that have no click handler are not stored on the unbinder. Unbinding only needs to
    // null the activity's field for them.
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.clientInfoName = finder.castView(finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'"), R.id.client_info_name, "field 'clientInfoName'");
    target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
    View addView = finder.findRequiredView(source, R.id.client_info_add, "field 'clientInfoAdd' and method 'onViewClicked'");
    target.clientInfoAdd = finder.castView(addView, R.id.client_info_add, "field 'clientInfoAdd'");
    unbinder.addView = addView;
    addView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    target.clientInfoTitle = finder.castView(finder.findRequiredView(source, R.id.client_info_title, "field 'clientInfoTitle'"), R.id.client_info_title, "field 'clientInfoTitle'");
    View allTabView = finder.findRequiredView(source, R.id.client_info_all_tab, "field 'clientInfoAllTab' and method 'onViewClicked'");
    target.clientInfoAllTab = finder.castView(allTabView, R.id.client_info_all_tab, "field 'clientInfoAllTab'");
    unbinder.allTabView = allTabView;
    allTabView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.clientInfoTag = finder.castView(finder.findRequiredView(source, R.id.client_info_tag, "field 'clientInfoTag'"), R.id.client_info_tag, "field 'clientInfoTag'");
    target.clientInfoTab = finder.castView(finder.findRequiredView(source, R.id.client_info_tab, "field 'clientInfoTab'"), R.id.client_info_tab, "field 'clientInfoTab'");
    target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    // The navigation view has no field on the activity, only a click handler. This makes the
    // unbinder's reference the only place it is held, and that reference is needed to remove its
    // listener.
    unbinder.navigationView = finder.findRequiredView(source, R.id.client_info_navigation, "method 'onViewClicked'");
    unbinder.navigationView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }
  
  /**
   * Subclass binders can override this to return their own unbinder subtype. bindViews fills in
   * the same four view fields whichever type is returned.
   */
  protected ClientInfoActivityUnbinder<T> createUnbinder(T target)
  {
    return new ClientInfoActivityUnbinder<>(target);
  }
  
  /**
   * Holds the four click-bound views and the bound activity. unbind works only once per bind call.
   */
  protected static class ClientInfoActivityUnbinder<T extends ClientInfoActivity>
    implements Unbinder
  {
    View addView;
    View allTabView;
    View backView;
    View navigationView;
    /**
     * A null target marks the bindings as already cleared. This is the state that makes a second
     * unbind call throw.
     */
    private T target;
    
    protected ClientInfoActivityUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // The target is nulled only after unbindViews finishes. If unbindViews throws, a later
      // unbind call will try again.
      unbindViews(this.target);
      this.target = null;
    }
    
    protected void unbindViews(T target)
    {
      this.backView.setOnClickListener(null);
      target.clientInfoBack = null;
      target.myHead = null;
      target.clientInfoName = null;
      target.tagGroup = null;
      this.addView.setOnClickListener(null);
      target.clientInfoAdd = null;
      target.clientInfoTitle = null;
      this.allTabView.setOnClickListener(null);
      target.clientInfoAllTab = null;
      target.tabs = null;
      target.clientInfoTag = null;
      target.clientInfoTab = null;
      target.pager = null;
      this.navigationView.setOnClickListener(null);
    }
  }
}
