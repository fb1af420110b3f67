package com.tornevo.core.model;

/**
 * Server model SectionModel; fields named as the app reads them.
 */
public class SectionModel implements java.io.Serializable {
    private String key;
    private String value;

    public SectionModel() {
    }

    public SectionModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
