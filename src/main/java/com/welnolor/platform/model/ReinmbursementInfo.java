/*
 * Describes one reimbursement record: amount, status, dates and texts as strings, and nested
 * id/name holders for type, cost type, client and project. It also holds the creator, the settling
 * person, lists of verifier and carbon-copy relations and attachments, a comment count and two
 * permission flags. No field has a setter, so a loaded record is read-only from Java code. Several
 * nested classes repeat the same shape but are separate types, so values move between them only by
 * copying fields.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ReinmbursementInfo {
    private String id;
    /**
     * The amount is a string, so parse it before arithmetic; null or non-numeric text makes
     * Double.parseDouble throw.
     */
    private String amount;
    /**
     * The record status is a string, while each verifier relation's status is a primitive int.
     */
    private String status;
    private String occurrence_at;
    private String description;
    private String refuse_description;
    private String settle_accounts_at;
    private String created_at;
    private TypeBean type;
    private CostTypeBean costType;
    private ClientBean client;
    private ProjectBean project;
    private CreatedByBean createdBy;
    private SettleAccountsByBean settleAccountsBy;
    private List<ReimbursementVerifyRelsBean> reimbursementVerifyRels;
    private List<ReimbursementCarbonCopyRelsBean> reimbursementCarbonCopyRels;
    /**
     * Inside this class the name AttachmentRelationshipsBean resolves to the nested class declared
     * at the bottom, which shadows any same-named top-level type. This list's elements therefore
     * expose attachment_id and a nested attachment name.
     */
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private ScheduleInfo.CommentCountBean commentCount;
    /**
     * Both permission flags default to false when never filled.
     */
    private boolean can_update;
    private boolean can_delete;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getOccurrence_at() {
        return occurrence_at;
    }

    public String getDescription() {
        return description;
    }

    public String getRefuse_description() {
        return refuse_description;
    }

    public String getSettle_accounts_at() {
        return settle_accounts_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public TypeBean getType() {
        return type;
    }

    public CostTypeBean getCostType() {
        return costType;
    }

    public ClientBean getClient() {
        return client;
    }

    public ProjectBean getProject() {
        return project;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public SettleAccountsByBean getSettleAccountsBy() {
        return settleAccountsBy;
    }

    public List<ReimbursementVerifyRelsBean> getReimbursementVerifyRels() {
        return reimbursementVerifyRels;
    }

    public List<ReimbursementCarbonCopyRelsBean> getReimbursementCarbonCopyRels() {
        return reimbursementCarbonCopyRels;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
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
     * TypeBean, CostTypeBean, ClientBean and ProjectBean each hold an id and a name with getters
     * only; they differ only by type.
     */
    public static class TypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CostTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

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

    public static class SettleAccountsByBean {
        private String id;
        private String name;
        private String sex;
        /**
         * The avatar is an AvatarBean here, unlike RatingResultBean, where avatar is a plain
         * string.
         */
        private AvatarBean avatar;

        public String getId() {
            return id;
        }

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

    public static class ReimbursementVerifyRelsBean {
        /**
         * A primitive int status for each verifier; it reads 0 when never filled, so a 0 cannot be
         * told apart from an absent value.
         */
        private int status;
        private UserBean user;

        public int getStatus() {
            return status;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * This UserBean and the one in ReimbursementCarbonCopyRelsBean have identical fields but
         * are distinct types. Outside code names them ReimbursementVerifyRelsBean.UserBean and
         * ReimbursementCarbonCopyRelsBean.UserBean.
         */
        public static class UserBean {
            private String id;
            private String name;
            private String sex;
            private AvatarBean avatar;

            public String getId() {
                return id;
            }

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
    }

    /**
     * Each carbon-copy relation holds only a user, with no status, unlike the verifier relation
     * above.
     */
    public static class ReimbursementCarbonCopyRelsBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String id;
            private String name;
            private String sex;
            private AvatarBean avatar;

            public String getId() {
                return id;
            }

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
    }

    /**
     * attachment_id and attachment are separate fields, so nothing here makes the id match the
     * nested attachment. Reading the name goes through getAttachment(), which returns null if
     * never filled.
     */
    public static class AttachmentRelationshipsBean {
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
}
