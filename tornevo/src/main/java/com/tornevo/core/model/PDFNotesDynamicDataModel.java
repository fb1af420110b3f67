/*
 * Carries one notes entry's title, which is read only through getTitle and stays null until it is
 * filled.
 */
package com.tornevo.core.model;

/**
 * Server model PDFNotesDynamicDataModel; fields named as the app reads them.
 */
public class PDFNotesDynamicDataModel implements java.io.Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
