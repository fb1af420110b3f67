/*
 * Bundles one TestQuestionModel with an AttemptType value so a question and its answer outcome
 * move as a single Serializable object. The no-argument constructor leaves both fields null, and
 * either field can later be replaced through its setter.
 */
package com.tornevo.core.model;

/**
 * A graded question of a test section and how it was answered.
 */
public class TestQuestionCombinedModel implements java.io.Serializable {
    private TestQuestionModel questionModel;
    private AttemptType type;

    public TestQuestionCombinedModel() {
    }

    public TestQuestionCombinedModel(TestQuestionModel questionModel, AttemptType type) {
        this.questionModel = questionModel;
        this.type = type;
    }

    public TestQuestionModel getQuestionModel() {
        return questionModel;
    }

    public void setQuestionModel(TestQuestionModel questionModel) {
        this.questionModel = questionModel;
    }

    public AttemptType getType() {
        return type;
    }

    public void setType(AttemptType type) {
        this.type = type;
    }
}
