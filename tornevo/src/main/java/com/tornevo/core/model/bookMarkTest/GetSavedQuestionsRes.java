/*
 * Carries a reply's status and list of TestQuestionSolutionModel entries, read-only and without a
 * message field; the list is null when the reply has none.
 */
package com.tornevo.core.model.bookMarkTest;

import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.List;

/**
 * Server model GetSavedQuestionsRes; fields named as the app reads them.
 */
public class GetSavedQuestionsRes implements java.io.Serializable {
    private int status;
    private List<TestQuestionSolutionModel> data;

    public int getStatus() {
        return status;
    }

    public List<TestQuestionSolutionModel> getData() {
        return data;
    }
}
