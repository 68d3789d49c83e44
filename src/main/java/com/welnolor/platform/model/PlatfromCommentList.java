/*
 * Describes one comment with its content, score, author, like counter and reply counter. The like
 * counter reuses PlatformLiveRoomBean.LikeCount. The reply counter has a settable string count, so
 * a caller can update the reply figure in place or swap the whole counter with setReplyCount.
 */
package com.welnolor.platform.model;

public class PlatfromCommentList {
    private String id;
    private String comment_content;
    /**
     * eval_score is a plain int with no range check here; it reads 0 when absent.
     */
    private int eval_score;
    private String created_by;
    private String created_at;
    private CreatedByBean createdBy;
    private PlatformLiveRoomBean.LikeCount likeCount;
    private ReplyCountBean replyCount;
    /**
     * can_like has no setter here, unlike the matching flag in PlatformLiveRoomBean.
     */
    private boolean can_like;

    public String getId() {
        return id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public int getEval_score() {
        return eval_score;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public PlatformLiveRoomBean.LikeCount getLikeCount() {
        return likeCount;
    }

    public ReplyCountBean getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(ReplyCountBean replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isCan_like() {
        return can_like;
    }

    public static class CreatedByBean {
        private String id;
        private String user_nickname;
        private AvatarBean avatar;

        public String getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public static class AvatarBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }

    /**
     * count is a string; to increase it, parse it, add, and set it back, so "3" becomes "4".
     */
    public static class ReplyCountBean {
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
