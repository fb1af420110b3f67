/*
 * Splits live video entries into three lists: live, recorded and upcoming. Nothing checks that a
 * video appears in only one list, or that any list is non-null.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model LiveUpcomingRecordedModel; fields named as the app reads them.
 */
public class LiveUpcomingRecordedModel implements java.io.Serializable {
    private List<LiveVideoModel> live;
    private List<LiveVideoModel> recorded;
    private List<LiveVideoModel> upcoming;

    public List<LiveVideoModel> getLive() {
        return live;
    }

    /**
     * Stores the caller's list itself, not a copy, and the same holds for the other two setters.
     * Later changes to that list are therefore seen here.
     */
    public void setLive(List<LiveVideoModel> live) {
        this.live = live;
    }

    public List<LiveVideoModel> getRecorded() {
        return recorded;
    }

    public void setRecorded(List<LiveVideoModel> recorded) {
        this.recorded = recorded;
    }

    public List<LiveVideoModel> getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(List<LiveVideoModel> upcoming) {
        this.upcoming = upcoming;
    }
}
