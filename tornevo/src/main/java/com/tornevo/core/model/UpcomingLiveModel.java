/*
 * Groups live and upcoming LiveVideoModel lists with a recorded string and a SelectedCourseModel.
 * Both lists start as empty ArrayLists, so an unfilled model yields zero items rather than null,
 * while recorded and selectedCourseModel start null.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model UpcomingLiveModel; fields named as the app reads them.
 */
public class UpcomingLiveModel implements java.io.Serializable {
    private List<LiveVideoModel> live = new java.util.ArrayList<>();
    private String recorded;
    private SelectedCourseModel selectedCourseModel;
    private List<LiveVideoModel> upcoming = new java.util.ArrayList<>();

    public List<LiveVideoModel> getLive() {
        return live;
    }

    /**
     * Replaces the list outright; passing null undoes the empty default, so later readers would
     * then need a null check.
     */
    public void setLive(List<LiveVideoModel> live) {
        this.live = live;
    }

    public String getRecorded() {
        return recorded;
    }

    public void setRecorded(String recorded) {
        this.recorded = recorded;
    }

    public SelectedCourseModel getSelectedCourseModel() {
        return selectedCourseModel;
    }

    public void setSelectedCourseModel(SelectedCourseModel selectedCourseModel) {
        this.selectedCourseModel = selectedCourseModel;
    }

    public List<LiveVideoModel> getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(List<LiveVideoModel> upcoming) {
        this.upcoming = upcoming;
    }

    /**
     * Nested holder with a single vodCourses string, null until set.
     */
    public static class SelectedCourseModel implements java.io.Serializable {
        private String vodCourses;

        public String getVodCourses() {
            return vodCourses;
        }

        public void setVodCourses(String vodCourses) {
            this.vodCourses = vodCourses;
        }
    }
}
