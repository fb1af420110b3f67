/*
 * Holds just a list of Item objects, with no status or message, unlike the other reply models.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model ChannelDataResponse; fields named as the app reads them.
 */
public class ChannelDataResponse implements java.io.Serializable {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
