/*
 * Holds a single sales order: identifiers and date strings, nested client, project and sales-rep
 * objects, a creator, a list of product name and count pairs, and a comment count typed from
 * ScheduleInfo. textMsgType has a setter; every other field has only a getter, so values are
 * whatever was populated, with null for missing objects and 0 for unread.
 */
package com.welnolor.platform.model;

import java.util.List;

public class SalesOrderInfo {
    private String id;
    private String client_id;
    private String sales_date;
    private String expire_date;
    private String description;
    /**
     * incompleteSalesOrderItems is a String rather than a number or list, so any count or test on
     * it needs parsing by the caller.
     */
    private String incompleteSalesOrderItems;
    private String created_by;
    private String created_at;
    private String updated_at;
    private int unread;
    private String textMsgType;
    private ClientBean client;
    private ProjectBean project;
    private SalesRepBean salesRep;
    private CreatedByBean createdBy;
    private List<ProductArrBean> productArr;
    private ScheduleInfo.CommentCountBean commentCount;

    public String getId() {
        return id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getSales_date() {
        return sales_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getDescription() {
        return description;
    }

    public String getIncompleteSalesOrderItems() {
        return incompleteSalesOrderItems;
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

    public List<ProductArrBean> getProductArr() {
        return productArr;
    }

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    /**
     * This ClientBean, unlike the one in SalesContractList, also carries an id.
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
     * This ProjectBean exposes project_title where SalesContractList's ProjectBean uses name, so
     * code shared between the two must call different getters.
     */
    public static class ProjectBean {
        private String id;
        private String project_title;

        public String getId() {
            return id;
        }

        public String getProject_title() {
            return project_title;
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

    /**
     * count is a String for each product, so summing counts means parsing each one and handling
     * null.
     */
    public static class ProductArrBean {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
