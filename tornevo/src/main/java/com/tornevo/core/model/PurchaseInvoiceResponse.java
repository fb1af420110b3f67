/*
 * Carries a reply's status, message and url. The url has a getter but no setter, so only
 * deserialization fills it.
 */
package com.tornevo.core.model;

/**
 * Server model PurchaseInvoiceResponse; fields named as the app reads them.
 */
public class PurchaseInvoiceResponse implements java.io.Serializable {
    private int status;
    private String message;
    private String url;

    public String getUrl() {
        return url;
    }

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
}
