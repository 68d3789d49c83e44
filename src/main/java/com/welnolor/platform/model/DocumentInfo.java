/*
 * Describes one document: its creator, attachment, type tag, comment count, department and
 * document type, plus id, creation date, description, title, a template flag and an unread count.
 * DocumentList holds these directly as its elements. No setters or constructors exist, so a plain
 * new instance holds null objects, false and 0.
 */
package com.welnolor.platform.model;

public class DocumentInfo {
    private CreatedByBean createdBy;
    private AttachmentBean attachment;
    /**
     * Holds a single object, not a list. The name sits one level down, in its taxonomy.
     */
    private DocumentTypeTagRelationshipsBean documentTypeTagRelationships;
    private ScheduleInfo.CommentCountBean commentCount;
    private DepartmentBean department;
    private DocumentTypeBean documentType;
    private String id;
    private String created_at;
    private String description;
    private String title;
    /**
     * Read through isIs_template; false when unset.
     */
    private boolean is_template;
    /**
     * 0 when unset, so a missing count and a count of zero look alike.
     */
    private int unread;

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public DocumentTypeTagRelationshipsBean getDocumentTypeTagRelationships() {
        return documentTypeTagRelationships;
    }

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public DocumentTypeBean getDocumentType() {
        return documentType;
    }

    public String getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_template() {
        return is_template;
    }

    public int getUnread() {
        return unread;
    }

    public static class DepartmentBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Declared apart from the ClientDocumentList holder with the same three fields, so values of
     * one type cannot be assigned to the other.
     */
    public static class AttachmentBean {
        private String extension;
        private String name;
        private String orig_name;

        public String getExtension() {
            return extension;
        }

        public String getName() {
            return name;
        }

        public String getOrig_name() {
            return orig_name;
        }
    }

    public static class DocumentTypeTagRelationshipsBean {
        private TaxonomyBean taxonomy;

        public TaxonomyBean getTaxonomy() {
            return taxonomy;
        }

        public static class TaxonomyBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class DocumentTypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
