/*
 * Describes one live class by its own id, its course id, its exam and its title, all as text.
 */
package com.tornevo.core.model;

/**
 * Server model ModelLiveClassesData; fields named as the app reads them.
 */
public class ModelLiveClassesData implements java.io.Serializable {
    /**
     * The field keeps its underscore name, and its accessors follow it as getCourse_id and
     * setCourse_id. Renaming the field changes which name Java serialization restores it under.
     */
    private String course_id;
    private String exam;
    /**
     * The class's own id, separate from course_id. Nothing links the two.
     */
    private String id;
    private String title;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
