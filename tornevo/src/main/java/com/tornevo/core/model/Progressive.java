/*
 * Holds a single URL String with plain accessors; it is null until set.
 */
package com.tornevo.core.model;

/**
 * Server model Progressive; fields named as the app reads them.
 */
public class Progressive implements java.io.Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
