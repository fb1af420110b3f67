/*
 * Holds an id and an exam name; only id has a setter, so examName stays null unless
 * deserialization restores it.
 */
package com.tornevo.core.model;

/**
 * Server model DoubtExamDataModel; fields named as the app reads them.
 */
public class DoubtExamDataModel implements java.io.Serializable {
    private String id;
    private String examName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getExamName() {
        return examName;
    }
}
