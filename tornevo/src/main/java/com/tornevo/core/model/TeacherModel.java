package com.tornevo.core.model;

/**
 * Server model TeacherModel; fields named as the app reads them.
 */
public class TeacherModel implements java.io.Serializable {
    private String value1;
    private String value2;

    public TeacherModel() {
    }

    public TeacherModel(String value1, String value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }
}
