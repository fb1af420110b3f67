/*
 * Holds an instructor under two sets of fields. name and picture have getters and setters.
 * teacherName, teacherId and teacherImg are set only by the three-argument constructor and are
 * read-only afterwards.
 */
package com.tornevo.core.model;

/**
 * Server model InstructorDataItem; fields named as the app reads them.
 */
public class InstructorDataItem implements java.io.Serializable {
    private String name;
    private String picture;
    private String teacherName;
    private String teacherId;
    private String teacherImg;

    public InstructorDataItem() {
    }

    /**
     * Leaves name and picture null. getName does not fall back to teacherName, so read the pair
     * that was filled.
     */
    public InstructorDataItem(String teacherName, String teacherId, String teacherImg) {
        this.teacherName = teacherName;
        this.teacherId = teacherId;
        this.teacherImg = teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
