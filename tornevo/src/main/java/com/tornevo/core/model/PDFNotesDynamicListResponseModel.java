/*
 * Wraps a notes-list reply: an int status, a message and the list of items. Each part has a
 * get/set pair; an absent status reads 0 and absent message or data read null.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model PDFNotesDynamicListResponseModel; fields named as the app reads them.
 */
public class PDFNotesDynamicListResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<PDFNotesDynamicListDataModel> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list field itself, so a caller must check it for null before iterating.
     */
    public List<PDFNotesDynamicListDataModel> getData() {
        return data;
    }

    public void setData(List<PDFNotesDynamicListDataModel> data) {
        this.data = data;
    }
}
