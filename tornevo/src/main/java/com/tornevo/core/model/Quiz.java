/*
 * Holds the quiz-related server settings as thirteen public String fields, one per configuration
 * key, each with a getter that returns the field unchanged. Every value stays a raw string, so
 * callers parse or compare it themselves, and a key absent from the server's data leaves its field
 * null rather than at any default.
 */
package com.tornevo.core.model;

/**
 * The "quiz" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class Quiz implements java.io.Serializable {
    /**
     * The fields are public and also exposed by getters, so code can read or write them directly;
     * nothing here checks or normalizes what is stored.
     */
    public String MANDATORY_QUIZ_SELECTION;
    public String QUIZ_LIST_DISPLAY_COUNT;
    public String QUIZ_MOVE_TO_NEXT_QUESTION_AUTOMATICALLY;
    public String QUIZ_POSITIVE_NEGATIVE_MARKS;
    public String QUIZ_RANK_ENABLED;
    public String QUIZ_READ_MORE_QUESTION;
    public String QUIZ_SHOW_ACCURACY;
    public String QUIZ_SOLUTIONS_ENABLED;
    public String QUIZ_TOP_SCORER;
    public String SHOW_CLEAR_ATTEMPT;
    public String SHOW_LATEST_TAB_IN_QUIZ;
    public String SHOW_QUIZ_NAVIGATION;
    public String SHOW_QUIZ_SKIP_BUTTON;

    /**
     * A call written as new Quiz() binds to this constructor, not to the varargs one, because Java
     * tries fixed-arity matches before varargs.
     */
    public Quiz() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 13 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public Quiz(String... values) {
    }

    public String getMANDATORY_QUIZ_SELECTION() {
        return MANDATORY_QUIZ_SELECTION;
    }

    public String getQUIZ_LIST_DISPLAY_COUNT() {
        return QUIZ_LIST_DISPLAY_COUNT;
    }

    public String getQUIZ_MOVE_TO_NEXT_QUESTION_AUTOMATICALLY() {
        return QUIZ_MOVE_TO_NEXT_QUESTION_AUTOMATICALLY;
    }

    public String getQUIZ_POSITIVE_NEGATIVE_MARKS() {
        return QUIZ_POSITIVE_NEGATIVE_MARKS;
    }

    public String getQUIZ_RANK_ENABLED() {
        return QUIZ_RANK_ENABLED;
    }

    public String getQUIZ_READ_MORE_QUESTION() {
        return QUIZ_READ_MORE_QUESTION;
    }

    public String getQUIZ_SHOW_ACCURACY() {
        return QUIZ_SHOW_ACCURACY;
    }

    public String getQUIZ_SOLUTIONS_ENABLED() {
        return QUIZ_SOLUTIONS_ENABLED;
    }

    public String getQUIZ_TOP_SCORER() {
        return QUIZ_TOP_SCORER;
    }

    public String getSHOW_CLEAR_ATTEMPT() {
        return SHOW_CLEAR_ATTEMPT;
    }

    public String getSHOW_LATEST_TAB_IN_QUIZ() {
        return SHOW_LATEST_TAB_IN_QUIZ;
    }

    public String getSHOW_QUIZ_NAVIGATION() {
        return SHOW_QUIZ_NAVIGATION;
    }

    public String getSHOW_QUIZ_SKIP_BUTTON() {
        return SHOW_QUIZ_SKIP_BUTTON;
    }
}
