/*
 * Holds two strings and an int, given together by the three-argument constructor and readable only
 * through getters. The no-argument form leaves them null, null and 0.
 */
package com.tornevo.core.model;

/**
 * Server model IndexesModel; fields named as the app reads them.
 */
public class IndexesModel implements java.io.Serializable {
    private String value1;
    private String value2;
    private int value3;

    public IndexesModel() {
    }

    public IndexesModel(String value1, String value2, int value3) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }
}
