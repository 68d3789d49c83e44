/*
 * Describes one record through nested beans and text fields. Client, address, contact and location
 * beans say who and where. Arrival and leave time strings, with hours spent in raw and display
 * forms, say when. Type, method, a list of project types and a service reference say what.
 * Attachments, ScheduleInfo's comment count and four permission flags complete the record. Only
 * id, has_following_work and textMsgType have setters, so every other field keeps whatever value
 * the object was filled with.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ImplementInfo {
    private String id;
    /**
     * Client_id and created_by are plain id strings kept beside the client and createdBy beans,
     * and nothing here keeps each pair in step.
     */
    private String client_id;
    private String created_by;
    /**
     * Arrived_at and left_at are raw time strings. Hours_spent is not computed from them here, so
     * changing one does not update the other.
     */
    private String arrived_at;
    private String left_at;
    private String hours_spent;
    /**
     * This is separate display text for the hours spent, held alongside the raw value with no
     * conversion between them.
     */
    private String hours_spent_display;
    /**
     * Distance is text, so it must be parsed before any arithmetic; empty or non-numeric text
     * makes a number parser throw.
     */
    private String distance;
    private String description;
    /**
     * The flag and following_work_content are independent fields, and the setter below changes the
     * flag without clearing the content.
     */
    private boolean has_following_work;
    private String following_work_content;
    private boolean is_draft;
    private String created_at;
    /**
     * A primitive int count that reads 0 when unset.
     */
    private int unread;
    private String textMsgType;
    private ClientBean client;
    private ClientAddressBean clientAddress;
    private ContactBean contact;
    private ServiceBean service;
    private ImplementTypeBean implementType;
    private ImplementMethodBean implementMethod;
    /**
     * Each entry is an id-and-name pair. The list itself reads null when unset, so check it before
     * iterating.
     */
    private List<ProjectTypes2Bean> projectTypes2;
    private LocationBean location;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private CreatedByBean createdBy;
    private SalesRepBean salesRep;
    private ScheduleInfo.CommentCountBean commentCount;
    /**
     * All four permission flags are primitive booleans that read false unless a true value was
     * placed in them.
     */
    private boolean can_update;
    private boolean can_delete;
    private boolean can_complete;
    private boolean can_create_items;

    public String getId() {
        return id;
    }

    /**
     * Replaces only the id; client_id, created_by and the nested beans keep their old values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getArrived_at() {
        return arrived_at;
    }

    public String getLeft_at() {
        return left_at;
    }

    public String getHours_spent() {
        return hours_spent;
    }

    public String getHours_spent_display() {
        return hours_spent_display;
    }

    public String getDistance() {
        return distance;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHas_following_work() {
        return has_following_work;
    }

    public void setHas_following_work(boolean has_following_work) {
        this.has_following_work = has_following_work;
    }

    public String getFollowing_work_content() {
        return following_work_content;
    }

    public boolean getIs_draft() {
        return is_draft;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getUnread() {
        return unread;
    }

    public void setTextMsgType(String textMsgType) {
        this.textMsgType = textMsgType;
    }

    public ClientBean getClient() {
        return client;
    }

    public ClientAddressBean getClientAddress() {
        return clientAddress;
    }

    public ContactBean getContact() {
        return contact;
    }

    public ServiceBean getService() {
        return service;
    }

    public ImplementTypeBean getImplementType() {
        return implementType;
    }

    public ImplementMethodBean getImplementMethod() {
        return implementMethod;
    }

    public List<ProjectTypes2Bean> getProjectTypes2() {
        return projectTypes2;
    }

    public LocationBean getLocation() {
        return location;
    }

    /**
     * Returns the held list itself, so changes to it affect this record directly.
     */
    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public SalesRepBean getSalesRep() {
        return salesRep;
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

    public boolean getCan_complete() {
        return can_complete;
    }

    public boolean getCan_create_items() {
        return can_create_items;
    }

    /**
     * The client, address, contact, type, method and project-type beans share an id-and-name shape
     * but are distinct types. They also differ from same-named beans in other models, such as
     * GetSalesContractInfo's name-only ClientBean.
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

    public static class ClientAddressBean {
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
     * Besides its id, the service reference carries a serial number and a title, all kept as
     * strings.
     */
    public static class ServiceBean {
        private String id;
        private String serial_no;
        private String title;

        public String getId() {
            return id;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ImplementTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ImplementMethodBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ProjectTypes2Bean {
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
     * A single location with an address, coordinates and a time string, all independent of
     * arrived_at and left_at.
     */
    public static class LocationBean {
        private String id;
        private String address;
        /**
         * Lat and lng are boxed Doubles, so either can be null, and assigning a null one to a
         * primitive double throws NullPointerException.
         */
        private Double lat;
        private Double lng;
        /**
         * The time is kept as a raw string with no parsing or format check here.
         */
        private String time;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Holds only the sales rep's name, with no id.
     */
    public static class SalesRepBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
