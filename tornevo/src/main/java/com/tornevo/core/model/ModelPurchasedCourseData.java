/*
 * Holds only a purchased course's id.
 */
package com.tornevo.core.model;

/**
 * Server model ModelPurchasedCourseData; fields named as the app reads them.
 */
public class ModelPurchasedCourseData implements java.io.Serializable {
    /**
     * Null until setId runs. Nothing checks its format.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
