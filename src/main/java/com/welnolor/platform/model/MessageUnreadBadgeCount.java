/*
 * Holds two unread badge counters, the unread points and the new videos from followed users. Both
 * default to 0 when not set.
 */
package com.welnolor.platform.model;

public class MessageUnreadBadgeCount {
    private int unreadPoint;
    private int followNewVideo;

    public int getUnreadPoint(){
        return unreadPoint;
    }

    public void setUnreadPoint(int unreadPoint){
        this.unreadPoint = unreadPoint;
    }

    public int getFollowNewVideo(){
        return followNewVideo;
    }

    public void setFollowNewVideo(int followNewVideo){
        this.followNewVideo = followNewVideo;
    }
}
