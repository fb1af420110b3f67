/*
 * Carries one listed notes item: its id, title and PDF link. All three are Strings with getters
 * only, so each stays null unless deserialization fills it.
 */
package com.tornevo.core.model;

/**
 * Server model PDFNotesDynamicListDataModel; fields named as the app reads them.
 */
public class PDFNotesDynamicListDataModel implements java.io.Serializable {
    private String id;
    private String title;
    private String pdf_link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPdf_link() {
        return pdf_link;
    }
}
