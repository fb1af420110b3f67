/*
 * Collects a report about a quiz question: the sender, the question and quiz ids, and a title and
 * description. Each field is declared just before its getter and setter. There is no constructor
 * taking values, so all five start null and must be set one by one. user_id, question_id and
 * quiz_id keep underscores in both field and accessor names, unlike title and description.
 */
package com.tornevo.core.model;

/**
 * Server model ReportQuizQuestionBodyModel; fields named as the app reads them.
 */
public class ReportQuizQuestionBodyModel implements java.io.Serializable {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
    private String quiz_id;

    public String getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
