/*
 * Binds the views of PlatformUserInfoActivity's layout into its annotated fields and later clears
 * them. bind hands off to bindViews, which looks up each of the 21 view ids in source, casts the
 * view to its field's type and assigns it to target. It returns an ActivityUnbinder that holds the
 * same target. Calling unbind on it sets every one of those fields back to null and then forgets
 * the target, so one binding can be cleared only once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

// Generated code from Butter Knife. Do not modify!
public class PlatformUserInfoActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformUserInfoActivity> implements ViewBinder<T> {
  /**
   * Butter Knife calls this entry point. It adds nothing of its own and returns whatever bindViews
   * returns.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each id is fetched with findRequiredView, so a missing view fails at bind time rather than
   * leaving a null field. castView then converts it to the declared field type, which means a
   * layout view of the wrong class fails here too. The description string names the field in those
   * failures.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every field has been
    // assigned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for each lookup, because each view is needed only until it has been cast
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.moderator_tltle, "field 'moderatorTltle'");
    target.moderatorTltle = finder.castView(view, R.id.moderator_tltle, "field 'moderatorTltle'");
    view = finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorHead = finder.castView(view, R.id.moderator_head, "field 'moderatorHead'");
    view = finder.findRequiredView(source, R.id.moderator_head_type, "field 'moderatorHeadType'");
    target.moderatorHeadType = finder.castView(view, R.id.moderator_head_type, "field 'moderatorHeadType'");
    view = finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'");
    target.moderatorName = finder.castView(view, R.id.moderator_name, "field 'moderatorName'");
    view = finder.findRequiredView(source, R.id.moderator_commnt, "field 'moderatorCommnt'");
    target.moderatorCommnt = finder.castView(view, R.id.moderator_commnt, "field 'moderatorCommnt'");
    view = finder.findRequiredView(source, R.id.moderator_follews, "field 'moderatorFollews'");
    target.moderatorFollews = finder.castView(view, R.id.moderator_follews, "field 'moderatorFollews'");
    view = finder.findRequiredView(source, R.id.moderator_signature_icon, "field 'moderatorSignatureIcon'");
    target.moderatorSignatureIcon = finder.castView(view, R.id.moderator_signature_icon, "field 'moderatorSignatureIcon'");
    view = finder.findRequiredView(source, R.id.moderator_signature, "field 'moderatorSignature'");
    target.moderatorSignature = finder.castView(view, R.id.moderator_signature, "field 'moderatorSignature'");
    view = finder.findRequiredView(source, R.id.moderator_address_icon, "field 'moderatorAddressIcon'");
    target.moderatorAddressIcon = finder.castView(view, R.id.moderator_address_icon, "field 'moderatorAddressIcon'");
    view = finder.findRequiredView(source, R.id.moderator_address, "field 'moderatorAddress'");
    target.moderatorAddress = finder.castView(view, R.id.moderator_address, "field 'moderatorAddress'");
    view = finder.findRequiredView(source, R.id.moderator_phone_icon, "field 'moderatorPhoneIcon'");
    target.moderatorPhoneIcon = finder.castView(view, R.id.moderator_phone_icon, "field 'moderatorPhoneIcon'");
    view = finder.findRequiredView(source, R.id.moderator_phone, "field 'moderatorPhone'");
    target.moderatorPhone = finder.castView(view, R.id.moderator_phone, "field 'moderatorPhone'");
    view = finder.findRequiredView(source, R.id.my_type, "field 'myType'");
    target.myType = finder.castView(view, R.id.my_type, "field 'myType'");
    view = finder.findRequiredView(source, R.id.tab_recyclerview, "field 'tabRecyclerview'");
    target.tabRecyclerview = finder.castView(view, R.id.tab_recyclerview, "field 'tabRecyclerview'");
    view = finder.findRequiredView(source, R.id.abl, "field 'abl'");
    target.abl = finder.castView(view, R.id.abl, "field 'abl'");
    view = finder.findRequiredView(source, R.id.moderator_info_fragment, "field 'moderatorInfoFragment'");
    target.moderatorInfoFragment = finder.castView(view, R.id.moderator_info_fragment, "field 'moderatorInfoFragment'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.moderator_signature_title, "field 'moderatorSignatureTitle'");
    target.moderatorSignatureTitle = finder.castView(view, R.id.moderator_signature_title, "field 'moderatorSignatureTitle'");
    view = finder.findRequiredView(source, R.id.moderator_address_title, "field 'moderatorAddressTitle'");
    target.moderatorAddressTitle = finder.castView(view, R.id.moderator_address_title, "field 'moderatorAddressTitle'");
    view = finder.findRequiredView(source, R.id.moderator_phone_title, "field 'moderatorPhoneTitle'");
    target.moderatorPhoneTitle = finder.castView(view, R.id.moderator_phone_title, "field 'moderatorPhoneTitle'");
    view = finder.findRequiredView(source, R.id.moderator_more, "field 'moderatorMore'");
    target.moderatorMore = finder.castView(view, R.id.moderator_more, "field 'moderatorMore'");
    // The returned unbinder keeps a reference to target until unbind runs.
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an ActivityUnbinder subclass whose
   * clearViews also resets extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound activity between bind and unbind. The null state of target records whether the
   * bindings have already been cleared.
   */
  protected static class ActivityUnbinder<T extends com.welnolor.platform.live.activity.PlatformUserInfoActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance fails here, because target was nulled by the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the activity
      // reachable.
      target = null;
    }

    /**
     * This nulls exactly the fields that bindViews assigned, so the two lists must be kept in step
     * when a view is added or removed.
     */
    protected void clearViews(T target) {
      target.moderatorTltle = null;
      target.moderatorHead = null;
      target.moderatorHeadType = null;
      target.moderatorName = null;
      target.moderatorCommnt = null;
      target.moderatorFollews = null;
      target.moderatorSignatureIcon = null;
      target.moderatorSignature = null;
      target.moderatorAddressIcon = null;
      target.moderatorAddress = null;
      target.moderatorPhoneIcon = null;
      target.moderatorPhone = null;
      target.myType = null;
      target.tabRecyclerview = null;
      target.abl = null;
      target.moderatorInfoFragment = null;
      target.scrollView = null;
      target.moderatorSignatureTitle = null;
      target.moderatorAddressTitle = null;
      target.moderatorPhoneTitle = null;
      target.moderatorMore = null;
    }
  }
}
