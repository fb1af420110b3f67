package com.tornevo.core.model;

/**
 * Server model TestSubjectivePostRequestModel; fields named as the app reads them.
 */
public class TestSubjectivePostRequestModel implements java.io.Serializable {
}
