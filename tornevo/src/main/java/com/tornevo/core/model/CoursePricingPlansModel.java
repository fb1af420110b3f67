/*
 * Holds a pricing plan's id, name and price as strings. Only id has a setter, so name and price
 * get values only from code that writes the fields directly.
 */
package com.tornevo.core.model;

/**
 * Server model CoursePricingPlansModel; fields named as the app reads them.
 */
public class CoursePricingPlansModel implements java.io.Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String price;

    public String getPrice() {
        return price;
    }
}
