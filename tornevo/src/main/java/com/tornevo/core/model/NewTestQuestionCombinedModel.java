package com.tornevo.core.model;

/**
 * Server model NewTestQuestionCombinedModel; fields named as the app reads them.
 */
public class NewTestQuestionCombinedModel implements java.io.Serializable {
    private String type;
    private String key;
    private Object questionModel;

    public NewTestQuestionCombinedModel() {
    }

    public NewTestQuestionCombinedModel(String key, Object questionModel, String type) {
        this.key = key;
        this.questionModel = questionModel;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public Object getQuestionModel() {
        return questionModel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
