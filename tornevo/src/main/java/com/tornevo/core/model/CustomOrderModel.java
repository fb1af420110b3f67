package com.tornevo.core.model;

/**
 * Server model CustomOrderModel; fields named as the app reads them.
 */
public class CustomOrderModel implements java.io.Serializable {
    private boolean isTestPassSelected;

    public boolean isTestPassSelected() {
        return isTestPassSelected;
    }

    public void setTestPassSelected(boolean isTestPassSelected) {
        this.isTestPassSelected = isTestPassSelected;
    }
}
