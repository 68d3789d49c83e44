/*
 * Collects the data for a live landing view: an unread chat flag, follow-video and point counters,
 * category and brand lists, carousel entries, and room lists for playback, streaming and
 * not-started rooms. It also carries flags saying whether the streaming and not-started lists have
 * more entries. Every field is independent, and nothing here derives the counts or flags from the
 * lists, so a caller that changes a list must update the related flag itself.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformLiveIndex {
    private boolean unreadChat;
    private int followNewVideo;
    private int unreadPoint;
    /**
     * allCatecoryList holds PlatformLiveProductType.ListBean items, while brandList and
     * catecoryList hold BrandBean items, so the two category lists cannot be swapped for one
     * another.
     */
    private List<PlatformLiveProductType.ListBean> allCatecoryList;
    private List<PlatformLiveProductType.BrandBean> brandList;
    private List<PlatformLiveProductType.BrandBean> catecoryList;
    /**
     * Both "more" flags default to false and are never computed from the sizes of notStartList or
     * streamingList.
     */
    private boolean notStartListMore;
    private boolean streamingListMore;

    public boolean isStreamingListMore() {
        return streamingListMore;
    }

    public void setStreamingListMore(boolean streamingListMore) {
        this.streamingListMore = streamingListMore;
    }

    public boolean isNotStartListMore() {
        return notStartListMore;
    }

    public void setNotStartListMore(boolean notStartListMore) {
        this.notStartListMore = notStartListMore;
    }

    public int getFollowNewVideo() {
        return followNewVideo;
    }

    public void setFollowNewVideo(int followNewVideo) {
        this.followNewVideo = followNewVideo;
    }

    public List<PlatformLiveProductType.ListBean> getAllCatecoryList() {
        return allCatecoryList;
    }

    public void setAllCatecoryList(List<PlatformLiveProductType.ListBean> allCatecoryList) {
        this.allCatecoryList = allCatecoryList;
    }

    public List<PlatformLiveProductType.BrandBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<PlatformLiveProductType.BrandBean> brandList) {
        this.brandList = brandList;
    }

    public boolean isUnreadChat() {
        return unreadChat;
    }

    public void setUnreadChat(boolean unreadChat) {
        this.unreadChat = unreadChat;
    }

    public int getUnreadPoint() {
        return unreadPoint;
    }

    public void setUnreadPoint(int unreadPoint) {
        this.unreadPoint = unreadPoint;
    }

    public List<PlatformLiveProductType.BrandBean> getCatecoryList() {
        return catecoryList;
    }

    public void setCatecoryList(List<PlatformLiveProductType.BrandBean> catecoryList) {
        this.catecoryList = catecoryList;
    }

    /**
     * These fields are declared after the accessors above, but order has no effect because none of
     * them has an initialiser. Each list is null until its setter runs.
     */
    private List<PlatformLiveRoomBean
            > playbackList;
    private List<CarouselListBean> carouselList;
    private List<PlatformLiveRoomBean> streamingList;

    public List<PlatformLiveRoomBean> getPlaybackList() {
        return playbackList;
    }

    public void setPlaybackList(List<PlatformLiveRoomBean> playbackList) {
        this.playbackList = playbackList;
    }

    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<CarouselListBean> carouselList) {
        this.carouselList = carouselList;
    }

    public List<PlatformLiveRoomBean> getStreamingList() {
        return streamingList;
    }

    public void setStreamingList(List<PlatformLiveRoomBean> streamingList) {
        this.streamingList = streamingList;
    }

    /**
     * notStartList pairs with notStartListMore for display, but the two are filled separately.
     */
    private List<PlatformLiveRoomBean> notStartList;

    public List<PlatformLiveRoomBean> getNotStartList() {
        return notStartList;
    }

    public void setNotStartList(List<PlatformLiveRoomBean> notStartList) {
        this.notStartList = notStartList;
    }

}
