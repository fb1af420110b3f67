/*
 * Pairs an int status with one subjective result; with no setters, an instance made here keeps
 * status 0 and data null.
 */
package com.tornevo.core.model;

/**
 * Server model TestSubjectiveResponseResultModel; fields named as the app reads them.
 */
public class TestSubjectiveResponseResultModel implements java.io.Serializable {
    private int status;
    private TestSubjectiveResultModel data;

    public int getStatus() {
        return status;
    }

    public TestSubjectiveResultModel getData() {
        return data;
    }
}
