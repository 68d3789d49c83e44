/*
 * Holds one page of purchase contract entries with a PagenationBean. Each ListBean stores a serial
 * number, an int contract type, the amount and dates as strings, and an unread count. It also has
 * nested holders for client, project, supplier, sales rep, handler, contract scan, creator and
 * comment count. textMsgType is the only field with a setter. Some nested holder names repeat ones
 * in ProjectInfo and ReinmbursementInfo, but they are different classes with their own fields.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PurchaseContractList {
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
        /**
         * A primitive int here, whereas ProjectInfo keeps contract_type as a String; it reads 0
         * when never filled.
         */
        private int contract_type;
        /**
         * The amount is a string, so sums or comparisons need parsing first, and null or
         * non-numeric text makes Double.parseDouble throw.
         */
        private String amount;
        private String signed_at;
        private String description;
        private String created_by;
        private String created_at;
        private String updated_at;
        private int unread;
        private String textMsgType;
        private ClientBean client;
        private ProjectBean project;
        private SupplierBean supplier;
        private SalesRepBean salesRep;
        private HandlerPersonBean handlerPerson;
        private ContractScanBean contractScan;
        private CreatedByBean createdBy;
        /**
         * The same ScheduleInfo.CommentCountBean type as on ProjectInfo, PunchInfo and
         * ReinmbursementInfo.
         */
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

        public SupplierBean getSupplier() {
            return supplier;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public HandlerPersonBean getHandlerPerson() {
            return handlerPerson;
        }

        public ContractScanBean getContractScan() {
            return contractScan;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        /**
         * This ClientBean has an id where ProjectInfo.ClientBean has a key, so code moving data
         * between the two must copy values field by field rather than share objects.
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

        public static class SupplierBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * SalesRepBean and HandlerPersonBean carry only a name and no id, so two people with the
         * same name cannot be told apart from these objects alone.
         */
        public static class SalesRepBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class HandlerPersonBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Stores name and extension as two separate strings; nothing here joins them.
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
