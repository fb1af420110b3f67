/*
 * Holds a flat set of course-screen settings as public String fields, each with a matching getter.
 * Most features come as a trio: a base key, a _POSITION key and a _TITLE key. All of them are kept
 * as text, so a caller that needs a numeric position must parse it. A key missing from the source
 * leaves its field null, and the getter passes that null through unchanged.
 */
package com.tornevo.core.model;

/**
 * The "paidCourse" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class PaidCourse implements java.io.Serializable {
    /**
     * Fields are listed alphabetically by feature, each as base value, then position, then title;
     * keeping this order when adding a feature keeps each trio together.
     */
    public String PC_ALL_DOUBTS;
    public String PC_ALL_DOUBTS_POSITION;
    public String PC_ALL_DOUBTS_TITLE;
    /**
     * The demo trio follows the same pattern; its position is text like every other position here.
     */
    public String PC_DEMO;
    public String PC_DEMO_POSITION;
    public String PC_DEMO_TITLE;
    public String PC_DOUBT_BUDDY;
    public String PC_DOUBT_BUDDY_POSITION;
    public String PC_DOUBT_BUDDY_TITLE;
    public String PC_FEED;
    public String PC_FEED_POSITION;
    public String PC_FEED_TITLE;
    public String PC_GROUPS;
    public String PC_GROUPS_POSITION;
    public String PC_GROUPS_TITLE;
    public String PC_LIVE_DOUBTS;
    public String PC_LIVE_DOUBTS_POSITION;
    public String PC_LIVE_DOUBTS_TITLE;
    public String PC_LIVE_UPCOMING;
    public String PC_LIVE_UPCOMING_POSITION;
    public String PC_LIVE_UPCOMING_TITLE;
    public String PC_MY_DOUBTS;
    public String PC_MY_DOUBTS_POSITION;
    public String PC_MY_DOUBTS_TITLE;
    public String PC_ONLY_UPCOMING;
    public String PC_ONLY_UPCOMING_POSITION;
    public String PC_ONLY_UPCOMING_TITLE;
    /**
     * The quiz trio follows the same pattern; none of these values is checked or defaulted in this
     * class.
     */
    public String PC_QUIZ;
    public String PC_QUIZ_POSITION;
    public String PC_QUIZ_TITLE;
    public String PC_RECORDED;
    public String PC_RECORDED_POSITION;
    public String PC_RECORDED_TITLE;
    public String PC_RECORDED_UPCOMING;
    public String PC_RECORDED_UPCOMING_POSITION;
    public String PC_RECORDED_UPCOMING_TITLE;
    public String PC_TELEGRAM;
    public String PC_TELEGRAM_POSITION;
    public String PC_TELEGRAM_TITLE;
    public String PC_TEST;
    public String PC_TEST_POSITION;
    public String PC_TEST_TITLE;
    /**
     * Video doubts has only a base value and a title here, with no position field.
     */
    public String PC_VIDEO_DOUBTS;
    public String PC_VIDEO_DOUBTS_TITLE;

    /**
     * The no-argument constructor leaves every field null, which is the state the fields are in
     * before deserialization sets them.
     */
    public PaidCourse() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 48 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public PaidCourse(String... values) {
    }

    /**
     * Each getter returns the public field directly, so a value written to the field is seen here
     * at once, and the getter returns null when the key was absent.
     */
    public String getPC_ALL_DOUBTS() {
        return PC_ALL_DOUBTS;
    }

    /**
     * A position comes back as text such as "2", not as an int; a caller that converts it must
     * handle null and non-numeric text.
     */
    public String getPC_ALL_DOUBTS_POSITION() {
        return PC_ALL_DOUBTS_POSITION;
    }

    public String getPC_ALL_DOUBTS_TITLE() {
        return PC_ALL_DOUBTS_TITLE;
    }

    public String getPC_DEMO() {
        return PC_DEMO;
    }

    public String getPC_DEMO_POSITION() {
        return PC_DEMO_POSITION;
    }

    public String getPC_DEMO_TITLE() {
        return PC_DEMO_TITLE;
    }

    public String getPC_DOUBT_BUDDY() {
        return PC_DOUBT_BUDDY;
    }

    public String getPC_DOUBT_BUDDY_POSITION() {
        return PC_DOUBT_BUDDY_POSITION;
    }

    public String getPC_DOUBT_BUDDY_TITLE() {
        return PC_DOUBT_BUDDY_TITLE;
    }

    public String getPC_FEED() {
        return PC_FEED;
    }

    public String getPC_FEED_POSITION() {
        return PC_FEED_POSITION;
    }

    public String getPC_FEED_TITLE() {
        return PC_FEED_TITLE;
    }

    public String getPC_GROUPS() {
        return PC_GROUPS;
    }

    public String getPC_GROUPS_POSITION() {
        return PC_GROUPS_POSITION;
    }

    public String getPC_GROUPS_TITLE() {
        return PC_GROUPS_TITLE;
    }

    public String getPC_LIVE_DOUBTS() {
        return PC_LIVE_DOUBTS;
    }

    public String getPC_LIVE_DOUBTS_POSITION() {
        return PC_LIVE_DOUBTS_POSITION;
    }

    public String getPC_LIVE_DOUBTS_TITLE() {
        return PC_LIVE_DOUBTS_TITLE;
    }

    public String getPC_LIVE_UPCOMING() {
        return PC_LIVE_UPCOMING;
    }

    public String getPC_LIVE_UPCOMING_POSITION() {
        return PC_LIVE_UPCOMING_POSITION;
    }

    public String getPC_LIVE_UPCOMING_TITLE() {
        return PC_LIVE_UPCOMING_TITLE;
    }

    public String getPC_MY_DOUBTS() {
        return PC_MY_DOUBTS;
    }

    public String getPC_MY_DOUBTS_POSITION() {
        return PC_MY_DOUBTS_POSITION;
    }

    public String getPC_MY_DOUBTS_TITLE() {
        return PC_MY_DOUBTS_TITLE;
    }

    public String getPC_ONLY_UPCOMING() {
        return PC_ONLY_UPCOMING;
    }

    public String getPC_ONLY_UPCOMING_POSITION() {
        return PC_ONLY_UPCOMING_POSITION;
    }

    public String getPC_ONLY_UPCOMING_TITLE() {
        return PC_ONLY_UPCOMING_TITLE;
    }

    public String getPC_QUIZ() {
        return PC_QUIZ;
    }

    public String getPC_QUIZ_POSITION() {
        return PC_QUIZ_POSITION;
    }

    public String getPC_QUIZ_TITLE() {
        return PC_QUIZ_TITLE;
    }

    public String getPC_RECORDED() {
        return PC_RECORDED;
    }

    public String getPC_RECORDED_POSITION() {
        return PC_RECORDED_POSITION;
    }

    public String getPC_RECORDED_TITLE() {
        return PC_RECORDED_TITLE;
    }

    public String getPC_RECORDED_UPCOMING() {
        return PC_RECORDED_UPCOMING;
    }

    public String getPC_RECORDED_UPCOMING_POSITION() {
        return PC_RECORDED_UPCOMING_POSITION;
    }

    public String getPC_RECORDED_UPCOMING_TITLE() {
        return PC_RECORDED_UPCOMING_TITLE;
    }

    public String getPC_TELEGRAM() {
        return PC_TELEGRAM;
    }

    public String getPC_TELEGRAM_POSITION() {
        return PC_TELEGRAM_POSITION;
    }

    public String getPC_TELEGRAM_TITLE() {
        return PC_TELEGRAM_TITLE;
    }

    /**
     * Returns the test feature's base value; like every getter here, it does no conversion and
     * supplies no default.
     */
    public String getPC_TEST() {
        return PC_TEST;
    }

    public String getPC_TEST_POSITION() {
        return PC_TEST_POSITION;
    }

    public String getPC_TEST_TITLE() {
        return PC_TEST_TITLE;
    }

    public String getPC_VIDEO_DOUBTS() {
        return PC_VIDEO_DOUBTS;
    }

    /**
     * This is the last getter; there is no getter for a video-doubts position because the class
     * has no such field.
     */
    public String getPC_VIDEO_DOUBTS_TITLE() {
        return PC_VIDEO_DOUBTS_TITLE;
    }
}
