package com.tornevo.core.model;

/**
 * Server model LivePollOptionModel; fields named as the app reads them.
 */
public class LivePollOptionModel implements java.io.Serializable {
    private String value1;
    private Object answers;

    public LivePollOptionModel() {
    }

    public LivePollOptionModel(String value1, Object answers) {
        this.value1 = value1;
        this.answers = answers;
    }

    public String getValue1() {
        return value1;
    }

    public Object getAnswers() {
        return answers;
    }
}
