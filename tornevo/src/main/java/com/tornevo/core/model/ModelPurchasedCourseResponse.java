/*
 * Wraps a list of purchased course entries, with no status or message.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model ModelPurchasedCourseResponse; fields named as the app reads them.
 */
public class ModelPurchasedCourseResponse implements java.io.Serializable {
    private List<ModelPurchasedCourseData> data;

    public List<ModelPurchasedCourseData> getData() {
        return data;
    }

    /**
     * Stores the given list itself, so later edits by the caller show up here.
     */
    public void setData(List<ModelPurchasedCourseData> data) {
        this.data = data;
    }
}
