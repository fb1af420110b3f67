/*
 * Holds no fields, so an instance carries no data; the no-argument constructor serves
 * deserialization, and the varargs constructor discards every value it is given.
 */
package com.tornevo.core.model;

/**
 * The "apiVersions" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class ApiVersions implements java.io.Serializable {

    public ApiVersions() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 16 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public ApiVersions(String... values) {
    }
}
