/*
 * Describes one paid course: name, description, thumbnail, demo video, five feature lines, price,
 * a paid marker and counts of PDFs, tests and videos. Every field is a String with a plain getter
 * and setter. Nothing converts or checks a value, so counts and price stay text and missing values
 * stay null.
 */
package com.tornevo.core.model;

/**
 * Server model TeacherPaidCourseModel; fields named as the app reads them.
 */
public class TeacherPaidCourseModel implements java.io.Serializable {
    private String courseDemoVideo;
    private String courseDescription;
    /**
     * The five feature fields are separate slots rather than a list; a course with fewer features
     * leaves the rest null or empty, and a sixth has nowhere to go.
     */
    private String courseFeature1;
    private String courseFeature2;
    private String courseFeature3;
    private String courseFeature4;
    private String courseFeature5;
    private String courseName;
    private String courseThumbnail;
    private String id;
    /**
     * A string, not a boolean, so callers compare it as text and must allow for null.
     */
    private String isPaid;
    /**
     * pdfCount, testCount and videoCount are text; summing them needs parsing first, so "4", "2"
     * and "10" give 16 only after conversion.
     */
    private String pdfCount;
    /**
     * Kept as text; formatting or arithmetic on it needs parsing by the caller.
     */
    private String price;
    private String testCount;
    private String videoCount;

    public String getCourseDemoVideo() {
        return courseDemoVideo;
    }

    /**
     * Setters overwrite without validation, storing null or an empty string exactly as passed.
     */
    public void setCourseDemoVideo(String courseDemoVideo) {
        this.courseDemoVideo = courseDemoVideo;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public String getCourseFeature1() {
        return courseFeature1;
    }

    public void setCourseFeature1(String courseFeature1) {
        this.courseFeature1 = courseFeature1;
    }

    public String getCourseFeature2() {
        return courseFeature2;
    }

    public void setCourseFeature2(String courseFeature2) {
        this.courseFeature2 = courseFeature2;
    }

    public String getCourseFeature3() {
        return courseFeature3;
    }

    public void setCourseFeature3(String courseFeature3) {
        this.courseFeature3 = courseFeature3;
    }

    public String getCourseFeature4() {
        return courseFeature4;
    }

    public void setCourseFeature4(String courseFeature4) {
        this.courseFeature4 = courseFeature4;
    }

    public String getCourseFeature5() {
        return courseFeature5;
    }

    public void setCourseFeature5(String courseFeature5) {
        this.courseFeature5 = courseFeature5;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public void setCourseThumbnail(String courseThumbnail) {
        this.courseThumbnail = courseThumbnail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getPdfCount() {
        return pdfCount;
    }

    public void setPdfCount(String pdfCount) {
        this.pdfCount = pdfCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTestCount() {
        return testCount;
    }

    public void setTestCount(String testCount) {
        this.testCount = testCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }
}
