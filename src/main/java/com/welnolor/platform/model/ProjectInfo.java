/*
 * Describes a single project record: scalar fields for title, status codes, money figures, dates
 * and flags, plus nested key/name holders for related entities and lists of tags, invoices,
 * payment collections and architects. textMsgType, projectProgress and salesForecast are the only
 * top-level fields with setters, so code that adjusts a loaded record is limited to those three.
 * The nested types are static classes, so outside code names them as ProjectInfo.ClientBean and
 * the like. ProjectList holds a page of these objects.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ProjectInfo {
    private String id;
    private String project_title;
    private String client_id;
    /**
     * A primitive int code kept beside the projectStatus holder; when never filled it reads 0, not
     * null, so a 0 cannot be told apart from an absent value. The same holds for project_progress.
     */
    private int project_status;
    private int project_progress;
    private String contract_type;
    private String contract_type_display;
    /**
     * budget and collected are primitive doubles that default to 0.0, while profit_pct,
     * unissued_invoice and remain are strings. Arithmetic across them means parsing the strings
     * first, and Double.parseDouble throws on null or non-numeric text.
     */
    private double budget;
    private double collected;
    private String profit_pct;
    private String unissued_invoice;
    private String bargain_date;
    private String remain;
    private String comment;
    private String description;
    /**
     * Defaults to false when never filled, so an absent flag reads the same as an explicit false.
     */
    private boolean is_exceeded;
    private String created_by;
    private String created_at;
    private String updated_at;
    /**
     * A primitive count that reads 0 both when nothing is unread and when the value was never
     * filled.
     */
    private int unread;
    /**
     * The one plain string with a setter, so it can be overwritten on an existing record.
     */
    private String textMsgType;
    private ClientBean client;
    private SalesRepBean salesRep;
    private CreatedByBean createdBy;
    private ProjectStatusBean projectStatus;
    private ProjectProgressBean projectProgress;
    /**
     * Reuses the ProjectStatusBean type rather than a forecast-specific one, so a holder taken
     * from getProjectStatus() can be passed straight to setSalesForecast().
     */
    private ProjectStatusBean salesForecast;
    private OpportunityFromBean opportunityFrom;
    private PurchaseTypeBean purchaseType;
    /**
     * These lists stay null unless filled, so callers should check for null before looping over
     * them.
     */
    private List<ProjectTagsBean> projectTags;
    private List<InvoicesBean> invoices;
    private List<PaymentCollectionsBean> paymentCollections;
    private List<ProjectArchitectsBean> projectArchitects;
    /**
     * CommentCountBean is nested in ScheduleInfo; PunchInfo, PurchaseContractList.ListBean and
     * ReinmbursementInfo use the same type.
     */
    private ScheduleInfo.CommentCountBean commentCount;
    /**
     * Both permission flags default to false, so a record whose flags were never filled reads as
     * neither updatable nor deletable.
     */
    private boolean can_update;
    private boolean can_delete;

    public String getId() {
        return id;
    }

    public String getProject_title() {
        return project_title;
    }

    public String getClient_id() {
        return client_id;
    }

    public int getProject_status() {
        return project_status;
    }

    public int getProject_progress() {
        return project_progress;
    }

    public String getContract_type() {
        return contract_type;
    }

    public String getContract_type_display() {
        return contract_type_display;
    }

    public double getBudget() {
        return budget;
    }

    public double getCollected() {
        return collected;
    }

    public String getProfit_pct() {
        return profit_pct;
    }

    public String getUnissued_invoice() {
        return unissued_invoice;
    }

    public String getBargain_date() {
        return bargain_date;
    }

    public String getRemain() {
        return remain;
    }

    public String getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public boolean isIs_exceeded() {
        return is_exceeded;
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

    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public ProjectStatusBean getProjectStatus() {
        return projectStatus;
    }

    public ProjectProgressBean getProjectProgress() {
        return projectProgress;
    }

    public void setProjectProgress(ProjectProgressBean projectProgress) {
        this.projectProgress = projectProgress;
    }

    public ProjectStatusBean getSalesForecast() {
        return salesForecast;
    }

    public void setSalesForecast(ProjectStatusBean salesForecast) {
        this.salesForecast = salesForecast;
    }

    public OpportunityFromBean getOpportunityFrom() {
        return opportunityFrom;
    }

    public PurchaseTypeBean getPurchaseType() {
        return purchaseType;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the returned
     * reference changes this record; the other list getters behave the same way.
     */
    public List<ProjectTagsBean> getProjectTags() {
        return projectTags;
    }

    public List<InvoicesBean> getInvoices() {
        return invoices;
    }

    public List<PaymentCollectionsBean> getPaymentCollections() {
        return paymentCollections;
    }

    public List<ProjectArchitectsBean> getProjectArchitects() {
        return projectArchitects;
    }

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    /**
     * A read-only key/name holder. Its key is a String, unlike InvoicesBean and
     * PaymentCollectionsBean, whose key is an int.
     */
    public static class ClientBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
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
     * ProjectStatusBean and ProjectProgressBean have the same key/name shape, and both have
     * setters. They are still distinct classes, so setProjectProgress accepts only a
     * ProjectProgressBean.
     */
    public static class ProjectStatusBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ProjectProgressBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class OpportunityFromBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    public static class PurchaseTypeBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    public static class ProjectTagsBean {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The key is a primitive int that reads 0 when never filled, while most neighbouring holders
     * use String keys.
     */
    public static class InvoicesBean {
        private int key;
        private String name;

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    public static class PaymentCollectionsBean {
        private int key;
        private String name;

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Apart from the two status holders, the only nested class here with a setter for every field,
     * so architect entries can be built or edited in place.
     */
    public static class ProjectArchitectsBean {
        private String engineer_id;
        private String name;
        /**
         * A boxed Double, so it can be null; assigning getContribution() to a double unboxes it
         * and throws NullPointerException when the value is null.
         */
        private Double contribution;

        public String getEngineer_id() {
            return engineer_id;
        }

        public void setEngineer_id(String engineer_id) {
            this.engineer_id = engineer_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getContribution() {
            return contribution;
        }

        public void setContribution(Double contribution) {
            this.contribution = contribution;
        }
    }
}
