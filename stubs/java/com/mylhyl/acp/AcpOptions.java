// Stand-in for AcpOptions of Acp (com.mylhyl.acp), which no registry serves: the permissions one
// request asks for, built with new AcpOptions.Builder().setPermissions(...).build().
package com.mylhyl.acp;

public class AcpOptions {

    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions != null ? permissions : new String[0];
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions);
        }
    }
}
