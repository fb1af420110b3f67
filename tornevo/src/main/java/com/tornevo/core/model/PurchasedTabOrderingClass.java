/*
 * Holds one boolean switch per tab, plus the demoAsFirst and vodAsFirst ordering flags, each with
 * a get/set pair. Every field defaults to false, so a freshly built or partly filled object reads
 * as every tab off with no first-tab preference.
 */
package com.tornevo.core.model;

/**
 * Which tabs a bought course shows, and whether its demo and VOD tabs come first.
 */
public class PurchasedTabOrderingClass implements java.io.Serializable {
    private boolean allDoubts;
    /**
     * demoAsFirst and vodAsFirst are ordering flags rather than tab switches; if both are true,
     * this class does not decide which one wins, and the reader of these values must.
     */
    private boolean demoAsFirst;
    private boolean doubtBuddy;
    private boolean feed;
    private boolean groups;
    private boolean liveAndUpcoming;
    private boolean liveDoubts;
    private boolean myDoubts;
    private boolean onlyUpcoming;
    private boolean quiz;
    private boolean recorded;
    private boolean recordedUpcoming;
    private boolean telegram;
    private boolean test;
    private boolean videoDoubts;
    private boolean vodAsFirst;

    /**
     * Each getter returns its field as is; a false value cannot show whether the switch was turned
     * off or never set.
     */
    public boolean getAllDoubts() {
        return allDoubts;
    }

    public void setAllDoubts(boolean allDoubts) {
        this.allDoubts = allDoubts;
    }

    public boolean getDemoAsFirst() {
        return demoAsFirst;
    }

    /**
     * Setters store the value with no cross-checks, so any mix of switches, including all false,
     * is accepted.
     */
    public void setDemoAsFirst(boolean demoAsFirst) {
        this.demoAsFirst = demoAsFirst;
    }

    public boolean getDoubtBuddy() {
        return doubtBuddy;
    }

    public void setDoubtBuddy(boolean doubtBuddy) {
        this.doubtBuddy = doubtBuddy;
    }

    public boolean getFeed() {
        return feed;
    }

    public void setFeed(boolean feed) {
        this.feed = feed;
    }

    public boolean getGroups() {
        return groups;
    }

    public void setGroups(boolean groups) {
        this.groups = groups;
    }

    /**
     * This switch is named liveAndUpcoming, and its accessors carry the same name.
     */
    public boolean getLiveAndUpcoming() {
        return liveAndUpcoming;
    }

    public void setLiveAndUpcoming(boolean liveAndUpcoming) {
        this.liveAndUpcoming = liveAndUpcoming;
    }

    public boolean getLiveDoubts() {
        return liveDoubts;
    }

    public void setLiveDoubts(boolean liveDoubts) {
        this.liveDoubts = liveDoubts;
    }

    public boolean getMyDoubts() {
        return myDoubts;
    }

    public void setMyDoubts(boolean myDoubts) {
        this.myDoubts = myDoubts;
    }

    public boolean getOnlyUpcoming() {
        return onlyUpcoming;
    }

    public void setOnlyUpcoming(boolean onlyUpcoming) {
        this.onlyUpcoming = onlyUpcoming;
    }

    public boolean getQuiz() {
        return quiz;
    }

    public void setQuiz(boolean quiz) {
        this.quiz = quiz;
    }

    public boolean getRecorded() {
        return recorded;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public boolean getRecordedUpcoming() {
        return recordedUpcoming;
    }

    public void setRecordedUpcoming(boolean recordedUpcoming) {
        this.recordedUpcoming = recordedUpcoming;
    }

    public boolean getTelegram() {
        return telegram;
    }

    public void setTelegram(boolean telegram) {
        this.telegram = telegram;
    }

    public boolean getTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public boolean getVideoDoubts() {
        return videoDoubts;
    }

    public void setVideoDoubts(boolean videoDoubts) {
        this.videoDoubts = videoDoubts;
    }

    /**
     * vodAsFirst is read the same way as demoAsFirst and also defaults to false.
     */
    public boolean getVodAsFirst() {
        return vodAsFirst;
    }

    public void setVodAsFirst(boolean vodAsFirst) {
        this.vodAsFirst = vodAsFirst;
    }
}
