/*
 * Plain serializable holder for one category entry: four text fields, each null until filled, with
 * a getter and setter for every field except banner.
 */
package com.tornevo.core.model;

/**
 * Server model AppCategoryDataModel; fields named as the app reads them.
 */
public class AppCategoryDataModel implements java.io.Serializable {
    private String id;
    private String subjectid;
    private String video;
    /**
     * Has no setter, so only a mapper that writes fields directly, or code in this class, can set
     * it.
     */
    private String banner;

    public String getBanner() {
        return banner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
