/*
 * Holds one tools-list entry as an int icon, a name and a selection flag, all readable but with no
 * setters.
 */
package com.tornevo.core.model;

/**
 * Server model ToolsItem; fields named as the app reads them.
 */
public class ToolsItem implements java.io.Serializable {
    private int icon;
    private String name;
    private boolean selected;

    /**
     * Leaves icon at 0, name null and selected false for good, since no setter exists to change
     * them.
     */
    public ToolsItem() {
    }

    /** A tool of the tools list: its icon, its name and whether it is selected. */
    public ToolsItem(int icon, String name, boolean selected) {
        this.icon = icon;
        this.name = name;
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
