package com.tornevo.core.model;

import java.util.List;

/**
 * Server model LiveUpcomingRecordedModel; fields named as the app reads them.
 */
public class LiveUpcomingRecordedModel implements java.io.Serializable {
    private List<String> live;
    private List<String> recorded;
    private List<String> upcoming;

    public List<String> getLive() {
        return live;
    }

    public void setLive(List<String> live) {
        this.live = live;
    }

    public List<String> getRecorded() {
        return recorded;
    }

    public void setRecorded(List<String> recorded) {
        this.recorded = recorded;
    }

    public List<String> getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(List<String> upcoming) {
        this.upcoming = upcoming;
    }
}
