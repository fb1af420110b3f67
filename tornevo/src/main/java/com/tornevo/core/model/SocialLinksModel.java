package com.tornevo.core.model;

/**
 * Server model SocialLinksModel; fields named as the app reads them.
 */
public class SocialLinksModel implements java.io.Serializable {
    private String link;

    public String getLink() {
        return link;
    }
}
