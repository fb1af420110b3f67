/*
 * Holds a survey's integer id and its questions keyed by string, as a Serializable bean with a
 * no-argument constructor plus getters and setters. The accessors keep the underscore in the id
 * name.
 */
package com.tornevo.core.model;

import java.io.Serializable;
import java.util.Map;

public class Survey implements Serializable {

    private Map<String, Question> questions;
    private int survey_id;

    public Survey() {
    }

    public Survey(int surveyId, Map<String, Question> questions) {
        this.survey_id = surveyId;
        this.questions = questions;
    }

    public Map<String, Question> getQuestions() {
        return questions;
    }
    public int getSurvey_id() {
        return survey_id;
    }
    public void setQuestions(Map<String, Question> questions) {
        this.questions = questions;
    }
    public void setSurvey_id(int surveyId) {
        this.survey_id = surveyId;
    }
}
