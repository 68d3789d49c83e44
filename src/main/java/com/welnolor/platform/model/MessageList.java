/*
 * Holds one page of message records: a list of ListBean entries and a PagenationBean. Each entry
 * names its author both as an id string and as a CreatedByBean, points to an object by id and
 * type, and may carry a parent and a reply target. Every field has only a getter, so values stay
 * at their defaults unless written reflectively.
 */
package com.welnolor.platform.model;

import java.util.List;

public class MessageList {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private CreatedByBean createdBy;
        private String created_at;
        private String created_by;
        private String description;
        private String object_id;
        private String object_type;
        private ParentBean parent;
        /**
         * replyTo is a ReplyToBean with an id and a name, while reply_to below is a plain string.
         * Both are kept and read separately.
         */
        private ReplyToBean replyTo;
        private String reply_to;
        /**
         * A primitive flag, so an unset value reads as false. It is read through isIs_read.
         */
        private boolean is_read;

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getDescription() {
            return description;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getObject_type() {
            return object_type;
        }

        public ParentBean getParent() {
            return parent;
        }

        public ReplyToBean getReplyTo() {
            return replyTo;
        }

        public String getReply_to() {
            return reply_to;
        }

        public boolean isIs_read() {
            return is_read;
        }

        /**
         * Carries only the parent's author, typed CreatedByBean like the entry's own author.
         */
        public static class ParentBean {
            private CreatedByBean createdBy;

            public CreatedByBean getCreatedBy() {
                return createdBy;
            }
        }

        public static class ReplyToBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
