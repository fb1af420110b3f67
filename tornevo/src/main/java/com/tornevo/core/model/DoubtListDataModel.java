/*
 * Holds one posted item's text, audio, image, id and posting time, plus a user name, a date-time
 * and an exam id. The first five have setters; userName, datetime and examId have only getters, so
 * ordinary callers can read but never change them. postedAt and datetime are separate strings that
 * nothing here relates, and no field is parsed or checked.
 */
package com.tornevo.core.model;

/**
 * Server model DoubtListDataModel; fields named as the app reads them.
 */
public class DoubtListDataModel implements java.io.Serializable {
    private String userName;
    private String datetime;
    private String examId;
    private String audio;
    private String doubt;
    private String id;
    private String image;
    private String postedAt;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getDoubt() {
        return doubt;
    }

    public void setDoubt(String doubt) {
        this.doubt = doubt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(String postedAt) {
        this.postedAt = postedAt;
    }
    public String getUserName() {
        return userName;
    }
    public String getDatetime() {
        return datetime;
    }
    public String getExamId() {
        return examId;
    }
}
