/*
 * Describes one case: its identifiers, type, status, timing, alarm, points and spent time, plus
 * nested client, project, contact, creator, sales rep, last engineer, services, assignments and
 * callback details. A set of can_ flags travels with it, one per action such as accept, close or
 * suspend. Nested records are read-only, and many scalar values are text, so numbers and dates
 * need parsing by whoever reads them. CaseList holds a list of these.
 */
package com.welnolor.platform.model;

import java.util.List;

public class CaseInfo {
    private String id;
    private String case_no;
    private String case_type;
    private String case_status;
    private String description;
    private String start_at;
    private String closed_at;
    /**
     * The alarm offset and its display text are held as two independent strings, and nothing here
     * keeps them in step.
     */
    private String alarm_before;
    private String alarm_before_display;
    /**
     * Spent time also comes as a raw value and a display value; the raw one is the form to parse
     * for arithmetic.
     */
    private String spent_time;
    private String spent_time_display;
    /**
     * Text, not a number, even though assignments and services carry points of their own; summing
     * any of them needs parsing.
     */
    private String points;
    private String created_at;
    /**
     * A text flag rather than a boolean, so checks must compare its string value.
     */
    private String haveDraft;
    /**
     * Also text, so any count it holds must be parsed before numeric use.
     */
    private String uncompleteTickets;
    /**
     * Primitive int, so it reads as 0 when absent.
     */
    private int unread;
    private ClientBean client;
    private ProjectBean project;
    private ContactBean contact;
    private CreatedByBean createdBy;
    private SalesRepBean salesRep;
    private LastEngineerBean lastEngineer;
    /**
     * Shares ScheduleInfo's nested type with CallBackListInfo records.
     */
    private ScheduleInfo.CommentCountBean commentCount;
    /**
     * May be null or empty when no services are attached, so iterate only after a null check.
     */
    private List<CaseServicesBean> caseServices;
    private List<AssignmentsBean> assignments;
    private CallbackBean callback;
    /**
     * These primitive flags all default to false when absent, so an unset permission reads as
     * denied rather than unknown.
     */
    private boolean can_update;
    private boolean can_delete;
    private boolean can_accept;
    private boolean can_assigned;
    private boolean can_change_type;
    private boolean can_close;
    private boolean can_create_ticket;
    private boolean can_finish;
    private boolean can_give_up;
    private boolean can_suspend;

    public String getId() {
        return id;
    }

    public String getCase_no() {
        return case_no;
    }

    public String getCase_type() {
        return case_type;
    }

    public String getCase_status() {
        return case_status;
    }

    public String getDescription() {
        return description;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getClosed_at() {
        return closed_at;
    }

    public String getAlarm_before() {
        return alarm_before;
    }

    public String getAlarm_before_display() {
        return alarm_before_display;
    }

    public String getSpent_time() {
        return spent_time;
    }

    public String getSpent_time_display() {
        return spent_time_display;
    }

    public String getPoints() {
        return points;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHaveDraft() {
        return haveDraft;
    }

    public String getUncompleteTickets() {
        return uncompleteTickets;
    }

    public int getUnread() {
        return unread;
    }

    public ClientBean getClient() {
        return client;
    }

    public ProjectBean getProject() {
        return project;
    }

    public ContactBean getContact() {
        return contact;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public LastEngineerBean getLastEngineer() {
        return lastEngineer;
    }

    public ScheduleInfo.CommentCountBean getCommentCount() {
        return commentCount;
    }

    public List<CaseServicesBean> getCaseServices() {
        return caseServices;
    }

    public List<AssignmentsBean> getAssignments() {
        return assignments;
    }

    public CallbackBean getCallback() {
        return callback;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_accept() {
        return can_accept;
    }

    public boolean isCan_assigned() {
        return can_assigned;
    }

    public boolean isCan_change_type() {
        return can_change_type;
    }

    public boolean isCan_close() {
        return can_close;
    }

    public boolean isCan_create_ticket() {
        return can_create_ticket;
    }

    public boolean isCan_finish() {
        return can_finish;
    }

    public boolean isCan_give_up() {
        return can_give_up;
    }

    public boolean isCan_suspend() {
        return can_suspend;
    }

    /**
     * Distinct from the ClientBean nested in CallBackListInfo.ListBean, even though both hold an
     * id and a name.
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

    public static class ContactBean {
        private String id;
        private String name;
        private String department;
        private String job_position;
        private String email;
        private String telephone;
        private List<MobilesBean> mobiles;
        /**
         * Attitude is a single wrapped name, not a list like key roles.
         */
        private ContactAttitudeBean contactAttitude;
        /**
         * A contact can hold several key roles and several mobiles, each kept in a list that may
         * be null.
         */
        private List<ContactKeyRolesBean> contactKeyRoles;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDepartment() {
            return department;
        }

        public String getJob_position() {
            return job_position;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public List<MobilesBean> getMobiles() {
            return mobiles;
        }

        public ContactAttitudeBean getContactAttitude() {
            return contactAttitude;
        }

        public List<ContactKeyRolesBean> getContactKeyRoles() {
            return contactKeyRoles;
        }

        public static class MobilesBean {
            /**
             * A numeric id, unlike the other ids in this class, which are text; an absent one
             * reads as 0.
             */
            private int id;
            private String mobile;

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class ContactAttitudeBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ContactKeyRolesBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class SalesRepBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Unlike SalesRepBean, which carries only a name, this holds an id, name, sex and avatar.
     */
    public static class LastEngineerBean {
        private String id;
        private String name;
        private String sex;
        /**
         * Uses the shared top-level AvatarBean rather than a nested type.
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

    public static class CaseServicesBean {
        private String service_id;
        /**
         * Primitive count of this service on the case; absent reads as 0.
         */
        private int quantity;
        private ServicesBean service;

        public String getService_id() {
            return service_id;
        }

        public int getQuantity() {
            return quantity;
        }

        public ServicesBean getService() {
            return service;
        }

        public static class ServicesBean {
            private String id;
            private String title;
            private String serial_no;
            /**
             * Three separate point values live here, each as text; which one applies is up to the
             * reader, not this class.
             */
            private String points;
            private String points_off_time;
            private String points_holiday;
            /**
             * A list of text lines rather than a single string.
             */
            private List<String> description;
            /**
             * Type and brand are each one-field wrappers holding only a name.
             */
            private TypeBean type;
            private BrandBean brand;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSerial_no() {
                return serial_no;
            }

            public String getPoints() {
                return points;
            }

            public String getPoints_off_time() {
                return points_off_time;
            }

            public String getPoints_holiday() {
                return points_holiday;
            }

            public List<String> getDescription() {
                return description;
            }

            public TypeBean getType() {
                return type;
            }

            public BrandBean getBrand() {
                return brand;
            }

            public static class TypeBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class BrandBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    public static class AssignmentsBean {
        /**
         * Points per assignment are text and are kept separate from the case-level points.
         */
        private String points;
        private EngineerBean engineer;

        public String getPoints() {
            return points;
        }

        public EngineerBean getEngineer() {
            return engineer;
        }

        public static class EngineerBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class CallbackBean {
        private String satisfaction_score;
        /**
         * These scores mirror the ones on CallBackListInfo records and are likewise text.
         */
        private String skill_score;
        private String description;
        /**
         * Each entry pairs a QuestionBean with its answer text; the answer lives on the pair, not
         * on the question.
         */
        private List<CallbackQnasBean> callbackQnas;

        public String getSatisfaction_score() {
            return satisfaction_score;
        }

        public String getSkill_score() {
            return skill_score;
        }

        public String getDescription() {
            return description;
        }

        public List<CallbackQnasBean> getCallbackQnas() {
            return callbackQnas;
        }

        public static class CallbackQnasBean {
            private QuestionBean question;
            private String answer;

            public QuestionBean getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }

            public static class QuestionBean {
                /**
                 * The question text sits one level deep, so reading it goes from the pair to the
                 * question and then to its text.
                 */
                private String question;

                public String getQuestion() {
                    return question;
                }
            }
        }
    }
}
