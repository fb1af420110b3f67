/*
 * Bundles a question list, selected test series ids and a text into one request; with no setters,
 * values come only from the three-argument constructor.
 */
package com.tornevo.core.model.createTest;

/**
 * Server model CTGenerateQuesRequestModel; fields named as the app reads them.
 */
public class CTGenerateQuesRequestModel implements java.io.Serializable {
    /**
     * Typed as Object, so any value fits and readers must cast it to what they expect.
     */
    private Object questionList;
    private Object selectedTestSeriesIds;
    private String text;

    public CTGenerateQuesRequestModel() {
    }

    public CTGenerateQuesRequestModel(Object questionList, Object selectedTestSeriesIds, String text) {
        this.questionList = questionList;
        this.selectedTestSeriesIds = selectedTestSeriesIds;
        this.text = text;
    }

    public Object getQuestionList() {
        return questionList;
    }

    public Object getSelectedTestSeriesIds() {
        return selectedTestSeriesIds;
    }

    public String getText() {
        return text;
    }
}
