/*
 * Holds one String and four ints, set together by the five-argument constructor and only readable
 * through getters afterwards.
 */
package com.tornevo.core.model;

/**
 * Server model GridModel; fields named as the app reads them.
 */
public class GridModel implements java.io.Serializable {
    private String value1;
    /**
     * The names mix styles (previousquestion, selector_button, value4), and each getter follows
     * its field name as written.
     */
    private int previousquestion;
    private int selector_button;
    private int value4;
    private int value5;

    /**
     * The no-argument form leaves value1 null and the four ints at 0.
     */
    public GridModel() {
    }

    public GridModel(String value1, int previousquestion, int selector_button, int value4, int value5) {
        this.value1 = value1;
        this.previousquestion = previousquestion;
        this.selector_button = selector_button;
        this.value4 = value4;
        this.value5 = value5;
    }

    public String getValue1() {
        return value1;
    }

    public int getPreviousquestion() {
        return previousquestion;
    }

    public int getSelector_button() {
        return selector_button;
    }

    public int getValue4() {
        return value4;
    }

    public int getValue5() {
        return value5;
    }
}
