/*
 * Fixes the set of exam layouts a test can use, each tied to its lowercase text.
 */
package com.tornevo.core.model;

/**
 * The exam look a test is shown in; value is a test title's "uiType" text for it.
 */
public enum TestUiTypes {
    DEFAULT("default"),
    CTET("ctet"),
    KVS("kvs"),
    GATE("gate"),
    SSC("ssc"),
    GPSC("gpsc"),
    RSSMSB("rssmsb"),
    RRB("rrb");

    /**
     * The lowercase text differs from the constant name, and no text-to-constant lookup exists
     * here, so matching a uiType means comparing it with each getValue().
     */
    private final String value;

    TestUiTypes(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
