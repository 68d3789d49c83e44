/*
 * Holds one course room as the model together with a list of related course rooms. Both start as
 * null.
 */
package com.welnolor.platform.model;

import java.util.List;

public class PlatformCourseInfo {
    private PlatformCourseRoomBean model;
    /**
     * This list is separate from the model, and nothing here excludes the model itself from it.
     */
    private List<PlatformCourseRoomBean> related;

    public PlatformCourseRoomBean getModel() {
        return model;
    }

    public void setModel(PlatformCourseRoomBean model) {
        this.model = model;
    }

    public List<PlatformCourseRoomBean> getRelated() {
        return related;
    }

    public void setRelated(List<PlatformCourseRoomBean> related) {
        this.related = related;
    }


}
