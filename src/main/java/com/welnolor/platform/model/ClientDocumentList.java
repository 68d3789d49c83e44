/*
 * Carries one page of client documents: a list of entries plus an object of the shared pagination
 * type. Every field is private with a getter and no setter or constructor, so values reach an
 * instance only through reflection or code inside these classes. A plain new instance returns null
 * for every object field and 0 for unread.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ClientDocumentList {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private AttachmentBean attachment;
        /**
         * Reuses the comment-count type nested in ScheduleInfo instead of declaring its own.
         */
        private ScheduleInfo.CommentCountBean commentCount;
        private CreatedByBean createdBy;
        private String created_at;
        private String description;
        private String id;
        private String title;
        /**
         * Primitive int, so an absent count and a count of zero both read as 0.
         */
        private int unread;
        private String updated_at;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getUnread() {
            return unread;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Declared apart from DocumentInfo's holder with the same three fields, so a value of one
         * type cannot be assigned to the other.
         */
        public static class AttachmentBean {
            private String extension;
            private String name;
            private String orig_name;

            public String getExtension() {
                return extension;
            }

            public String getName() {
                return name;
            }

            public String getOrig_name() {
                return orig_name;
            }
        }
    }
}
