package com.tornevo.core.model;

/**
 * Server model TestQuestionCombinedModel; fields named as the app reads them.
 */
public class TestQuestionCombinedModel implements java.io.Serializable {
    private String questionModel;
    private String type;
    private Object examQuestionModel;
    private String wrong;

    public TestQuestionCombinedModel() {
    }

    public TestQuestionCombinedModel(Object examQuestionModel, String wrong) {
        this.examQuestionModel = examQuestionModel;
        this.wrong = wrong;
    }

    public Object getExamQuestionModel() {
        return examQuestionModel;
    }

    public String getWrong() {
        return wrong;
    }

    public String getQuestionModel() {
        return questionModel;
    }

    public void setQuestionModel(String questionModel) {
        this.questionModel = questionModel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
