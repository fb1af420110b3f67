/*
 * Wraps a notes reply: an int status, a message and a list of title-only entries. When a part is
 * absent, status reads 0 and the other two read null.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model PDFNotesDynamicResponseModel; fields named as the app reads them.
 */
public class PDFNotesDynamicResponseModel implements java.io.Serializable {
    private int status;
    private String message;
    private List<PDFNotesDynamicDataModel> data;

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
     * Gives back the same list object that setData stored, so any change through it is seen by
     * every holder of this response.
     */
    public List<PDFNotesDynamicDataModel> getData() {
        return data;
    }

    public void setData(List<PDFNotesDynamicDataModel> data) {
        this.data = data;
    }
}
