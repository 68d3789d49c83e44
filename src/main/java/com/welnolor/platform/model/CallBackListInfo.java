/*
 * Holds a page of callback records with paging info. Each ListBean gathers a callback date,
 * scores, an unread count and timestamps, with nested client, contact, creator, sales rep and
 * implementation details; the implementation adds an arrival time, its own creator and a method
 * name. Only textMsgType has a setter, so it is the one field a reader can change after the record
 * is built.
 */
package com.welnolor.platform.model;

import java.util.List;

public class CallBackListInfo {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private String callback_date;
        private ClientBean client;
        /**
         * Reuses ScheduleInfo's nested type rather than one of its own, so a change to that class
         * reaches this record and CaseInfo alike.
         */
        private ScheduleInfo.CommentCountBean commentCount;
        private ContactBean contact;
        private CreatedByBean createdBy;
        private String created_at;
        private String created_by;
        private String id;
        private ImplementBean implement;
        private SalesRepBean salesRep;
        /**
         * Both scores are kept as text; averaging or comparing them needs parsing, and an empty or
         * null string must be handled first.
         */
        private String satisfaction_score;
        private String skill_score;
        /**
         * The one writable field; setTextMsgType overwrites it with no check, so null or any text
         * is accepted.
         */
        private String textMsgType;
        /**
         * Primitive int, so an absent count reads as 0.
         */
        private int unread;
        private String updated_at;

        public String getCallback_date() {
            return callback_date;
        }

        public ClientBean getClient() {
            return client;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        public ContactBean getContact() {
            return contact;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getId() {
            return id;
        }

        public ImplementBean getImplement() {
            return implement;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public String getSatisfaction_score() {
            return satisfaction_score;
        }

        public String getSkill_score() {
            return skill_score;
        }

        public String getTextMsgType() {
            return textMsgType;
        }

        public void setTextMsgType(String textMsgType) {
            this.textMsgType = textMsgType;
        }

        public int getUnread() {
            return unread;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Distinct from CaseInfo.ClientBean despite the same id-and-name shape, so values can't be
         * passed between the two types.
         */
        public static class ClientBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ContactBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ImplementBean {
            private String arrived_at;
            /**
             * The implementation's own creator, separate from the record-level createdBy above.
             */
            private CreatedByBean createdBy;
            private ImplementMethodBean implementMethod;

            public String getArrived_at() {
                return arrived_at;
            }

            public CreatedByBean getCreatedBy() {
                return createdBy;
            }

            public ImplementMethodBean getImplementMethod() {
                return implementMethod;
            }

            public static class ImplementMethodBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class SalesRepBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
