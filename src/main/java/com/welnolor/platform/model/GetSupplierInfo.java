/*
 * Holds one supplier record plus an OptionsBean list. The record keeps company facts as text,
 * including capital with its currency in a separate field, dates, contact lines and an account
 * number. It also has id-and-name beans for company nature and tags, a two-field working address,
 * the package's CreatedByBean and ScheduleInfo's comment count. No setter exists anywhere in the
 * class, and both boolean flags default to false.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetSupplierInfo {
    private ModelBean model;
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class ModelBean {
        private String id;
        private String name;
        private String corp_rep;
        /**
         * Capital is text without its unit, and the unit sits in capital_currency, so any display
         * or sum must read both fields together.
         */
        private String capital;
        private String capital_currency;
        private String established_at;
        private String main_products;
        /**
         * Payment_cycle is free text, not a number of days, and nothing here converts it.
         */
        private String payment_cycle;
        /**
         * As a String, the account number keeps any leading zeros that a numeric type would drop.
         */
        private String account_number;
        private String telephone;
        private String fax;
        private String website;
        private String description;
        private String updated_at;
        private CompanyNatureBean companyNature;
        /**
         * SupplierTags is a single bean rather than a list, so only one tag id and name can be
         * held here.
         */
        private SupplierTagsBean supplierTags;
        private WorkingAddressBean workingAddress;
        private CreatedByBean createdBy;
        private ScheduleInfo.CommentCountBean commentCount;
        /**
         * These are primitive flags that read false whenever no value was placed in them.
         */
        private boolean can_update;
        private boolean can_delete;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCorp_rep() {
            return corp_rep;
        }

        public String getCapital() {
            return capital;
        }

        public String getCapital_currency() {
            return capital_currency;
        }

        public String getEstablished_at() {
            return established_at;
        }

        public String getMain_products() {
            return main_products;
        }

        public String getPayment_cycle() {
            return payment_cycle;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getFax() {
            return fax;
        }

        public String getWebsite() {
            return website;
        }

        public String getDescription() {
            return description;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public CompanyNatureBean getCompanyNature() {
            return companyNature;
        }

        public SupplierTagsBean getSupplierTags() {
            return supplierTags;
        }

        public WorkingAddressBean getWorkingAddress() {
            return workingAddress;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        public boolean getCan_update() {
            return can_update;
        }

        public boolean getCan_delete() {
            return can_delete;
        }

        public static class CompanyNatureBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SupplierTagsBean {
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
         * The address is reduced to one line plus a zip, both strings, so a zip such as 01234
         * keeps its leading zero.
         */
        public static class WorkingAddressBean {
            private String address1;
            private String zip;

            public String getAddress1() {
                return address1;
            }

            public String getZip() {
                return zip;
            }
        }
    }
}
