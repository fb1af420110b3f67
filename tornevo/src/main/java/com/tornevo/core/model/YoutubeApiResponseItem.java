/*
 * Carries one string, aPIKEY, with a getter and setter; it reads null until set.
 */
package com.tornevo.core.model;

/**
 * Server model YoutubeApiResponseItem; fields named as the app reads them.
 */
public class YoutubeApiResponseItem implements java.io.Serializable {
    private String aPIKEY;

    public String getAPIKEY() {
        return aPIKEY;
    }

    public void setAPIKEY(String aPIKEY) {
        this.aPIKEY = aPIKEY;
    }
}
