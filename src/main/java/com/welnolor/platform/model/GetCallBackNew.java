/*
 * Holds a case with its client and contact id, lists of contacts, questions and point-division
 * entries with engineers, and two lists of score strings. All members are read-only, and the lists
 * are returned by reference, so edits through a getter change this object.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetCallBackNew {
    private CaseXBean caseX;
    private List<ContactBean> contact;
    private List<CallbackQnasBean> callbackQnas;
    private List<PointDivisionBean> pointDivision;
    private List<String> satisfaction_score;
    private List<String> skill_score;

    public CaseXBean getCaseX() {
        return caseX;
    }

    public List<ContactBean> getContact() {
        return contact;
    }

    public List<CallbackQnasBean> getCallbackQnas() {
        return callbackQnas;
    }

    public List<PointDivisionBean> getPointDivision() {
        return pointDivision;
    }

    public List<String> getSatisfaction_score() {
        return satisfaction_score;
    }

    public List<String> getSkill_score() {
        return skill_score;
    }

    public static class CaseXBean {
        /**
         * The contact comes only as an id string, while the client comes as an object with an id
         * and a name.
         */
        private String contact_id;
        private ClientBean client;

        public String getContact_id() {
            return contact_id;
        }

        public ClientBean getClient() {
            return client;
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
    }

    public static class ContactBean {
        private String id;
        private String name;
        private String email;
        /**
         * Each contact carries a list of mobile holders, and each holder has a single string.
         */
        private List<Mobiles2Bean> mobiles2;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public List<Mobiles2Bean> getMobiles2() {
            return mobiles2;
        }

        public static class Mobiles2Bean {
            private String mobile;

            public String getMobile() {
                return mobile;
            }
        }
    }

    /**
     * Questions here carry an id, unlike the question holder in GetCallBackEditInfo, which has
     * only text.
     */
    public static class CallbackQnasBean {
        private String id;
        private String question;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }

    /**
     * Each entry wraps one engineer. An entry with a null engineer makes getEngineer().getName()
     * throw NullPointerException.
     */
    public static class PointDivisionBean {
        private EngineerBean engineer;

        public EngineerBean getEngineer() {
            return engineer;
        }

        public static class EngineerBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
