/*
 * Carries one answered question as a question id and the chosen option, both plain strings with no
 * checks. A fresh instance holds null in both until set.
 */
package com.tornevo.core.model;

/**
 * Server model QuizQuestionResponseModel; fields named as the app reads them.
 */
public class QuizQuestionResponseModel implements java.io.Serializable {
    private String option;
    private String qid;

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
}
