/*
 * Bundles the five values sent when a subjective answer is submitted: user, test, a PDF link,
 * remarks and typed text. All of them are fixed in the constructor, and the class offers no
 * accessors.
 */
package com.tornevo.core.model;

/**
 * Server model TestSubjectivePostRequestModel; fields named as the app reads them.
 */
public class TestSubjectivePostRequestModel implements java.io.Serializable {
    private String userId;
    private String testId;
    private String pdfLink;
    private String remarks;
    private String responseText;

    public TestSubjectivePostRequestModel(String userId, String testId, String pdfLink, String remarks, String responseText) {
        this.userId = userId;
        this.testId = testId;
        this.pdfLink = pdfLink;
        this.remarks = remarks;
        this.responseText = responseText;
    }
}
