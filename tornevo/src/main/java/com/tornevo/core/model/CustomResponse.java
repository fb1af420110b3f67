/*
 * Holds a list of Item entries and a message. Unlike the status/message replies in this package,
 * it keeps no status code; both fields are null until set.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CustomResponse; fields named as the app reads them.
 */
public class CustomResponse implements java.io.Serializable {
    private List<Item> items;
    private String message;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
