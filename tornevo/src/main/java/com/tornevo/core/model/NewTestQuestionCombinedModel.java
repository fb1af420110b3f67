/*
 * Holds a graded question together with its key and how it was answered.
 */
package com.tornevo.core.model;

/**
 * A graded question of a test result with its section's title (key) and how it was answered.
 */
public class NewTestQuestionCombinedModel implements java.io.Serializable {
    private AttemptType type;
    private String key;
    private TestQuestionModel questionModel;

    public NewTestQuestionCombinedModel() {
    }

    /**
     * Stores the references as given. Key and question have no setters, so they stay fixed after
     * construction, while the attempt type can still change.
     */
    public NewTestQuestionCombinedModel(String key, TestQuestionModel questionModel, AttemptType type) {
        this.key = key;
        this.questionModel = questionModel;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public TestQuestionModel getQuestionModel() {
        return questionModel;
    }

    public AttemptType getType() {
        return type;
    }

    /**
     * The only setter, so the same question can be regraded, for example from one AttemptType to
     * another, without building a new object.
     */
    public void setType(AttemptType type) {
        this.type = type;
    }
}
