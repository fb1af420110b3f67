/*
 * Holds a profile reply's int status and its rows as a list of String maps; there is no message
 * field, and data has no setter.
 */
package com.tornevo.core.model;

/**
 * Server model ProfileDetailsResponse; fields named as the app reads them.
 */
public class ProfileDetailsResponse implements java.io.Serializable {
    private int status;
    /** The user's rows (get/get_user_profile): one map of profile fields. */
    private java.util.List<java.util.Map<String, String>> data;

    /**
     * Returns the list itself; check that it is non-null and non-empty before reading the first
     * map.
     */
    public java.util.List<java.util.Map<String, String>> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
