/*
 * Holds three configuration values as public strings with getters, unparsed, so a price stays text
 * and an absent key leaves its field null.
 */
package com.tornevo.core.model;

/**
 * The "testPass" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class TestPass implements java.io.Serializable {
    public String TEST_PASS_ENABLED;
    public String TEST_PASS_MANDATORY;
    public String TEST_PASS_PRICE;

    /**
     * Empty instance for a reflective mapper; all three fields null.
     */
    public TestPass() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 4 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public TestPass(String... values) {
    }

    public String getTEST_PASS_ENABLED() {
        return TEST_PASS_ENABLED;
    }

    public String getTEST_PASS_MANDATORY() {
        return TEST_PASS_MANDATORY;
    }

    public String getTEST_PASS_PRICE() {
        return TEST_PASS_PRICE;
    }
}
