package com.tornevo.core.model;

/**
 * Server model PurchasedTabOrderingClass; fields named as the app reads them.
 */
public class PurchasedTabOrderingClass implements java.io.Serializable {
    private String allDoubts;
    private String demoAsFirst;
    private String doubtBuddy;
    private String feed;
    private String groups;
    private String liveAndUpcoming;
    private String liveDoubts;
    private String myDoubts;
    private String onlyUpcoming;
    private String quiz;
    private String recorded;
    private String recordedUpcoming;
    private String telegram;
    private String test;
    private String videoDoubts;
    private String vodAsFirst;

    public String getAllDoubts() {
        return allDoubts;
    }

    public void setAllDoubts(String allDoubts) {
        this.allDoubts = allDoubts;
    }

    public String getDemoAsFirst() {
        return demoAsFirst;
    }

    public void setDemoAsFirst(String demoAsFirst) {
        this.demoAsFirst = demoAsFirst;
    }

    public String getDoubtBuddy() {
        return doubtBuddy;
    }

    public void setDoubtBuddy(String doubtBuddy) {
        this.doubtBuddy = doubtBuddy;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getLiveAndUpcoming() {
        return liveAndUpcoming;
    }

    public void setLiveAndUpcoming(String liveAndUpcoming) {
        this.liveAndUpcoming = liveAndUpcoming;
    }

    public String getLiveDoubts() {
        return liveDoubts;
    }

    public void setLiveDoubts(String liveDoubts) {
        this.liveDoubts = liveDoubts;
    }

    public String getMyDoubts() {
        return myDoubts;
    }

    public void setMyDoubts(String myDoubts) {
        this.myDoubts = myDoubts;
    }

    public String getOnlyUpcoming() {
        return onlyUpcoming;
    }

    public void setOnlyUpcoming(String onlyUpcoming) {
        this.onlyUpcoming = onlyUpcoming;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public String getRecorded() {
        return recorded;
    }

    public void setRecorded(String recorded) {
        this.recorded = recorded;
    }

    public String getRecordedUpcoming() {
        return recordedUpcoming;
    }

    public void setRecordedUpcoming(String recordedUpcoming) {
        this.recordedUpcoming = recordedUpcoming;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getVideoDoubts() {
        return videoDoubts;
    }

    public void setVideoDoubts(String videoDoubts) {
        this.videoDoubts = videoDoubts;
    }

    public String getVodAsFirst() {
        return vodAsFirst;
    }

    public void setVodAsFirst(String vodAsFirst) {
        this.vodAsFirst = vodAsFirst;
    }
}
