/*
 * Pairs an option's display text with its answers, which are kept as an untyped Object that
 * callers must cast.
 */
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

    /** An option as the poll data holds it (text or number). */
    public LivePollOptionModel(Object value1, Object answers) {
        // String.valueOf turns a number such as 3 into "3" and a null into the text "null". Java
        // picks the String constructor for any argument whose static type is String, so only other
        // types come through here.
        this(String.valueOf(value1), answers);
    }

    public String getValue1() {
        return value1;
    }

    public Object getAnswers() {
        return answers;
    }
}
