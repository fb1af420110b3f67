/*
 * Groups a question id and an option string with a nested list of QuizQuestionsModel entries. The
 * list is held by reference, so getQuestions returns the same list the setter received, and
 * changes made through it are seen by every holder.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model QuizSolutionModel; fields named as the app reads them.
 */
public class QuizSolutionModel implements java.io.Serializable {
    private String option;
    private String qid;
    private List<QuizQuestionsModel> questions;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public List<QuizQuestionsModel> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuizQuestionsModel> questions) {
        this.questions = questions;
    }
}
