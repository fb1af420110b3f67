/*
 * Wraps a list of blog entries with no status or message.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model NewBlogsResponseModel; fields named as the app reads them.
 */
public class NewBlogsResponseModel implements java.io.Serializable {
    private List<NewBlogsDataModel> data;

    public List<NewBlogsDataModel> getData() {
        return data;
    }

    /**
     * Stores the caller's list directly, so later edits by the caller are seen here.
     */
    public void setData(List<NewBlogsDataModel> data) {
        this.data = data;
    }
}
