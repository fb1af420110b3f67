/*
 * Holds a subscription's id, name and price as strings. There are no setters, so only code that
 * writes the fields directly can give them values.
 */
package com.tornevo.core.model;

/**
 * Server model CourseSubscriptionModel; fields named as the app reads them.
 */
public class CourseSubscriptionModel implements java.io.Serializable {

    private String id;

    public String getId() {
        return id;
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
