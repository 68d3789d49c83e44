/*
 * Carries one callback record for editing, wrapped in a single model. The model joins
 * question-and-answer pairs, the callback date, client, contact, creator, implementation and sales
 * rep, with the two scores kept as strings. Each pair holds the answer text directly and the
 * question one level deeper, so reading a question takes getQuestion().getQuestion(). No field has
 * a setter.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetCallBackEditInfo {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private List<CallbackQnasBean> callbackQnas;
        private String callback_date;
        /**
         * The client appears twice: client_id as a plain string, and this object, which carries
         * only a name. The id can be read only from client_id.
         */
        private ClientBean client;
        private String client_id;
        private ScheduleInfo.CommentCountBean commentCount;
        private ContactBean contact;
        private CreatedByBean createdBy;
        private String created_at;
        private String description;
        private String id;
        private ImplementBean implement;
        private SalesRepBean salesRep;
        /**
         * Scores are strings, so numeric use needs parsing, and parsing null or non-numeric text
         * throws.
         */
        private String satisfaction_score;
        private String skill_score;

        public List<CallbackQnasBean> getCallbackQnas() {
            return callbackQnas;
        }

        public String getCallback_date() {
            return callback_date;
        }

        public ClientBean getClient() {
            return client;
        }

        public String getClient_id() {
            return client_id;
        }

        public ScheduleInfo.CommentCountBean getCommentCount() {
            return commentCount;
        }

        public ContactBean getContact() {
            return contact;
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

        public ImplementBean getImplement() {
            return implement;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public String getSatisfaction_score() {
            return satisfaction_score;
        }

        public String getSkill_score() {
            return skill_score;
        }

        /**
         * The answer text sits here beside a nested question object. A null question makes
         * getQuestion().getQuestion() throw NullPointerException.
         */
        public static class CallbackQnasBean {
            private String answer;
            private QuestionBean question;

            public String getAnswer() {
                return answer;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            public static class QuestionBean {
                private String question;

                public String getQuestion() {
                    return question;
                }
            }
        }

        public static class ClientBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * The contact holds a single mobile string, unlike the mobile lists in the contact beans
         * elsewhere in this package.
         */
        public static class ContactBean {
            private String department;
            private String email;
            private String job_position;
            private String mobile;
            private String name;

            public String getDepartment() {
                return department;
            }

            public String getEmail() {
                return email;
            }

            public String getJob_position() {
                return job_position;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Nests its own creator and method, so the implementation's creator is a separate object
         * from the callback's own createdBy.
         */
        public static class ImplementBean {
            private String arrived_at;
            private CreatedByBean createdBy;
            private String id;
            private ImplementMethodBean implementMethod;

            public String getArrived_at() {
                return arrived_at;
            }

            public CreatedByBean getCreatedBy() {
                return createdBy;
            }

            public String getId() {
                return id;
            }

            public ImplementMethodBean getImplementMethod() {
                return implementMethod;
            }

            public static class ImplementMethodBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Separate from ClientInfo's SalesRepBean, though both hold only a name, so the two cannot
         * be assigned to each other.
         */
        public static class SalesRepBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
