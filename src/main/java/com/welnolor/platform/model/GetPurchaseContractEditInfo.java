/*
 * Wraps a single purchase-contract record and has no options list. The record mixes text fields
 * with nested beans: amount and every date are Strings and need parsing before any arithmetic or
 * comparison. Client and project are id-and-name references, while handler, sales rep and supplier
 * carry a name only. The comment count reuses ScheduleInfo's nested bean and createdBy uses the
 * package's CreatedByBean; the other nested types are declared here.
 */
package com.welnolor.platform.model;

public class GetPurchaseContractEditInfo {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        /**
         * Amount is held as text. To compute with it, parse it first, for example new
         * BigDecimal("1200.50"); non-numeric or empty text throws NumberFormatException.
         */
        private String amount;
        private ClientBean client;
        private ScheduleInfo.CommentCountBean commentCount;
        private ContractScanBean contractScan;
        /**
         * A primitive int, so an absent value reads as 0; this class gives no meaning to the
         * individual numbers.
         */
        private int contract_type;
        private CreatedByBean createdBy;
        /**
         * Created_at, signed_at and updated_at are raw strings, and no format or ordering between
         * them is checked here.
         */
        private String created_at;
        private String description;
        private HandlerPersonBean handlerPerson;
        private String id;
        private ProjectBean project;
        private SalesRepBean salesRep;
        private String serial_no;
        private String signed_at;
        private SupplierBean supplier;
        private String updated_at;

        public String getAmount() {
            return amount;
        }

        public ClientBean getClient() {
            return client;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        public ContractScanBean getContractScan() {
            return contractScan;
        }

        public int getContract_type() {
            return contract_type;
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

        public HandlerPersonBean getHandlerPerson() {
            return handlerPerson;
        }

        public String getId() {
            return id;
        }

        public ProjectBean getProject() {
            return project;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getSigned_at() {
            return signed_at;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * This client bean has both an id and a name, whereas the client bean in
         * GetSalesContractInfo holds only a name.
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

        /**
         * Describes the scanned file only by its name and extension text.
         */
        public static class ContractScanBean {
            private String extension;
            private String name;

            public String getExtension() {
                return extension;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The handler, sales rep and supplier beans here hold a name only, so there is no id to
         * look the person or company up by.
         */
        public static class HandlerPersonBean {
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

            public String getName() {
                return name;
            }
        }

        /**
         * This is a name-only supplier, a different type from GetImplementProduct's id-and-name
         * SupplierBean despite the shared simple name.
         */
        public static class SupplierBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
