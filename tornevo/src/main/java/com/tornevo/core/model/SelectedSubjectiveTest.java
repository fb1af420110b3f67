/*
 * Wraps a single TestSubjectiveModel under data, readable only and null unless filled.
 */
package com.tornevo.core.model;

/**
 * Server model SelectedSubjectiveTest; fields named as the app reads them.
 */
public class SelectedSubjectiveTest implements java.io.Serializable {
    private TestSubjectiveModel data;

    public TestSubjectiveModel getData() {
        return data;
    }
}
