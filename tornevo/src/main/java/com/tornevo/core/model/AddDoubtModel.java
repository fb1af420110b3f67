/*
 * Carries a new doubt: its title, the exam and course it concerns, the asking user, the teacher by
 * id and by name, and image and audio addresses. Without setters, an instance built by the
 * nine-argument constructor never changes, and the no-argument one leaves every field null.
 */
package com.tornevo.core.model;

/**
 * Server model AddDoubtModel; fields named as the app reads them.
 */
public class AddDoubtModel implements java.io.Serializable {
    private String title;
    private String examId;
    private String userId;
    private String userName;
    private String courseId;
    private String teacherId;
    private String imageUrl;
    private String teacherName;
    private String audioUrl;

    public AddDoubtModel() {
    }

    /**
     * Every argument is a String, so order is not checked. Here imageUrl falls between teacherId
     * and teacherName, and positional callers must follow exactly this order.
     */
    public AddDoubtModel(String title, String examId, String userId, String userName, String courseId, String teacherId, String imageUrl, String teacherName, String audioUrl) {
        this.title = title;
        this.examId = examId;
        this.userId = userId;
        this.userName = userName;
        this.courseId = courseId;
        this.teacherId = teacherId;
        this.imageUrl = imageUrl;
        this.teacherName = teacherName;
        this.audioUrl = audioUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getExamId() {
        return examId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
