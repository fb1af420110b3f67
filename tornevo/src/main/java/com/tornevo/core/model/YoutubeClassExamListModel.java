/*
 * Holds one exam list entry: id, exam_name and exam_category are read-only strings, while
 * totalvideos alone has a setter. The count is text, so arithmetic on it needs parsing first.
 */
package com.tornevo.core.model;

/**
 * Server model YoutubeClassExamListModel; fields named as the app reads them.
 */
public class YoutubeClassExamListModel implements java.io.Serializable {
    private String id;
    private String exam_name;
    private String exam_category;
    private String totalvideos;

    public String getTotalvideos() {
        return totalvideos;
    }

    public void setTotalvideos(String totalvideos) {
        this.totalvideos = totalvideos;
    }
    public String getId() {
        return id;
    }
    public String getExam_name() {
        return exam_name;
    }
    public String getExam_category() {
        return exam_category;
    }
}
