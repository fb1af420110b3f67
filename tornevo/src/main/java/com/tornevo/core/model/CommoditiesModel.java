/*
 * Holds one commodity's title and price as read-only text; nothing here sets them, so absent keys
 * stay null.
 */
package com.tornevo.core.model;

/**
 * Server model CommoditiesModel; a commodity tile: its name and price.
 */
public class CommoditiesModel implements java.io.Serializable {
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
