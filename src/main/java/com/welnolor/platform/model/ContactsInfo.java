/*
 * Carries a single contact in detail together with a list of options. The model holds personal,
 * phone, e-mail and status data plus nested attitude, key-role and mobile entries. No field has a
 * setter or constructor, so values come in only through reflection or code in these classes.
 * Several values come in pairs of a plain field and a _display variant, such as email and
 * email_display, and nothing links the two. ContactsList declares its own ListBean with fewer
 * fields and separate nested types, so objects cannot be passed between the two classes.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ContactsInfo {
    private ModelBean model;
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class ModelBean {
        private String id;
        private String name;
        private String name_display;
        private String sex;
        private String birth_date;
        private String department;
        private String job_position;
        private String email;
        private String email_display;
        private String telephone;
        private String telephone_area_code;
        private String telephone_extension_number;
        private String telephone_display;
        private String description;
        /**
         * Primitive int, 0 when unset. No values are defined in this class.
         */
        private int user_status;
        /**
         * Plain string kept beside the contactAttitude object, which has a key and a name. Either
         * one may be null on its own.
         */
        private String contact_attitude;
        private String updated_at;
        private ContactAttitudeBean contactAttitude;
        /**
         * Both lists are returned as the stored references and may be null when absent, so check
         * before iterating.
         */
        private List<ContactKeyRolesBean> contactKeyRoles;
        private List<MobilesBean> mobiles;
        private CreatedByBean createdBy;
        /**
         * Both permission flags read false when unset.
         */
        private boolean can_update;
        private boolean can_delete;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_display() {
            return name_display;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth_date() {
            return birth_date;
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

        public String getEmail_display() {
            return email_display;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTelephone_area_code() {
            return telephone_area_code;
        }

        public String getTelephone_extension_number() {
            return telephone_extension_number;
        }

        public String getTelephone_display() {
            return telephone_display;
        }

        public String getDescription() {
            return description;
        }

        public int getUser_status() {
            return user_status;
        }

        public String getContact_attitude() {
            return contact_attitude;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public ContactAttitudeBean getContactAttitude() {
            return contactAttitude;
        }

        public List<ContactKeyRolesBean> getContactKeyRoles() {
            return contactKeyRoles;
        }

        public List<MobilesBean> getMobiles() {
            return mobiles;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public boolean getCan_update() {
            return can_update;
        }

        public boolean getCan_delete() {
            return can_delete;
        }

        /**
         * The attitude and key-role holders share the same key-and-name shape but are separate
         * types and cannot be assigned to each other.
         */
        public static class ContactAttitudeBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }

        public static class ContactKeyRolesBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }

        public static class MobilesBean {
            /**
             * Mobile ids are primitive ints here, so a missing id reads as 0, while the contact's
             * own id is a string.
             */
            private int id;
            private String mobile;
            private String mobile_display;

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMobile_display() {
                return mobile_display;
            }
        }
    }
}
