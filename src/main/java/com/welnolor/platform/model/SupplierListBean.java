/*
 * Carries one page of suppliers as ListBean rows plus a PagenationBean. Each row holds text
 * fields, an unread int, a single supplier tag, a creator, a comment count typed from ScheduleInfo
 * and two permission flags. Only textMsgType can be changed through a setter; everything else
 * reads as populated, with null, 0 or false when absent.
 */
package com.welnolor.platform.model;

import java.util.List;

public class SupplierListBean {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String main_products;
        /**
         * payment_cycle is a plain String, and nothing here parses it into a period.
         */
        private String payment_cycle;
        private String description;
        private String created_by;
        private String created_at;
        private String updated_at;
        private int unread;
        private String textMsgType;
        /**
         * supplierTags is a single object, not a list, so only one tag name is reachable per row.
         */
        private SupplierTagsBean supplierTags;
        private CreatedByBean createdBy;
        private ScheduleInfo.CommentCountBean commentCount;
        private boolean can_update;
        private boolean can_delete;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMain_products() {
            return main_products;
        }

        public String getPayment_cycle() {
            return payment_cycle;
        }

        public String getDescription() {
            return description;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUnread() {
            return unread;
        }

        public String getTextMsgType() {
            return textMsgType;
        }

        public void setTextMsgType(String textMsgType) {
            this.textMsgType = textMsgType;
        }

        public SupplierTagsBean getSupplierTags() {
            return supplierTags;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        /**
         * These flags use get-prefixed accessors instead of the is-prefix used in ServiceInfo and
         * TaskGroupInfo, which matters to any code that finds boolean properties by accessor name.
         */
        public boolean getCan_update() {
            return can_update;
        }

        public boolean getCan_delete() {
            return can_delete;
        }

        public static class SupplierTagsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
