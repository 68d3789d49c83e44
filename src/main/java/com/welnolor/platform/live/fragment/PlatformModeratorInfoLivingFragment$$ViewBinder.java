/*
 * Binds the living fragment's views on top of the bindings made by
 * PlatformModeratorInfoBaseFragment$$ViewBinder, and clears them again on unbind. The inherited
 * entry points, bind and the base-typed bindViews, both cast their target to T and funnel into the
 * typed bindViews. That method first lets the superclass bind its views and then looks up this
 * fragment's thirteen fields by id. createHolder is overridden to supply a LivingViewBinderHolder,
 * and the typed bindViews expects the superclass's returned Unbinder to be of that type.
 */
package com.welnolor.platform.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment$$ViewBinder;

public class PlatformModeratorInfoLivingFragment$$ViewBinder<T extends PlatformModeratorInfoLivingFragment> extends PlatformModeratorInfoBaseFragment$$ViewBinder {

@Override public Unbinder bindViews(Finder finder, PlatformModeratorInfoBaseFragment source, Object root) {
    // Casting to T makes the call pick the more specific bindViews(Finder, T, Object) overload
    // below instead of re-entering this method.
    return bindViews(finder, ( T )( PlatformModeratorInfoLivingFragment )source, root);
}

@Override protected PlatformModeratorInfoBaseFragment$$ViewBinder.ModeratorBindingHolder<T> createHolder(PlatformModeratorInfoBaseFragment target) {
    return createLivingHolder(( T )( PlatformModeratorInfoLivingFragment )target);
}

/**
 * Here target is the fragment and source is the view root, so source is passed on as the root in
 * which the ids are searched.
 */
@Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, ( T )( PlatformModeratorInfoLivingFragment )target, source);
}

public Unbinder bindViews(Finder finder, T target, Object source) {
    // The superclass binds its own views first; the cast requires the Unbinder it returns to be a
    // LivingViewBinderHolder, which is the type createLivingHolder produces through createHolder.
    LivingViewBinderHolder<T> unbinder = (LivingViewBinderHolder<T>) super.bindViews(finder, target, source);
    // Each field is found with a required-view lookup on source and then cast to the field's
    // declared type; the quoted field name identifies the field in the error raised when the id is
    // absent or the view has the wrong type.
    target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"), R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorName = finder.castView(finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'"), R.id.moderator_name, "field 'moderatorName'");
    target.moderatorFans = finder.castView(finder.findRequiredView(source, R.id.moderator_fans, "field 'moderatorFans'"), R.id.moderator_fans, "field 'moderatorFans'");
    target.videoTitle = finder.castView(finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'"), R.id.video_title, "field 'videoTitle'");
    target.videoDec = finder.castView(finder.findRequiredView(source, R.id.video_dec, "field 'videoDec'"), R.id.video_dec, "field 'videoDec'");
    target.moderatorFollews = finder.castView(finder.findRequiredView(source, R.id.moderator_follews, "field 'moderatorFollews'"), R.id.moderator_follews, "field 'moderatorFollews'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.liveLikeCount = finder.castView(finder.findRequiredView(source, R.id.live_like_count, "field 'liveLikeCount'"), R.id.live_like_count, "field 'liveLikeCount'");
    target.liveStar = finder.castView(finder.findRequiredView(source, R.id.live_star, "field 'liveStar'"), R.id.live_star, "field 'liveStar'");
    target.liveShared = finder.castView(finder.findRequiredView(source, R.id.live_shared, "field 'liveShared'"), R.id.live_shared, "field 'liveShared'");
    target.curriculunVideoBrand = finder.castView(finder.findRequiredView(source, R.id.curriculun_video_brand, "field 'curriculunVideoBrand'"), R.id.curriculun_video_brand, "field 'curriculunVideoBrand'");
    target.curriculunLiveRealCategory = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'"), R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'");
    target.curriculunLiveRealTag = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'"), R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'");
    // The same holder is returned, and its unbindViews override below is what clears the fields
    // assigned here.
    return unbinder;
}

protected LivingViewBinderHolder<T> createLivingHolder(T target) {
    return new LivingViewBinderHolder<T>(target);
}

/**
 * First runs the base clearing and then sets every field bound above to null, so the fragment
 * holds no view references after unbinding; a field added to bindViews must be added here too.
 */
protected static class LivingViewBinderHolder<T extends PlatformModeratorInfoLivingFragment> extends ModeratorBindingHolder<T> {
    protected LivingViewBinderHolder(T target) {
        super(target);
    }

    @Override protected void unbindViews(T target) {
        super.unbindViews(target);
        target.moderatorHead = null;
        target.moderatorName = null;
        target.moderatorFans = null;
        target.videoTitle = null;
        target.videoDec = null;
        target.moderatorFollews = null;
        target.recyclerView = null;
        target.liveLikeCount = null;
        target.liveStar = null;
        target.liveShared = null;
        target.curriculunVideoBrand = null;
        target.curriculunLiveRealCategory = null;
        target.curriculunLiveRealTag = null;
    }
}
}
