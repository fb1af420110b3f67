/*
 * Keeps a single type string with a getter and a setter that overwrites it unchecked.
 */
package com.tornevo.core.model;

/**
 * Server model SubCategoryType; fields named as the app reads them.
 */
public class SubCategoryType implements java.io.Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
