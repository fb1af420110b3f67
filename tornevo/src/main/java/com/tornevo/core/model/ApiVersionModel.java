/*
 * Names an API with two further values, and separately carries an old and a new version string.
 * The three-argument constructor sets apiName, value2 and value3, which then never change since
 * they have no setters. The versions start null and can be set later through their setters.
 */
package com.tornevo.core.model;

/**
 * Server model ApiVersionModel; fields named as the app reads them.
 */
public class ApiVersionModel implements java.io.Serializable {
    private String newVersion;
    private String oldVersion;
    private String apiName;
    private String value2;
    private String value3;

    public ApiVersionModel() {
    }

    public ApiVersionModel(String apiName, String value2, String value3) {
        this.apiName = apiName;
        this.value2 = value2;
        this.value3 = value3;
    }

    public String getApiName() {
        return apiName;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }
}
