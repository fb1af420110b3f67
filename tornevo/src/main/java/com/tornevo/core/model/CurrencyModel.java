/*
 * Holds one currency's title and price as read-only strings. With no setters, both stay null
 * unless written directly.
 */
package com.tornevo.core.model;

/**
 * Server model CurrencyModel; a currency tile: its name and rate.
 */
public class CurrencyModel implements java.io.Serializable {
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
