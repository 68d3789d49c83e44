/*
 * Holds one page of messages with their comment threads: a list of ListBean entries plus a
 * PagenationBean. Each entry carries its author as a CreatedByBean and a list of CommentsBean.
 * Each comment has its own author type, CreatedByBeanX, and a ReplyToByBean holding a name. The
 * outer and entry-author fields have only getters, while comments and everything under
 * CommentsBean have setters, so code can replace an entry's comment list or build comments itself.
 * Getters hand back the stored lists themselves, so changes made through them show up in the bean.
 */
package com.welnolor.platform.model;

import java.util.List;

public class LeaveMessageBean {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private String id;
        private String description;
        private String created_at;
        private CreatedByBean createdBy;
        /**
         * Replaceable through setComments. It is null until filled, so iterating it without a
         * check throws a NullPointerException.
         */
        private List<CommentsBean> comments;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getCreated_at() {
            return created_at;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * Stores the given list reference as is, so later changes to that list are seen through
         * getComments.
         */
        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public static class CreatedByBean {
            private String id;
            private String name;
            private String sex;
            /**
             * Each UserMetasBean holds only an avatar string, so reading an avatar means picking
             * an element from this list, which may be null or empty.
             */
            private List<UserMetasBean> userMetas;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public List<UserMetasBean> getUserMetas() {
                return userMetas;
            }

            public static class UserMetasBean {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }

        public static class CommentsBean {
            private String id;
            private String parent;
            private String description;
            private String created_by;
            private String created_at;
            /**
             * Uses CreatedByBeanX rather than the entry-level CreatedByBean, so a comment's author
             * can be set field by field while an entry's author cannot.
             */
            private CreatedByBeanX createdBy;
            /**
             * Holds only a name, and stays null unless set through setReplyTo or written
             * reflectively.
             */
            private ReplyToByBean replyTo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParent() {
                return parent;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCreated_by() {
                return created_by;
            }

            public void setCreated_by(String created_by) {
                this.created_by = created_by;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public CreatedByBeanX getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(CreatedByBeanX createdBy) {
                this.createdBy = createdBy;
            }

            public ReplyToByBean getReplyTo() {
                return replyTo;
            }

            public void setReplyTo(ReplyToByBean replyTo) {
                this.replyTo = replyTo;
            }

            /**
             * Unlike CreatedByBean, its fields have setters, and its userMetas list uses
             * UserMetasBeanX, whose avatar can be written.
             */
            public static class CreatedByBeanX {
                private String id;
                private String name;
                private String sex;
                private List<UserMetasBeanX> userMetas;

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSex() {
                    return sex;
                }

                public List<UserMetasBeanX> getUserMetas() {
                    return userMetas;
                }

                public void setUserMetas(List<UserMetasBeanX> userMetas) {
                    this.userMetas = userMetas;
                }

                public static class UserMetasBeanX {
                    private String avatar;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }
                }
            }

            /**
             * Carries a single name string, settable through setName.
             */
            public static class ReplyToByBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
