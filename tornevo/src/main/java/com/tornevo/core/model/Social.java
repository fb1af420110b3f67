/*
 * Holds eight string settings, each in a field spelled exactly like its key and read back by a
 * getter of the same spelling. Every value is text, so any flag or number must be parsed by the
 * caller. The fields are public, so code may also read or write them directly, bypassing the
 * getters.
 */
package com.tornevo.core.model;

/**
 * The "social" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class Social implements java.io.Serializable {
    /**
     * The four *_DYNAMIC_LINK_SHARING keys are separate fields; setting one leaves the others as
     * they were.
     */
    public String BOOKS_DYNAMIC_LINK_SHARING;
    public String CALL_US_IN_HELP_FRAGMENT;
    public String COURSE_DYNAMIC_LINK_SHARING;
    public String EBOOKS_DYNAMIC_LINK_SHARING;
    public String NON_PAID_CONTENT_SUBSCRIPTION;
    /**
     * TELEGRAM_ and WHATSAPP_SUPPORT_IN_HELP_FRAGMENT sit beside CALL_US_IN_HELP_FRAGMENT as
     * independent values; any one may be null while the others are set.
     */
    public String TELEGRAM_SUPPORT_IN_HELP_FRAGMENT;
    public String TESTS_DYNAMIC_LINK_SHARING;
    public String WHATSAPP_SUPPORT_IN_HELP_FRAGMENT;

    /**
     * Leaves all eight fields null until something assigns them.
     */
    public Social() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 20 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public Social(String... values) {
    }

    /**
     * Each getter returns its field unchanged, null when the key never arrived.
     */
    public String getBOOKS_DYNAMIC_LINK_SHARING() {
        return BOOKS_DYNAMIC_LINK_SHARING;
    }

    public String getCALL_US_IN_HELP_FRAGMENT() {
        return CALL_US_IN_HELP_FRAGMENT;
    }

    public String getCOURSE_DYNAMIC_LINK_SHARING() {
        return COURSE_DYNAMIC_LINK_SHARING;
    }

    public String getEBOOKS_DYNAMIC_LINK_SHARING() {
        return EBOOKS_DYNAMIC_LINK_SHARING;
    }

    public String getNON_PAID_CONTENT_SUBSCRIPTION() {
        return NON_PAID_CONTENT_SUBSCRIPTION;
    }

    public String getTELEGRAM_SUPPORT_IN_HELP_FRAGMENT() {
        return TELEGRAM_SUPPORT_IN_HELP_FRAGMENT;
    }

    public String getTESTS_DYNAMIC_LINK_SHARING() {
        return TESTS_DYNAMIC_LINK_SHARING;
    }

    public String getWHATSAPP_SUPPORT_IN_HELP_FRAGMENT() {
        return WHATSAPP_SUPPORT_IN_HELP_FRAGMENT;
    }
}
