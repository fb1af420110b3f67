package com.tornevo.core.model;

/**
 * Server model Question; fields named as the app reads them. A survey question
 * (surveys' questions/{key}): its id, its text and up to four options.
 */
public class Question implements java.io.Serializable {
    /**
     * question_id defaults to 0 when unset, so a 0 cannot be told apart from a missing id.
     */
    private int question_id;
    private String question;
    /**
     * Options that are not sent stay null; a two-choice question leaves option_3 and option_4
     * null, and callers should skip them.
     */
    private String option_1;
    private String option_2;
    private String option_3;
    private String option_4;

    public int getQuestion_id() {
        return question_id;
    }

    /**
     * Setters take camelCase parameters but write the underscored fields, which are the names the
     * getters expose.
     */
    public void setQuestion_id(int questionId) {
        this.question_id = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption_1() {
        return option_1;
    }

    public void setOption_1(String option1) {
        this.option_1 = option1;
    }

    public String getOption_2() {
        return option_2;
    }

    public void setOption_2(String option2) {
        this.option_2 = option2;
    }

    public String getOption_3() {
        return option_3;
    }

    public void setOption_3(String option3) {
        this.option_3 = option3;
    }

    public String getOption_4() {
        return option_4;
    }

    public void setOption_4(String option4) {
        this.option_4 = option4;
    }
}
