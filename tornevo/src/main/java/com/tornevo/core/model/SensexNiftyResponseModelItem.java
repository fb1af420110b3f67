/*
 * Holds a ticker item's title and price, both strings with getters only, so price is never parsed
 * here.
 */
package com.tornevo.core.model;

/**
 * Server model SensexNiftyResponseModelItem; an index or stock of the market ticker: its name and price.
 */
public class SensexNiftyResponseModelItem implements java.io.Serializable {
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
