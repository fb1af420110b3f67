package com.tornevo.core.model;

/**
 * Server model ReportQuizQuestionBodyModel; fields named as the app reads them.
 */
public class ReportQuizQuestionBodyModel implements java.io.Serializable {
}
