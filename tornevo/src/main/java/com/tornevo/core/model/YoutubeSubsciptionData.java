/*
 * Holds a list of Item entries and an optional Data object, each with a getter and setter; either
 * reads null when the reply omits it.
 */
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

    private Data data;

    /** The membership the user holds, when one came. */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** A YouTube membership: how long it runs (the badge level). */
    public static class Data implements java.io.Serializable {
        /**
         * A public string read directly, without any accessor.
         */
        public String membership_duration;
    }
}
