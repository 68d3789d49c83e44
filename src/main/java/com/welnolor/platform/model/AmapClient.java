/*
 * Holds a list of clients with map coordinates, plus the current user as ThisUserBean. Each
 * ListBean carries an id, a name, class and type names in wrapper beans, a cooperated flag and
 * lat/lng strings. showInfoWindow is the only field with a setter; everything else can only arrive
 * by reflection.
 */
package com.welnolor.platform.model;

import java.util.List;

public class AmapClient {
    private List<ListBean> list;
    private ThisUserBean thisUser;

    public List<ListBean> getList() {
        return list;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public static class ListBean {
        private ClientClassBean clientClass;
        private ClientTypeBean clientType;
        private boolean cooperated;
        private String id;
        private String name;
        private boolean showInfoWindow;
        /**
         * Coordinates are kept as strings, so callers must parse them before numeric use. Parsing
         * a null or non-numeric value throws.
         */
        private String lat;
        private String lng;

        public ClientClassBean getClientClass() {
            return clientClass;
        }

        public ClientTypeBean getClientType() {
            return clientType;
        }

        public boolean getCooperated() {
            return cooperated;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setShowInfoWindow(boolean showInfoWindow) {
            this.showInfoWindow = showInfoWindow;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public static class ClientClassBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ClientTypeBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
