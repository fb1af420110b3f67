package com.tornevo.core.model;

import java.util.List;

/**
 * Server model YoutubeSubsciptionData; fields named as the app reads them.
 */
public class YoutubeSubsciptionData implements java.io.Serializable {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
