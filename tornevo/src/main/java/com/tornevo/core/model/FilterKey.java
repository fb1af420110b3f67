/*
 * Holds the filter-key strings of the configuration's filterKey section: sixteen folder-course
 * keys numbered one to eight in a plain set and a FOLDER_ set, four paid-course keys and two
 * main-tile keys. All are public fields that are also readable through getters. Instances come
 * either from Gson, through the no-argument constructor, or from the varargs constructor, which
 * stores nothing. Every field starts null, so readers must handle null when a key was absent.
 */
package com.tornevo.core.model;

/**
 * The "filterKey" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class FilterKey implements java.io.Serializable {
    /**
     * Field names are the JSON keys. Renaming one leaves it null after parsing, with no error,
     * because a key with no matching field is skipped.
     */
    public String FOLDER_COURSES_FILTER_EIGHT_KEY;
    public String FOLDER_COURSES_FILTER_FIVE_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_EIGHT_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_FIVE_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_FOUR_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_ONE_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_SEVEN_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_SIX_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_THREE_KEY;
    public String FOLDER_COURSES_FILTER_FOLDER_TWO_KEY;
    /**
     * Fields are in alphabetical order. Declaration order has no effect on filling by name, so a
     * new key can go anywhere.
     */
    public String FOLDER_COURSES_FILTER_FOUR_KEY;
    public String FOLDER_COURSES_FILTER_ONE_KEY;
    public String FOLDER_COURSES_FILTER_SEVEN_KEY;
    public String FOLDER_COURSES_FILTER_SIX_KEY;
    public String FOLDER_COURSES_FILTER_THREE_KEY;
    public String FOLDER_COURSES_FILTER_TWO_KEY;
    /**
     * MAIN_TILE_FILTER_KEY and SECONDARY_MAIN_TILE_FILTER_KEY are the only two keys outside the
     * numbered folder and paid sets.
     */
    public String MAIN_TILE_FILTER_KEY;
    public String PAID_COURSES_FILTER_FOUR_KEY;
    public String PAID_COURSES_FILTER_ONE_KEY;
    public String PAID_COURSES_FILTER_THREE_KEY;
    public String PAID_COURSES_FILTER_TWO_KEY;
    public String SECONDARY_MAIN_TILE_FILTER_KEY;

    /**
     * Gson uses this constructor. It also wins over the varargs one for a call with no arguments,
     * because Java considers varargs forms only last.
     */
    public FilterKey() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 23 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public FilterKey(String... values) {
    }

    /**
     * Each getter returns the public field as it is, so null means the key was absent. Code that
     * compares the value should check for null first. Direct field reads see the same value, and
     * any code can assign it.
     */
    public String getFOLDER_COURSES_FILTER_EIGHT_KEY() {
        return FOLDER_COURSES_FILTER_EIGHT_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FIVE_KEY() {
        return FOLDER_COURSES_FILTER_FIVE_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_EIGHT_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_EIGHT_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_FIVE_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_FIVE_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_FOUR_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_FOUR_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_ONE_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_ONE_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_SEVEN_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_SEVEN_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_SIX_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_SIX_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_THREE_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_THREE_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOLDER_TWO_KEY() {
        return FOLDER_COURSES_FILTER_FOLDER_TWO_KEY;
    }

    public String getFOLDER_COURSES_FILTER_FOUR_KEY() {
        return FOLDER_COURSES_FILTER_FOUR_KEY;
    }

    public String getFOLDER_COURSES_FILTER_ONE_KEY() {
        return FOLDER_COURSES_FILTER_ONE_KEY;
    }

    public String getFOLDER_COURSES_FILTER_SEVEN_KEY() {
        return FOLDER_COURSES_FILTER_SEVEN_KEY;
    }

    public String getFOLDER_COURSES_FILTER_SIX_KEY() {
        return FOLDER_COURSES_FILTER_SIX_KEY;
    }

    public String getFOLDER_COURSES_FILTER_THREE_KEY() {
        return FOLDER_COURSES_FILTER_THREE_KEY;
    }

    public String getFOLDER_COURSES_FILTER_TWO_KEY() {
        return FOLDER_COURSES_FILTER_TWO_KEY;
    }

    public String getMAIN_TILE_FILTER_KEY() {
        return MAIN_TILE_FILTER_KEY;
    }

    public String getPAID_COURSES_FILTER_FOUR_KEY() {
        return PAID_COURSES_FILTER_FOUR_KEY;
    }

    public String getPAID_COURSES_FILTER_ONE_KEY() {
        return PAID_COURSES_FILTER_ONE_KEY;
    }

    public String getPAID_COURSES_FILTER_THREE_KEY() {
        return PAID_COURSES_FILTER_THREE_KEY;
    }

    public String getPAID_COURSES_FILTER_TWO_KEY() {
        return PAID_COURSES_FILTER_TWO_KEY;
    }

    public String getSECONDARY_MAIN_TILE_FILTER_KEY() {
        return SECONDARY_MAIN_TILE_FILTER_KEY;
    }
}
