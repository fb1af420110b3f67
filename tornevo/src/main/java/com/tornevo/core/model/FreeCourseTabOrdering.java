/*
 * Holds six flags for ordering free-course tabs. Three named flags have getters and setters. Three
 * positional flags are fixed by the three-argument constructor and can only be read.
 */
package com.tornevo.core.model;

/**
 * Server model FreeCourseTabOrdering; fields named as the app reads them.
 */
public class FreeCourseTabOrdering implements java.io.Serializable {
    /**
     * Primitive booleans cannot be null, so an absent key reads as false.
     */
    private boolean liveAndUpcoming;
    private boolean onlyLive;
    private boolean recordedAsFirst;
    private boolean value1;
    private boolean value2;
    private boolean value3;

    /**
     * All six flags start false here.
     */
    public FreeCourseTabOrdering() {
    }

    /**
     * Sets only value1 to value3. liveAndUpcoming, onlyLive and recordedAsFirst stay false until
     * their setters run.
     */
    public FreeCourseTabOrdering(boolean value1, boolean value2, boolean value3) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public boolean getValue1() {
        return value1;
    }

    public boolean getValue2() {
        return value2;
    }

    public boolean getValue3() {
        return value3;
    }

    public boolean getLiveAndUpcoming() {
        return liveAndUpcoming;
    }

    public void setLiveAndUpcoming(boolean liveAndUpcoming) {
        this.liveAndUpcoming = liveAndUpcoming;
    }

    public boolean getOnlyLive() {
        return onlyLive;
    }

    public void setOnlyLive(boolean onlyLive) {
        this.onlyLive = onlyLive;
    }

    public boolean getRecordedAsFirst() {
        return recordedAsFirst;
    }

    public void setRecordedAsFirst(boolean recordedAsFirst) {
        this.recordedAsFirst = recordedAsFirst;
    }
}
