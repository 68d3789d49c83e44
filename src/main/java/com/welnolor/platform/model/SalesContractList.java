/*
 * Models one page of sales contracts as a list of ListBean rows plus a PagenationBean. Each row
 * carries scalar contract fields as strings or ints, nested client, project, sales-rep and creator
 * objects, two scans typed with GetSalesContractInfo.ModelBean.ContractScanBean, a list of payment
 * remind dates, and a comment count typed from ScheduleInfo. textMsgType is the only field with a
 * setter, so it is the one value a caller can change after the row is filled. Every other field
 * reads as populated, with null for missing objects and strings and 0 for missing ints.
 */
package com.welnolor.platform.model;

import java.util.List;

public class SalesContractList {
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
        private String serial_no;
        private String client_id;
        /**
         * contract_type is an int code whose values this class does not define; when it is absent
         * it reads as 0.
         */
        private int contract_type;
        /**
         * amount and the date fields are kept as raw strings, and nothing here parses or checks
         * their format, so formatting, comparing or adding them is left to the caller and null is
         * possible.
         */
        private String amount;
        private String signed_at;
        private String expire_date;
        private String remind_date;
        private String sla;
        private String description;
        private String created_by;
        private String created_at;
        private String updated_at;
        private int unread;
        /**
         * Unlike its neighbours, textMsgType has a setter, so a row can be tagged after it is
         * filled; it stays null until something sets it.
         */
        private String textMsgType;
        private ClientBean client;
        private ProjectBean project;
        private SalesRepBean salesRep;
        private CreatedByBean createdBy;
        /**
         * The contract and receipt scans reuse the nested scan type from GetSalesContractInfo, so
         * changing that class also changes the shape expected here.
         */
        private GetSalesContractInfo.ModelBean.ContractScanBean contractScan;
        private GetSalesContractInfo.ModelBean.ContractScanBean receiptScan;
        /**
         * Each entry pairs a date string with an amount string; the list is null if never
         * populated, so iterate it only after a null check.
         */
        private List<ContractPaymentRemindDates> contractPaymentRemindDates;
        private ScheduleInfo.CommentCountBean commentCount;

        public String getId() {
            return id;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getClient_id() {
            return client_id;
        }

        public int getContract_type() {
            return contract_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getSigned_at() {
            return signed_at;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getRemind_date() {
            return remind_date;
        }

        public String getSla() {
            return sla;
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

        public ClientBean getClient() {
            return client;
        }

        public ProjectBean getProject() {
            return project;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public GetSalesContractInfo.ModelBean.ContractScanBean getContractScan() {
            return contractScan;
        }

        public GetSalesContractInfo.ModelBean.ContractScanBean getReceiptScan() {
            return receiptScan;
        }

        public List<ContractPaymentRemindDates> getContractPaymentRemindDates() {
            return contractPaymentRemindDates;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        /**
         * The nested bean classes below are separate types from the same-named ones in
         * SalesOrderInfo and TaskGroupInfo; this ClientBean holds only a name and has no id.
         */
        public static class ClientBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ProjectBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SalesRepBean {
            private String name;
            private String sex;
            private AvatarBean avatar;

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }
        }

        public static class ContractPaymentRemindDates {
            private String date;
            private String amount;

            public String getDate() {
                return date;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
