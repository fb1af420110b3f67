/*
 * Bundles two independent lists: recorded AllRecordModel entries and upcoming LiveVideoModel
 * entries. Either may be null when its key is absent, and setting one never touches the other.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model RecordedUpcomingDataModel; fields named as the app reads them.
 */
public class RecordedUpcomingDataModel implements java.io.Serializable {
    private List<AllRecordModel> recorded;
    private List<LiveVideoModel> upcoming;

    public List<AllRecordModel> getRecorded() {
        return recorded;
    }

    public void setRecorded(List<AllRecordModel> recorded) {
        this.recorded = recorded;
    }

    public List<LiveVideoModel> getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(List<LiveVideoModel> upcoming) {
        this.upcoming = upcoming;
    }
}
