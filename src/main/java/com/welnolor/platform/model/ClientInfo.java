/*
 * Describes one client record in full: company details, classification, location, contact-loss
 * tracking, an unread count and per-user permission flags, with small nested holders for labelled
 * references. Most fields have only getters. textMsgType alone has a setter, so it is the one
 * value outside code can change once the object is filled. Several values come twice, as a plain
 * string field beside a nested object carrying a name, for example client_type beside clientType,
 * and nothing here keeps the two in agreement. ClientList holds this type directly as its
 * elements.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ClientInfo {
    private String id;
    private String name;
    private String en_name;
    private String logo;
    private String branch;
    private String corp_rep;
    private String capital;
    private String capital_currency;
    private String established_at;
    private String headcount;
    private String scale;
    private String main_business;
    private String purchase_freq;
    private String purchase_scale_per_yr;
    private String invoice_info;
    private String telephone;
    private String fax;
    private String website;
    private String description;
    private String client_type;
    private String client_class;
    private String client_industry;
    private String company_nature;
    private String sales_rep;
    /**
     * Primitive boolean: false when unset, so an absent value cannot be told apart from a real
     * false.
     */
    private boolean cooperated;
    /**
     * Coordinates are kept as strings. Any numeric use needs parsing, and parsing null or
     * non-numeric text throws.
     */
    private String lat;
    private String lng;
    private String region_id;
    /**
     * Boxed Float, so it can be null. Unboxing a null value, as in float d = getDistance(), throws
     * NullPointerException.
     */
    private Float distance;
    /**
     * Boxed like distance, as is notice_days: null is possible, so compare with an int only after
     * a null check.
     */
    private Integer lost_contact_days;
    private String lost_contact_days_display;
    private Integer notice_days;
    private String created_at;
    private String updated_at;
    /**
     * Primitive int, 0 when unset.
     */
    private int unread;
    private String textMsgType;
    private ClientTypeBean clientType;
    private ClientClassBean clientClass;
    private ClientIndustryBean clientIndustry;
    private CompanyNatureBean companyNature;
    private ClientFromBean clientFrom;
    private SalesRepBean salesRep;
    private CreatedByBean createdBy;
    private WorkingAddressBean workingAddress;
    /**
     * The getter hands back the stored list itself, not a copy, so changes made through it alter
     * this object. The list may be null when unset.
     */
    private List<AddressesBean> addresses;
    private ScheduleInfo.CommentCountBean commentCount;
    /**
     * The three permission flags are primitive booleans and read false when not set.
     */
    private boolean can_update;
    private boolean can_give_up;
    private boolean can_pick_up;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBranch() {
        return branch;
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

    public String getHeadcount() {
        return headcount;
    }

    public String getScale() {
        return scale;
    }

    public String getMain_business() {
        return main_business;
    }

    public String getPurchase_freq() {
        return purchase_freq;
    }

    public String getPurchase_scale_per_yr() {
        return purchase_scale_per_yr;
    }

    public String getInvoice_info() {
        return invoice_info;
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

    public String getClient_type() {
        return client_type;
    }

    public String getClient_class() {
        return client_class;
    }

    public String getClient_industry() {
        return client_industry;
    }

    public String getCompany_nature() {
        return company_nature;
    }

    public String getSales_rep() {
        return sales_rep;
    }

    public boolean isCooperated() {
        return cooperated;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getRegion_id() {
        return region_id;
    }

    public Float getDistance() {
        return distance;
    }

    public Integer getLost_contact_days() {
        return lost_contact_days;
    }

    public String getLost_contact_days_display() {
        return lost_contact_days_display;
    }

    public Integer getNotice_days() {
        return notice_days;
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

    /**
     * Overwrites without checks; null is accepted.
     */
    public void setTextMsgType(String textMsgType) {
        this.textMsgType = textMsgType;
    }

    public ClientTypeBean getClientType() {
        return clientType;
    }

    public ClientClassBean getClientClass() {
        return clientClass;
    }

    public ClientIndustryBean getClientIndustry() {
        return clientIndustry;
    }

    public CompanyNatureBean getCompanyNature() {
        return companyNature;
    }

    public ClientFromBean getClientFrom() {
        return clientFrom;
    }

    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public WorkingAddressBean getWorkingAddress() {
        return workingAddress;
    }

    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_give_up() {
        return can_give_up;
    }

    public boolean isCan_pick_up() {
        return can_pick_up;
    }

    /**
     * This holder and the three after it carry only a name. None of them exposes an id.
     */
    public static class ClientTypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ClientClassBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ClientIndustryBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class CompanyNatureBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The only nested holder here that carries an id as well as a name.
     */
    public static class ClientFromBean {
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
     * A second set of location strings, with its own region_id, lat and lng. It is independent of
     * the top-level fields of the same names, and nothing here keeps the two sets in step.
     */
    public static class WorkingAddressBean {
        private String address2;
        private String zip;
        private String region_id;
        private String lat;
        private String lng;

        public String getAddress2() {
            return address2;
        }

        public String getZip() {
            return zip;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
