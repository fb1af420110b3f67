package com.tornevo.core.model;

/**
 * Server model ReportQuestionRequestModel; fields named as the app reads them.
 */
public class ReportQuestionRequestModel implements java.io.Serializable {
}
