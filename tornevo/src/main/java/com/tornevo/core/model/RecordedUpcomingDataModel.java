package com.tornevo.core.model;

import java.util.List;

/**
 * Server model RecordedUpcomingDataModel; fields named as the app reads them.
 */
public class RecordedUpcomingDataModel implements java.io.Serializable {
    private List<String> recorded;
    private List<String> upcoming;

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
