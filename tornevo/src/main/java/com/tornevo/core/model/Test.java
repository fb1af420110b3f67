/*
 * Holds forty configuration values as strings, one field per key, readable either directly as
 * public fields or through matching getters. Nothing is parsed or checked here: each value stays
 * whatever text the configuration sent, and a key the configuration leaves out leaves its field
 * null. The no-argument constructor gives a reflective mapper such as Gson an empty instance to
 * write fields into. The varargs constructor stores nothing at all. Callers alone decide how each
 * string is interpreted.
 */
package com.tornevo.core.model;

/**
 * The "test" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class Test implements java.io.Serializable {
    /**
     * Each field name is also the key it is read from, so renaming a field silently stops it from
     * being filled. The fields are public and there are no setters, so any code can overwrite a
     * value directly.
     */
    public String APLHABETIC_TEST_OPTIONS;
    public String APP_DETAILS_IN_RESULT;
    public String CHECK_DISQUALIFICATION_IN_UI6;
    public String COMBINED_IN_RESULT;
    public String CUSTOM_FONT_IN_TEST_SERIES;
    public String DISPLAY_CORRECT_PERCENTAGE_IN_SOLUTION;
    public String DISPLAY_QUES_SELECTION_IN_SOLUTION;
    public String DISPLAY_TIME_CONSUMED_IN_SOLUTION;
    public String ENABLE_MULTI_ATTEMPTS_TEST_RESULT;
    public String ENABLE_MY_TEST_SERIES;
    public String ENABLE_NEW_UI_TOP_SCORER;
    public String ENABLE_QUES_SEARCH_IN_TEST_RESULT;
    public String ENABLE_SEARCH_IN_TEST_LIST;
    public String ENABLE_SSC_TEST_INTERFACE_CHANGE_OPTION;
    public String ENABLE_TEST_BOOKMARK;
    public String ENABLE_TEST_STATS;
    public String HIDE_TEST_BUTTONS_ON_LOCK;
    public String HIDE_TEST_SUBJECTIVE_RESULT_DATE;
    public String IS_SECTION_WISE_RESULT_ENABLED;
    public String MATHS_VIEW_ENABLED;
    public String NEW_TEST_TITLE_UI;
    public String PREVIOUS_YEAR_IN_TEST_SERIES;
    public String QUIZ_IN_VERTICAL_FORM;
    public String SHOW_EXPIRY_IN_TEST_SERIES;
    public String SHOW_REPORT_IN_FULL_SOLUTION;
    public String SHOW_SOLUTIONS_ON_SUBJECTIVE_TEST;
    public String SHOW_TEST_RESULT_SHARE;
    public String SHOW_TEST_SERIES_PRICE;
    public String SUBJECTIVE_TEST_TITLE_NEW_UI;
    public String TELEGRAM_IN_TEST_SERIES;
    public String TEST_PDF_TITLE;
    public String TEST_RESULT_COMBINED_QUESTIONS;
    public String TEST_RESULT_NEW_UPDATED_UI;
    public String TEST_SERIES_VIEW_DEMO;
    public String TEST_SUBJECTIVE_TITLE;
    public String TEST_TELEGRAM_TITLE;
    public String TEST_TITLE_TITLE;
    public String TOP_SCORERS_ENABLED;
    public String WEBVIEW_WIDE_VIEWPORT;
    public String ZOOM_SUPPORT_IN_WEBVIEW;

    /**
     * Gives the empty instance a reflective mapper starts from, with every field null.
     */
    public Test() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 67 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public Test(String... values) {
    }

    /**
     * Each getter below returns its field exactly as stored, with no default. A key that was
     * absent reads as null, so compare with the constant on the left, as in CONST.equals(value),
     * to avoid a NullPointerException.
     */
    public String getAPLHABETIC_TEST_OPTIONS() {
        return APLHABETIC_TEST_OPTIONS;
    }

    public String getAPP_DETAILS_IN_RESULT() {
        return APP_DETAILS_IN_RESULT;
    }

    /**
     * The getter name mirrors the field name character for character; keep the two in step when
     * either changes.
     */
    public String getCHECK_DISQUALIFICATION_IN_UI6() {
        return CHECK_DISQUALIFICATION_IN_UI6;
    }

    public String getCOMBINED_IN_RESULT() {
        return COMBINED_IN_RESULT;
    }

    public String getCUSTOM_FONT_IN_TEST_SERIES() {
        return CUSTOM_FONT_IN_TEST_SERIES;
    }

    public String getDISPLAY_CORRECT_PERCENTAGE_IN_SOLUTION() {
        return DISPLAY_CORRECT_PERCENTAGE_IN_SOLUTION;
    }

    public String getDISPLAY_QUES_SELECTION_IN_SOLUTION() {
        return DISPLAY_QUES_SELECTION_IN_SOLUTION;
    }

    public String getDISPLAY_TIME_CONSUMED_IN_SOLUTION() {
        return DISPLAY_TIME_CONSUMED_IN_SOLUTION;
    }

    public String getENABLE_MULTI_ATTEMPTS_TEST_RESULT() {
        return ENABLE_MULTI_ATTEMPTS_TEST_RESULT;
    }

    public String getENABLE_MY_TEST_SERIES() {
        return ENABLE_MY_TEST_SERIES;
    }

    public String getENABLE_NEW_UI_TOP_SCORER() {
        return ENABLE_NEW_UI_TOP_SCORER;
    }

    public String getENABLE_QUES_SEARCH_IN_TEST_RESULT() {
        return ENABLE_QUES_SEARCH_IN_TEST_RESULT;
    }

    public String getENABLE_SEARCH_IN_TEST_LIST() {
        return ENABLE_SEARCH_IN_TEST_LIST;
    }

    public String getENABLE_SSC_TEST_INTERFACE_CHANGE_OPTION() {
        return ENABLE_SSC_TEST_INTERFACE_CHANGE_OPTION;
    }

    public String getENABLE_TEST_BOOKMARK() {
        return ENABLE_TEST_BOOKMARK;
    }

    public String getENABLE_TEST_STATS() {
        return ENABLE_TEST_STATS;
    }

    public String getHIDE_TEST_BUTTONS_ON_LOCK() {
        return HIDE_TEST_BUTTONS_ON_LOCK;
    }

    public String getHIDE_TEST_SUBJECTIVE_RESULT_DATE() {
        return HIDE_TEST_SUBJECTIVE_RESULT_DATE;
    }

    public String getIS_SECTION_WISE_RESULT_ENABLED() {
        return IS_SECTION_WISE_RESULT_ENABLED;
    }

    public String getMATHS_VIEW_ENABLED() {
        return MATHS_VIEW_ENABLED;
    }

    /**
     * Like every getter here, this returns a string rather than a boolean, even when the value is
     * used as an on/off setting.
     */
    public String getNEW_TEST_TITLE_UI() {
        return NEW_TEST_TITLE_UI;
    }

    public String getPREVIOUS_YEAR_IN_TEST_SERIES() {
        return PREVIOUS_YEAR_IN_TEST_SERIES;
    }

    public String getQUIZ_IN_VERTICAL_FORM() {
        return QUIZ_IN_VERTICAL_FORM;
    }

    public String getSHOW_EXPIRY_IN_TEST_SERIES() {
        return SHOW_EXPIRY_IN_TEST_SERIES;
    }

    public String getSHOW_REPORT_IN_FULL_SOLUTION() {
        return SHOW_REPORT_IN_FULL_SOLUTION;
    }

    public String getSHOW_SOLUTIONS_ON_SUBJECTIVE_TEST() {
        return SHOW_SOLUTIONS_ON_SUBJECTIVE_TEST;
    }

    public String getSHOW_TEST_RESULT_SHARE() {
        return SHOW_TEST_RESULT_SHARE;
    }

    public String getSHOW_TEST_SERIES_PRICE() {
        return SHOW_TEST_SERIES_PRICE;
    }

    public String getSUBJECTIVE_TEST_TITLE_NEW_UI() {
        return SUBJECTIVE_TEST_TITLE_NEW_UI;
    }

    public String getTELEGRAM_IN_TEST_SERIES() {
        return TELEGRAM_IN_TEST_SERIES;
    }

    public String getTEST_PDF_TITLE() {
        return TEST_PDF_TITLE;
    }

    public String getTEST_RESULT_COMBINED_QUESTIONS() {
        return TEST_RESULT_COMBINED_QUESTIONS;
    }

    public String getTEST_RESULT_NEW_UPDATED_UI() {
        return TEST_RESULT_NEW_UPDATED_UI;
    }

    public String getTEST_SERIES_VIEW_DEMO() {
        return TEST_SERIES_VIEW_DEMO;
    }

    public String getTEST_SUBJECTIVE_TITLE() {
        return TEST_SUBJECTIVE_TITLE;
    }

    public String getTEST_TELEGRAM_TITLE() {
        return TEST_TELEGRAM_TITLE;
    }

    public String getTEST_TITLE_TITLE() {
        return TEST_TITLE_TITLE;
    }

    public String getTOP_SCORERS_ENABLED() {
        return TOP_SCORERS_ENABLED;
    }

    public String getWEBVIEW_WIDE_VIEWPORT() {
        return WEBVIEW_WIDE_VIEWPORT;
    }

    /**
     * Last of the forty getters; a new key needs a new field, named exactly as the key, plus its
     * getter here.
     */
    public String getZOOM_SUPPORT_IN_WEBVIEW() {
        return ZOOM_SUPPORT_IN_WEBVIEW;
    }
}
