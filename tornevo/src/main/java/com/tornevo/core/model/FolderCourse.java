/*
 * Holds the two folder-course titles from the configuration's folderCourse section, as public
 * fields that are also exposed through getters.
 */
package com.tornevo.core.model;

/**
 * The "folderCourse" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class FolderCourse implements java.io.Serializable {
    public String FC_DEMO_TITLE;
    public String FC_GROUPS_TITLE;

    /**
     * Gson builds instances through this constructor, leaving FC_DEMO_TITLE and FC_GROUPS_TITLE
     * null unless their keys are present.
     */
    public FolderCourse() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 45 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public FolderCourse(String... values) {
    }

    public String getFC_DEMO_TITLE() {
        return FC_DEMO_TITLE;
    }

    public String getFC_GROUPS_TITLE() {
        return FC_GROUPS_TITLE;
    }
}
