/*
 * Holds one link string, passed through its getter and setter unchecked, null included.
 */
package com.tornevo.core.model;

/**
 * Server model TelegramModel; fields named as the app reads them.
 */
public class TelegramModel implements java.io.Serializable {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
