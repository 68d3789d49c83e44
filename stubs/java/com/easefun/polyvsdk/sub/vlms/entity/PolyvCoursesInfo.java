// Stand-in for the POLYV video-on-demand SDK (com.easefun.polyvsdk), which no registry serves.
// Written from the callers in this tree. A video player service, so a plain stand-in that lets the
// player screen, the download list and the downloads run; no video service is reachable here.
// The course list of the service's course module; callers only hold a Course.
package com.easefun.polyvsdk.sub.vlms.entity;

public class PolyvCoursesInfo {

    /** One course. */
    public static class Course {
    }
}
