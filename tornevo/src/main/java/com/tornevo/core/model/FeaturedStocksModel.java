/*
 * Both fields have getters only, and price is text, so callers must parse it before any
 * arithmetic; unset fields read null.
 */
package com.tornevo.core.model;

/**
 * Server model FeaturedStocksModel; a featured stock: its name and price.
 */
public class FeaturedStocksModel implements java.io.Serializable {
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
