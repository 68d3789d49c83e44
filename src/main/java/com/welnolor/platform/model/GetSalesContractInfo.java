/*
 * Wraps one sales-contract record and has no options list. Besides text fields for the serial
 * number, amount and several dates, it holds name-only references to client, project and sales
 * rep. Two scans share one bean type, and a list of payment reminder dates takes its element type
 * from SalesContractList. A comment count is reused from ScheduleInfo. Nothing here parses or
 * validates the dates, so their format is whatever was stored.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetSalesContractInfo {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private String id;
        private String serial_no;
        /**
         * A primitive int, so a missing contract type reads as 0.
         */
        private int contract_type;
        /**
         * Amount is text, just as in the purchase contract, and must be parsed before any
         * arithmetic.
         */
        private String amount;
        private String signed_at;
        /**
         * Valid_date, expire_date and remind_date are independent raw strings; no ordering, such
         * as valid before expire, is checked here.
         */
        private String valid_date;
        private String expire_date;
        private String remind_date;
        /**
         * This is ready-made display text kept apart from remind_date; nothing here derives one
         * from the other.
         */
        private String remind_ahead_display;
        private String sla;
        private String description;
        private String created_at;
        private String updated_at;
        private ClientBean client;
        private ProjectBean project;
        private SalesRepBean salesRep;
        private CreatedByBean createdBy;
        private ContractScanBean contractScan;
        /**
         * The receipt scan reuses ContractScanBean, so a contract scan and a receipt scan have the
         * same type and only the field tells them apart.
         */
        private ContractScanBean receiptScan;
        /**
         * Its element type is shared with SalesContractList's list entries. The list itself reads
         * null when unset, so check it before iterating.
         */
        private List<SalesContractList.ListBean.ContractPaymentRemindDates> contractPaymentRemindDates;
        private ScheduleInfo.CommentCountBean commentCount;

        public String getId() {
            return id;
        }

        public String getSerial_no() {
            return serial_no;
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

        public String getValid_date() {
            return valid_date;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getRemind_date() {
            return remind_date;
        }

        public String getRemind_ahead_display() {
            return remind_ahead_display;
        }

        public String getSla() {
            return sla;
        }

        public String getDescription() {
            return description;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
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

        public ContractScanBean getContractScan() {
            return contractScan;
        }

        public ContractScanBean getReceiptScan() {
            return receiptScan;
        }

        public List<SalesContractList.ListBean.ContractPaymentRemindDates> getContractPaymentRemindDates() {
            return contractPaymentRemindDates;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        /**
         * Unlike the purchase contract's client bean, this one has no id, only a name.
         */
        public static class ClientBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ProjectBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class SalesRepBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Describes a scan by file name and extension only; nothing else about the file is held.
         */
        public static class ContractScanBean {
            private String name;
            private String extension;

            public String getName() {
                return name;
            }

            public String getExtension() {
                return extension;
            }
        }
    }
}
