/*
 * Holds one flat set of course feature switches and labels, every one a String, with a public
 * field and a matching getter for each. Because the fields are public and there are no setters,
 * code can write a value directly and the getter returns exactly that value. Neither side
 * validates, trims or parses. Numeric-looking keys such as the chat limit and the buffer time stay
 * text, so a reader must convert them and cope with null or non-numeric values.
 */
package com.tornevo.core.model;

/**
 * The "course" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class Course implements java.io.Serializable {
    /**
     * Unlike most fields below, these two hold free text, a redirect target and a button label,
     * rather than an on/off value.
     */
    public String BROKER_REDIRECT_URL;
    public String BUY_NOW_TEXT;
    public String CATEGORIZED_FOLDER_UI;
    /**
     * Both chat values look numeric but are stored as text: Integer.parseInt on the null that an
     * absent key leaves throws NumberFormatException, and so does parsing "".
     */
    public String CHAT_CHARACTER_LIMIT;
    public String CHAT_DELAY;
    public String CIRCLE_SHAPE_LOGO_IN_CATEGORIZED_COURSES;
    public String CONFIG_PAID_COURSE_TABS;
    public String CONTENT_SEARCH_IN_FOLDER_COURSES;
    public String COURSE_DEMO_PDF_ENABLED;
    public String DEFAULT_CHAT_MODE_IN_LIVE;
    public String DISABLE_THUMBNAIL_IN_DETAILS;
    public String DISABLE_VIDEO_POPUP;
    public String DISPLAY_LANGUAGE_IN_COURSE_LIST;
    public String DOUBT_BUDDY_IN_FOLDER_COURSE;
    public String DYNAMIC_COURSES;
    /**
     * A separate key from DYNAMIC_COURSES; each is read on its own, and nothing here links the
     * two.
     */
    public String DYNAMIC_COURSES_FILTER_FIX;
    public String ENABLE_AADHAR;
    public String ENABLE_COURSE_VALIDITY;
    public String ENABLE_FACULTY_IN_COURSE_DETAIL;
    public String EXAMPUR_STYLE_PAID_COURSE;
    public String GRID_UI_IN_FOLDER_COURSES;
    public String HIDE_PREVIOUS_LIVE;
    public String HIDE_REPORT_IN_LIVE;
    public String HIDE_SCHEDULED_VIDEOS;
    public String HORIZONTAL_FEATURED_FOLDER_COURSES_OLD_UI;
    public String HORIZONTAL_FOLDER_FILTER_ONE_UI;
    public String LIST_VIEW_IN_RECORDED_TAB;
    /**
     * LIVE_TAB_NAME, RECORDED_TAB_NAME and TEST_TAB_NAME are display labels; an absent key leaves
     * null, which a caller showing it as a tab title has to replace with its own text.
     */
    public String LIVE_TAB_NAME;
    public String OPEN_PDF_BELOW_VIDEO;
    public String PAGINATION_IN_COURSE_LIST;
    public String PLAY_FROM_PREVIOUS_POSITION;
    public String PLAY_IN_WAKELOCK;
    public String PLAY_PROCESSING_VIDEOS;
    public String RECORDED_FIRST_IN_FOLDER;
    /**
     * Another number held as text, with no unit or range fixed here; a value such as "abc" passes
     * through untouched and fails only when a reader converts it.
     */
    public String RECORDED_MAX_BUFFER_TIME;
    public String RECORDED_TAB_NAME;
    public String REDIRECT_TO_VIDEO_COURSE_DETAIL;
    public String REMOVE_VIDEO_DOWNLOAD;
    public String SEARCH_IN_FOLDER_COURSES;
    public String SHOW_CHAT_IN_RECORDED_VIDEOS;
    public String SHOW_CONTENT_WATCH_BUTTON;
    public String SHOW_COURSE_FAQ;
    public String SHOW_COURSE_INSTRUCTOR;
    public String SHOW_DATE_TIME_IN_PAID_COURSE_RECORD_ADAPTER;
    public String SHOW_LIVE_IN_FREE_COURSES;
    public String SHOW_REQUEST_FORM_IN_MY_COURSES;
    public String SHOW_VIDEO_SIZE;
    public String SHOW_VIEW_DETAILS;
    public String START_END_LAYOUT;
    public String TELEGRAM_TAB;
    public String TEST_TAB_NAME;
    public String VIDEO_MARK_AS_COMPLETE;
    public String VIDEO_QUIZ_ENABLED;
    public String VIDEO_TIMESTAMP;
    public String VIEW_COURSE_IF_NOT_PURCHASED;
    /**
     * VOD_COURSES and VOD_COURSES_IN_FOLDER are separate switches; nothing here ties them, so
     * setting the folder one does not set the other.
     */
    public String VOD_COURSES;
    public String VOD_COURSES_IN_FOLDER;
    public String VOD_TITLE;

    /**
     * Leaves all 58 fields null; when the JSON reader starts from this and writes only the keys
     * present, any key missing from the server section stays null.
     */
    public Course() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 107 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public Course(String... values) {
    }

    /**
     * Returns the public field itself, so a direct write such as course.BROKER_REDIRECT_URL = x
     * shows here at once; the getters add no fallback.
     */
    public String getBROKER_REDIRECT_URL() {
        return BROKER_REDIRECT_URL;
    }

    public String getBUY_NOW_TEXT() {
        return BUY_NOW_TEXT;
    }

    public String getCATEGORIZED_FOLDER_UI() {
        return CATEGORIZED_FOLDER_UI;
    }

    /**
     * Raw text of the chat limit: a stored "500" comes back as "500" and an absent key as null,
     * with no default.
     */
    public String getCHAT_CHARACTER_LIMIT() {
        return CHAT_CHARACTER_LIMIT;
    }

    public String getCHAT_DELAY() {
        return CHAT_DELAY;
    }

    public String getCIRCLE_SHAPE_LOGO_IN_CATEGORIZED_COURSES() {
        return CIRCLE_SHAPE_LOGO_IN_CATEGORIZED_COURSES;
    }

    public String getCONFIG_PAID_COURSE_TABS() {
        return CONFIG_PAID_COURSE_TABS;
    }

    public String getCONTENT_SEARCH_IN_FOLDER_COURSES() {
        return CONTENT_SEARCH_IN_FOLDER_COURSES;
    }

    public String getCOURSE_DEMO_PDF_ENABLED() {
        return COURSE_DEMO_PDF_ENABLED;
    }

    public String getDEFAULT_CHAT_MODE_IN_LIVE() {
        return DEFAULT_CHAT_MODE_IN_LIVE;
    }

    public String getDISABLE_THUMBNAIL_IN_DETAILS() {
        return DISABLE_THUMBNAIL_IN_DETAILS;
    }

    public String getDISABLE_VIDEO_POPUP() {
        return DISABLE_VIDEO_POPUP;
    }

    public String getDISPLAY_LANGUAGE_IN_COURSE_LIST() {
        return DISPLAY_LANGUAGE_IN_COURSE_LIST;
    }

    public String getDOUBT_BUDDY_IN_FOLDER_COURSE() {
        return DOUBT_BUDDY_IN_FOLDER_COURSE;
    }

    public String getDYNAMIC_COURSES() {
        return DYNAMIC_COURSES;
    }

    public String getDYNAMIC_COURSES_FILTER_FIX() {
        return DYNAMIC_COURSES_FILTER_FIX;
    }

    public String getENABLE_AADHAR() {
        return ENABLE_AADHAR;
    }

    public String getENABLE_COURSE_VALIDITY() {
        return ENABLE_COURSE_VALIDITY;
    }

    public String getENABLE_FACULTY_IN_COURSE_DETAIL() {
        return ENABLE_FACULTY_IN_COURSE_DETAIL;
    }

    public String getEXAMPUR_STYLE_PAID_COURSE() {
        return EXAMPUR_STYLE_PAID_COURSE;
    }

    public String getGRID_UI_IN_FOLDER_COURSES() {
        return GRID_UI_IN_FOLDER_COURSES;
    }

    public String getHIDE_PREVIOUS_LIVE() {
        return HIDE_PREVIOUS_LIVE;
    }

    public String getHIDE_REPORT_IN_LIVE() {
        return HIDE_REPORT_IN_LIVE;
    }

    public String getHIDE_SCHEDULED_VIDEOS() {
        return HIDE_SCHEDULED_VIDEOS;
    }

    public String getHORIZONTAL_FEATURED_FOLDER_COURSES_OLD_UI() {
        return HORIZONTAL_FEATURED_FOLDER_COURSES_OLD_UI;
    }

    public String getHORIZONTAL_FOLDER_FILTER_ONE_UI() {
        return HORIZONTAL_FOLDER_FILTER_ONE_UI;
    }

    public String getLIST_VIEW_IN_RECORDED_TAB() {
        return LIST_VIEW_IN_RECORDED_TAB;
    }

    public String getLIVE_TAB_NAME() {
        return LIVE_TAB_NAME;
    }

    public String getOPEN_PDF_BELOW_VIDEO() {
        return OPEN_PDF_BELOW_VIDEO;
    }

    public String getPAGINATION_IN_COURSE_LIST() {
        return PAGINATION_IN_COURSE_LIST;
    }

    public String getPLAY_FROM_PREVIOUS_POSITION() {
        return PLAY_FROM_PREVIOUS_POSITION;
    }

    public String getPLAY_IN_WAKELOCK() {
        return PLAY_IN_WAKELOCK;
    }

    public String getPLAY_PROCESSING_VIDEOS() {
        return PLAY_PROCESSING_VIDEOS;
    }

    public String getRECORDED_FIRST_IN_FOLDER() {
        return RECORDED_FIRST_IN_FOLDER;
    }

    /**
     * Unparsed; whatever the server sent, including "" or a decimal, is returned as it is.
     */
    public String getRECORDED_MAX_BUFFER_TIME() {
        return RECORDED_MAX_BUFFER_TIME;
    }

    public String getRECORDED_TAB_NAME() {
        return RECORDED_TAB_NAME;
    }

    public String getREDIRECT_TO_VIDEO_COURSE_DETAIL() {
        return REDIRECT_TO_VIDEO_COURSE_DETAIL;
    }

    public String getREMOVE_VIDEO_DOWNLOAD() {
        return REMOVE_VIDEO_DOWNLOAD;
    }

    public String getSEARCH_IN_FOLDER_COURSES() {
        return SEARCH_IN_FOLDER_COURSES;
    }

    public String getSHOW_CHAT_IN_RECORDED_VIDEOS() {
        return SHOW_CHAT_IN_RECORDED_VIDEOS;
    }

    public String getSHOW_CONTENT_WATCH_BUTTON() {
        return SHOW_CONTENT_WATCH_BUTTON;
    }

    public String getSHOW_COURSE_FAQ() {
        return SHOW_COURSE_FAQ;
    }

    public String getSHOW_COURSE_INSTRUCTOR() {
        return SHOW_COURSE_INSTRUCTOR;
    }

    public String getSHOW_DATE_TIME_IN_PAID_COURSE_RECORD_ADAPTER() {
        return SHOW_DATE_TIME_IN_PAID_COURSE_RECORD_ADAPTER;
    }

    public String getSHOW_LIVE_IN_FREE_COURSES() {
        return SHOW_LIVE_IN_FREE_COURSES;
    }

    public String getSHOW_REQUEST_FORM_IN_MY_COURSES() {
        return SHOW_REQUEST_FORM_IN_MY_COURSES;
    }

    public String getSHOW_VIDEO_SIZE() {
        return SHOW_VIDEO_SIZE;
    }

    public String getSHOW_VIEW_DETAILS() {
        return SHOW_VIEW_DETAILS;
    }

    public String getSTART_END_LAYOUT() {
        return START_END_LAYOUT;
    }

    public String getTELEGRAM_TAB() {
        return TELEGRAM_TAB;
    }

    public String getTEST_TAB_NAME() {
        return TEST_TAB_NAME;
    }

    public String getVIDEO_MARK_AS_COMPLETE() {
        return VIDEO_MARK_AS_COMPLETE;
    }

    public String getVIDEO_QUIZ_ENABLED() {
        return VIDEO_QUIZ_ENABLED;
    }

    public String getVIDEO_TIMESTAMP() {
        return VIDEO_TIMESTAMP;
    }

    public String getVIEW_COURSE_IF_NOT_PURCHASED() {
        return VIEW_COURSE_IF_NOT_PURCHASED;
    }

    public String getVOD_COURSES() {
        return VOD_COURSES;
    }

    public String getVOD_COURSES_IN_FOLDER() {
        return VOD_COURSES_IN_FOLDER;
    }

    /**
     * A new key needs a public field spelt exactly like the JSON key, because the field name is
     * what the reader matches; a getter alone receives nothing.
     */
    public String getVOD_TITLE() {
        return VOD_TITLE;
    }
}
