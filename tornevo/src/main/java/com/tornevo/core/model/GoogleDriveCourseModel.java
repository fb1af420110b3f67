/*
 * Describes one course with id, title, description, price, demo video, thumbnail, teacher name and
 * image, and exam category and sub-category, all as strings.
 */
package com.tornevo.core.model;

/**
 * Server model GoogleDriveCourseModel; fields named as the app reads them.
 */
public class GoogleDriveCourseModel implements java.io.Serializable {
    /**
     * demoVideo, thumbnail and teacherImage are plain strings with no format check.
     */
    private String demoVideo;
    private String description;
    /**
     * examCategory has only a getter, unlike the other nine fields. It gets a value only when
     * filled from outside the class, such as by Gson or by deserialization.
     */
    private String examCategory;
    private String id;
    /**
     * price is text. Compare or parse it as a string, because nothing here converts it to a
     * number.
     */
    private String price;
    private String subExamCategory;
    private String teacherImage;
    private String teacherName;
    private String thumbnail;
    /**
     * All fields begin null, so a getter returns null for any key the reply lacked.
     */
    private String title;

    public String getDemoVideo() {
        return demoVideo;
    }

    public void setDemoVideo(String demoVideo) {
        this.demoVideo = demoVideo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubExamCategory() {
        return subExamCategory;
    }

    public void setSubExamCategory(String subExamCategory) {
        this.subExamCategory = subExamCategory;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
