/*
 * Carries one combo offer's id, title and price as text; no code here writes them, so each stays
 * null unless the JSON reader fills it.
 */
package com.tornevo.core.model;

/**
 * Server model ComboModel; fields named as the app reads them.
 */
public class ComboModel implements java.io.Serializable {
    private String id;
    private String title;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
