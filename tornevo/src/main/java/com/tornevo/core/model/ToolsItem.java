package com.tornevo.core.model;

/**
 * Server model ToolsItem; fields named as the app reads them.
 */
public class ToolsItem implements java.io.Serializable {
    private String ic_tools_baseline_reorder_24;
    private String value2;
    private boolean value3;

    public ToolsItem() {
    }

    public ToolsItem(String ic_tools_baseline_reorder_24, String value2, boolean value3) {
        this.ic_tools_baseline_reorder_24 = ic_tools_baseline_reorder_24;
        this.value2 = value2;
        this.value3 = value3;
    }

    public String getIc_tools_baseline_reorder_24() {
        return ic_tools_baseline_reorder_24;
    }

    public String getValue2() {
        return value2;
    }

    public boolean getValue3() {
        return value3;
    }
}
