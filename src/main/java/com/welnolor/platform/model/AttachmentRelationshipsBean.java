/*
 * Links an attachment id to a nested AttachmentBean that carries its name; both are read-only and
 * either may be null.
 */
package com.welnolor.platform.model;

public class AttachmentRelationshipsBean {
    private String attachment_id;
    private AttachmentBean attachment;

    public String getAttachment_id() {
        return attachment_id;
    }

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public static class AttachmentBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
