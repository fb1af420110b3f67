/*
 * Holds test_id and user_id, fixed by the constructor. There are no getters, so nothing here reads
 * them back.
 */
package com.tornevo.core.model;

/**
 * Server model ReattemptTestModel; fields named as the app reads them.
 */
public class ReattemptTestModel implements java.io.Serializable {
    private final String test_id;
    private final String user_id;

    public ReattemptTestModel(String testId, String userId) {
        this.test_id = testId;
        this.user_id = userId;
    }
}
