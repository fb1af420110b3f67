package com.tornevo.core.model;

/**
 * Server model UpdateTestAttemptRequestModel; fields named as the app reads them.
 */
public class UpdateTestAttemptRequestModel implements java.io.Serializable {
}
