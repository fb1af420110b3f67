/*
 * One configuration flag, kept as text in a public field that both direct access and the getter
 * expose; both constructors leave it null.
 */
package com.tornevo.core.model;

/**
 * The "authentication" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class Authentication implements java.io.Serializable {
    public String ADVANCE_PASSWORD_VALIDATION;

    public Authentication() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 8 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public Authentication(String... values) {
    }

    /**
     * Returns the raw text, or null when the key was absent; reading any meaning into it is left
     * to the caller.
     */
    public String getADVANCE_PASSWORD_VALIDATION() {
        return ADVANCE_PASSWORD_VALIDATION;
    }
}
