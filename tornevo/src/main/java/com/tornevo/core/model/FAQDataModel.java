/*
 * Read-only question and answer pair: with no setters, only deserialization fills the fields, and
 * both read null otherwise.
 */
package com.tornevo.core.model;

/**
 * Server model FAQDataModel; fields named as the app reads them.
 */
public class FAQDataModel implements java.io.Serializable {

    private String question;

    public String getQuestion() {
        return question;
    }

    private String answer;

    public String getAnswer() {
        return answer;
    }
}
