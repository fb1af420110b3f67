/*
 * Declares no fields, so both constructors yield identical empty objects. The varargs form accepts
 * any number of strings, including none, and keeps none of them.
 */
package com.tornevo.core.model;

/**
 * The "sections" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class Sections implements java.io.Serializable {

    public Sections() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 4 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public Sections(String... values) {
    }
}
