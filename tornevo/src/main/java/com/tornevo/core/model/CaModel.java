/*
 * Holds one entry's title and PDF address as text, both null until set; nothing checks that
 * pdfLink is a valid address.
 */
package com.tornevo.core.model;

/**
 * Server model CaModel; fields named as the app reads them.
 */
public class CaModel implements java.io.Serializable {
    private String pdfLink;
    private String title;

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
