/*
 * Read-only holder of one account's profile. The personal details sit in the nested ModelBean, and
 * the avatar in an AvatarBean inside that, so the picture is read as
 * getModel().getAvatar().getAvatar(). With no setters or constructor, values can only arrive by
 * reflection, such as a JSON parser, and anything absent stays null.
 */
package com.welnolor.platform.model;

public class AccountInfo {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private AvatarBean avatar;
        private String birth_date;
        private String education;
        private String email;
        private String graduate_school;
        private String mobile;
        private String name;
        private String native_place;
        /**
         * A plain string; nothing here checks its values.
         */
        private String sex;
        private String specialty;
        private String telephone;
        /**
         * The landline is kept in three parts: area code, number and extension. Nothing here joins
         * them.
         */
        private String telephone_area_code;
        private String telephone_extension_number;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getEducation() {
            return education;
        }

        public String getEmail() {
            return email;
        }

        public String getGraduate_school() {
            return graduate_school;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNative_place() {
            return native_place;
        }

        public String getSex() {
            return sex;
        }

        public String getSpecialty() {
            return specialty;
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

        public static class AvatarBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
