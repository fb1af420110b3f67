/*
 * Carries a question report made of userId, questionId, type and message, which are set only
 * through the four-argument constructor. There are no getters or setters, so the values are fixed
 * at creation.
 */
package com.tornevo.core.model;

/**
 * Server model ReportQuestionRequestModel; fields named as the app reads them.
 */
public class ReportQuestionRequestModel implements java.io.Serializable {
    private String userId;
    private String questionId;
    private String type;
    private String message;

    public ReportQuestionRequestModel() {
    }

    public ReportQuestionRequestModel(String userId, String questionId, String type, String message) {
        this.userId = userId;
        this.questionId = questionId;
        this.type = type;
        this.message = message;
    }
}
