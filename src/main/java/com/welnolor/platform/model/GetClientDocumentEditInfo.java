/*
 * Wraps one client document for editing in a single read-only model with attachment, comment
 * count, creator, dates, description, id and title.
 */
package com.welnolor.platform.model;

public class GetClientDocumentEditInfo {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private AttachmentBean attachment;
        private ScheduleInfo.CommentCountBean commentCount;
        private CreatedByBean createdBy;
        private String created_at;
        private String description;
        private String id;
        private String title;
        /**
         * Unlike the ClientDocumentList entries, the model has no unread count.
         */
        private String updated_at;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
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

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Holds only the extension and the original name. It lacks the name field kept by the
         * attachment types in ClientDocumentList and DocumentInfo.
         */
        public static class AttachmentBean {
            private String extension;
            private String orig_name;

            public String getExtension() {
                return extension;
            }

            public String getOrig_name() {
                return orig_name;
            }
        }
    }
}
