/*
 * Holds the job-alert settings of the configuration's jobAlerts section. Admit card, result,
 * syllabus and vacancy each have a title, a position and a SHOW flag, and JOB_ALERT_REVERSE_TAB
 * stands alone. Every value is a String that starts null, flags and positions included.
 */
package com.tornevo.core.model;

/**
 * The "jobAlerts" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class JobAlerts implements java.io.Serializable {
    /**
     * Positions are text, so callers must parse them to numbers and handle null or non-numeric
     * values themselves.
     */
    public String JOB_ALERT_ADMIT_CARD_POSITION;
    public String JOB_ALERT_ADMIT_CARD_TITLE;
    public String JOB_ALERT_RESULT_POSITION;
    public String JOB_ALERT_RESULT_TITLE;
    public String JOB_ALERT_REVERSE_TAB;
    public String JOB_ALERT_SYLLABUS_POSITION;
    public String JOB_ALERT_SYLLABUS_TITLE;
    public String JOB_ALERT_VACANCY_POSITION;
    public String JOB_ALERT_VACANCY_TITLE;
    /**
     * SHOW_ flags are strings, not booleans, so their meaning depends on how callers compare the
     * text.
     */
    public String SHOW_JOB_ALERT_ADMIT_CARD;
    public String SHOW_JOB_ALERT_RESULT;
    public String SHOW_JOB_ALERT_SYLLABUS;
    public String SHOW_JOB_ALERT_VACANCY;

    /**
     * Gson uses this constructor. A call with no arguments picks it over the varargs one, which
     * Java tries only last.
     */
    public JobAlerts() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 13 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public JobAlerts(String... values) {
    }

    /**
     * Getters return the fields as stored, the same values a direct read of the public field
     * gives.
     */
    public String getJOB_ALERT_ADMIT_CARD_POSITION() {
        return JOB_ALERT_ADMIT_CARD_POSITION;
    }

    public String getJOB_ALERT_ADMIT_CARD_TITLE() {
        return JOB_ALERT_ADMIT_CARD_TITLE;
    }

    public String getJOB_ALERT_RESULT_POSITION() {
        return JOB_ALERT_RESULT_POSITION;
    }

    public String getJOB_ALERT_RESULT_TITLE() {
        return JOB_ALERT_RESULT_TITLE;
    }

    public String getJOB_ALERT_REVERSE_TAB() {
        return JOB_ALERT_REVERSE_TAB;
    }

    public String getJOB_ALERT_SYLLABUS_POSITION() {
        return JOB_ALERT_SYLLABUS_POSITION;
    }

    public String getJOB_ALERT_SYLLABUS_TITLE() {
        return JOB_ALERT_SYLLABUS_TITLE;
    }

    public String getJOB_ALERT_VACANCY_POSITION() {
        return JOB_ALERT_VACANCY_POSITION;
    }

    public String getJOB_ALERT_VACANCY_TITLE() {
        return JOB_ALERT_VACANCY_TITLE;
    }

    public String getSHOW_JOB_ALERT_ADMIT_CARD() {
        return SHOW_JOB_ALERT_ADMIT_CARD;
    }

    public String getSHOW_JOB_ALERT_RESULT() {
        return SHOW_JOB_ALERT_RESULT;
    }

    public String getSHOW_JOB_ALERT_SYLLABUS() {
        return SHOW_JOB_ALERT_SYLLABUS;
    }

    public String getSHOW_JOB_ALERT_VACANCY() {
        return SHOW_JOB_ALERT_VACANCY;
    }
}
