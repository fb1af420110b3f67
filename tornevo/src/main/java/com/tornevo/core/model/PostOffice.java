package com.tornevo.core.model;

/**
 * Server model PostOffice; fields named as the app reads them.
 */
public class PostOffice implements java.io.Serializable {
    private String district;
    private String name;
    private String state;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
