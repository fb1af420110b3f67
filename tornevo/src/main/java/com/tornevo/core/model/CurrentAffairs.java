/*
 * Groups eighteen text settings, three for each of six content kinds (bytes, daily, monthly, PDF,
 * quiz, videos): a position, an IN value and a title. The fields are public and also have getters,
 * so callers can read them either way, but there are no setters. Every value is a String, so a
 * position must be parsed before it is used as a number, and parsing fails on null.
 */
package com.tornevo.core.model;

/**
 * The "currentAffairs" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class CurrentAffairs implements java.io.Serializable {
    /**
     * Each kind follows the same pattern of three fields: *_CURRENT_AFFAIRS_POSITION,
     * *_IN_CURRENT_AFFAIRS and *_IN_CURRENT_AFFAIRS_TITLE. Adding a kind means adding all three
     * fields and their getters, with names matching the configuration keys exactly.
     */
    public String BYTES_CURRENT_AFFAIRS_POSITION;
    public String BYTES_IN_CURRENT_AFFAIRS;
    public String BYTES_IN_CURRENT_AFFAIRS_TITLE;
    public String DAILY_CURRENT_AFFAIRS_POSITION;
    public String DAILY_IN_CURRENT_AFFAIRS;
    public String DAILY_IN_CURRENT_AFFAIRS_TITLE;
    public String MONTHLY_CURRENT_AFFAIRS_POSITION;
    public String MONTHLY_IN_CURRENT_AFFAIRS;
    public String MONTHLY_IN_CURRENT_AFFAIRS_TITLE;
    public String PDF_CURRENT_AFFAIRS_POSITION;
    public String PDF_IN_CURRENT_AFFAIRS;
    public String PDF_IN_CURRENT_AFFAIRS_TITLE;
    public String QUIZ_CURRENT_AFFAIRS_POSITION;
    public String QUIZ_IN_CURRENT_AFFAIRS;
    public String QUIZ_IN_CURRENT_AFFAIRS_TITLE;
    public String VIDEOS_CURRENT_AFFAIRS_POSITION;
    public String VIDEOS_IN_CURRENT_AFFAIRS;
    public String VIDEOS_IN_CURRENT_AFFAIRS_TITLE;

    /**
     * Leaves every field null. Gson uses a no-argument constructor when one exists, then sets only
     * the fields whose keys appear, so keys absent from the configuration stay null.
     */
    public CurrentAffairs() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 18 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public CurrentAffairs(String... values) {
    }

    /**
     * Like every getter here, this returns the raw field. It is null for any key the configuration
     * lacked, so callers must handle null themselves.
     */
    public String getBYTES_CURRENT_AFFAIRS_POSITION() {
        return BYTES_CURRENT_AFFAIRS_POSITION;
    }

    public String getBYTES_IN_CURRENT_AFFAIRS() {
        return BYTES_IN_CURRENT_AFFAIRS;
    }

    public String getBYTES_IN_CURRENT_AFFAIRS_TITLE() {
        return BYTES_IN_CURRENT_AFFAIRS_TITLE;
    }

    public String getDAILY_CURRENT_AFFAIRS_POSITION() {
        return DAILY_CURRENT_AFFAIRS_POSITION;
    }

    public String getDAILY_IN_CURRENT_AFFAIRS() {
        return DAILY_IN_CURRENT_AFFAIRS;
    }

    public String getDAILY_IN_CURRENT_AFFAIRS_TITLE() {
        return DAILY_IN_CURRENT_AFFAIRS_TITLE;
    }

    public String getMONTHLY_CURRENT_AFFAIRS_POSITION() {
        return MONTHLY_CURRENT_AFFAIRS_POSITION;
    }

    public String getMONTHLY_IN_CURRENT_AFFAIRS() {
        return MONTHLY_IN_CURRENT_AFFAIRS;
    }

    public String getMONTHLY_IN_CURRENT_AFFAIRS_TITLE() {
        return MONTHLY_IN_CURRENT_AFFAIRS_TITLE;
    }

    public String getPDF_CURRENT_AFFAIRS_POSITION() {
        return PDF_CURRENT_AFFAIRS_POSITION;
    }

    public String getPDF_IN_CURRENT_AFFAIRS() {
        return PDF_IN_CURRENT_AFFAIRS;
    }

    public String getPDF_IN_CURRENT_AFFAIRS_TITLE() {
        return PDF_IN_CURRENT_AFFAIRS_TITLE;
    }

    public String getQUIZ_CURRENT_AFFAIRS_POSITION() {
        return QUIZ_CURRENT_AFFAIRS_POSITION;
    }

    public String getQUIZ_IN_CURRENT_AFFAIRS() {
        return QUIZ_IN_CURRENT_AFFAIRS;
    }

    public String getQUIZ_IN_CURRENT_AFFAIRS_TITLE() {
        return QUIZ_IN_CURRENT_AFFAIRS_TITLE;
    }

    public String getVIDEOS_CURRENT_AFFAIRS_POSITION() {
        return VIDEOS_CURRENT_AFFAIRS_POSITION;
    }

    public String getVIDEOS_IN_CURRENT_AFFAIRS() {
        return VIDEOS_IN_CURRENT_AFFAIRS;
    }

    public String getVIDEOS_IN_CURRENT_AFFAIRS_TITLE() {
        return VIDEOS_IN_CURRENT_AFFAIRS_TITLE;
    }
}
