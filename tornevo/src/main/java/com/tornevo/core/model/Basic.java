/*
 * Holds the "basic" section as flat public String fields, one per key, each mirrored by a getter
 * with no logic. Values stay raw text: nothing here parses numbers, flags or addresses, so each
 * reader converts for itself and must allow for null, which any key missing from the received
 * configuration leaves. Both constructors leave every field null, so all getters return null until
 * a configuration is deserialized into the instance. With no setters, fields change only by direct
 * assignment or deserialization.
 */
package com.tornevo.core.model;

/**
 * The "basic" section of the server configuration (see app.config.AppConfig). Gson fills the
 * fields from the keys of the same name.
 */
public class Basic implements java.io.Serializable {
    /**
     * The fields are public and not final, so any code holding the instance can overwrite one;
     * renaming a field breaks its match with the key of the same name, and it then stays null
     * after deserialization.
     */
    public String AADHAAR_CHECK_ON_VIEW_COURSE;
    public String APP_CATEGORY_IN_HOME;
    public String APP_LOGO_FOR_SHARING;
    /**
     * Kept as text like every value here; nothing checks that it forms a valid address, so a
     * reader must handle null, an empty string and a malformed value alike.
     */
    public String BACKUP_API_URL;
    public String CARD_TYPE_SLIDER;
    /**
     * An identifier passed through as received; an empty string and null are distinct values here,
     * and a reader that treats both as absent must test for each.
     */
    public String CHROME_CLIENT_ID;
    public String CHROME_GOOGLE_LOGIN;
    public String CUSTOM_TAB_LAYOUT_TYPE;
    /**
     * Flag-style keys such as this are text, not booleans; if a reader uses Boolean.parseBoolean,
     * every value other than "true" in any letter case, null included, reads as false.
     */
    public String DISABLE_BUY_BUTTON;
    public String DISABLE_LIVECHAT_FALLBACK;
    public String DISABLE_PDF_EXPORT_DOWNLOAD;
    /**
     * The post-purchase and pre-purchase keys are independent; either can hold a value while the
     * other is null.
     */
    public String DISPLAY_POST_PURCHASE_DIALOG;
    public String DISPLAY_PRE_PURCHASE_DIALOG;
    public String DISPLAY_VALIDITY_IN_FOLDER_COURSE;
    public String DOUBT_BUDDY_URL;
    public String EMULATOR_SECURITY;
    public String ENABLE_APP_UI_REVAMP;
    public String ENABLE_BOTTOM_IMAGE_PICKER;
    public String ENABLE_BOTTOM_PDF_PICKER;
    public String ENABLE_CONTACT_UPLOAD;
    public String ENABLE_COURSE_CHAT_ENQUIRY;
    public String ENABLE_CUSTOM_TAB_LAYOUT;
    public String ENABLE_FEEDS_SHARING;
    public String ENABLE_ITEM_LIKE;
    public String ENABLE_LINKS_IN_LIVE_CHAT_MESSAGE;
    public String ENABLE_RECAPTCHA_ON_VIDEO;
    public String ENABLE_TRENDING;
    public String FEATURED_FOLDER_COURSES_IN_HOME;
    public String FEATURED_NORMAL_COURSES_IN_HOME;
    /**
     * The four FOLDER_FILTER fields are declared alphabetically, so FOUR comes before ONE;
     * declaration order has no effect on mapping by name.
     */
    public String FOLDER_FILTER_FOUR_IN_HOME;
    public String FOLDER_FILTER_ONE_IN_HOME;
    public String FOLDER_FILTER_THREE_IN_HOME;
    public String FOLDER_FILTER_TWO_IN_HOME;
    public String GRID_IN_SYLLABUS_PDF;
    /**
     * A count held as text: Integer.parseInt("3") gives 3, while "3.0", an empty string or null
     * throws, so a reader should parse inside a check or a catch.
     */
    public String GRID_SPAN_SYLLABUS_PDF_VIEW;
    public String HELPLINE_IN_HOME;
    public String HIDE_PROGRESS_DIALOG;
    public String HIDE_QR_PAYMENT;
    public String HIDE_SLIDER;
    public String HIDE_TEST_SERIES_NAME_HEADING;
    public String HIDE_UPDATE_PROFILE;
    public String HRANKAR_TYPE_UI;
    public String INFO1_AS_WELCOME_TITLE;
    public String INFO_IN_HOME;
    /**
     * This id and LATENT_BONUS_PARENT_ID are separate keys; nothing ties them together, so either
     * may be set while the other is null.
     */
    public String LATENT_BONUS_COURSE_ID;
    public String LATENT_BONUS_PARENT_ID;
    public String LATENT_UI_CHANGES;
    /**
     * The three MAIN_TILE fields are independent; a title may arrive without a redirection or the
     * reverse, and nothing here fills one from another.
     */
    public String MAIN_TILE_IN_HOME;
    public String MAIN_TILE_REDIRECTION;
    public String MAIN_TILE_TITLE_IN_HOME;
    public String MARKETING_NOTIFICATIONS;
    /**
     * Text, not a number; a reader needing milliseconds parses it first, so "30" becomes 30 ×
     * 60,000 = 1,800,000.
     */
    public String MARKETING_NOTIFICATIONS_DELAY_IN_MINS;
    /**
     * Also text; a reader comparing it with a number must parse first, since "10" and "10.0" are
     * unequal strings though numerically the same.
     */
    public String MARKETING_NOTIFICATIONS_FREQUENCY;
    public String MY_COURSE_IN_MY_ZONE;
    public String NEW_UI_IN_FOLDER_COURSES;
    public String NOTES_TITLE_SCROLLABLE;
    public String OMR_SOLUTION_WITH_PDF;
    /**
     * The OPEN_ fields are separate keys; nothing here stops several from holding values at once,
     * so any precedence between them is decided by readers.
     */
    public String OPEN_BLOGS_FROM_MAIN_TILE;
    public String OPEN_BLOGS_LINK_EXTERNAL;
    public String OPEN_COUNSELLING_FROM_MAIN_TILE;
    public String OPEN_EMBEDS_FROM_SECONDARY_TILE;
    public String OPEN_EXTERNAL_LINK_FROM_SLIDER;
    public String OPEN_FEEDS_FROM_MAIN_TILE;
    public String OPEN_FEEDS_FROM_SECONDARY_MAIN_TILE;
    public String OPEN_LIVE_CLASS_LINK_EXTERNAL;
    public String OPEN_NOTIFICATION_WEB_TYPE_URL_EXTERNAL;
    public String OPEN_QUICK_LINKS_IN_EXTERNAL;
    public String OPEN_QUIZ_SERIES_FROM_MAIN_TILE;
    public String OPEN_SAVED_TEST_FROM_MAIN_TILE;
    public String OPEN_SHORTS_FROM_MAIN_TILE;
    public String OPEN_SHORTS_FROM_SECONDRY_TILE;
    public String OPEN_SUPER_TEST;
    public String OPEN_TILE_URL_IN_EXTERNAL;
    public String PDF_IN_DOWNLOADS;
    public String PLAYER_REFERAL_CODE;
    public String PLAYER_ZOOM_IN_ZOOM_OUT;
    public String POWERED_BY_APPX;
    public String QUALITY_DIALOG_AS_SHEET;
    public String RATE_TEACHER;
    public String RAZORPAY_CHECKOUT_NAME;
    public String RAZORPAY_KEY;
    public String RECENT_CLASSES_IN_MY_ZONE;
    public String REFRESH_COMMENTS;
    /**
     * A base address as text; whether it ends in a slash is not checked, so joining it with a path
     * is left to callers.
     */
    public String SAVE_WITH_PASSWORD_API_BASEURL;
    /**
     * Mirrors the MAIN_TILE trio with its own three keys; the two trios share no value, and either
     * may be wholly absent.
     */
    public String SECONDARY_MAIN_TILE_IN_HOME;
    public String SECONDARY_MAIN_TILE_REDIRECTION;
    public String SECONDARY_MAIN_TILE_TITLE_IN_HOME;
    public String SEPARATE_PURCHASES_IN_MY_PURCHASES;
    public String SET_PORTRAIT_ON_LANDSCAPE;
    public String SHOW_BUY_IN_FOLDER_FILTER_COURSES;
    public String SHOW_DEFAULT_CHAT_ON_LIVECLASS;
    public String SHOW_EMBEDS_IN_HOME;
    public String SHOW_FOLDER_DETAIL_TAB_ON_SLIDER;
    public String SHOW_OMR_TEST_TOP_SCORERS;
    public String SHOW_PAYMENT_FORM;
    public String SHOW_QUICK_LINKS_IN_HOME;
    public String SHOW_SOCIALS_IN_HOME;
    public String SHOW_SUBJECTIVE_TEST_TOP_SCORERS;
    public String SHOW_TESTIMONIALS;
    public String SHOW_TEST_SERIES_LISTING_IN_HOME;
    public String SHOW_UNPURCHASED_COURSES;
    public String SHOW_YT_MEMBERSHIP_BADGE;
    public String SIGNUP_NOTIFICATIONS;
    /**
     * A number held as text; Integer.parseInt("2.5") throws NumberFormatException, so a fractional
     * value needs Double.parseDouble or a fallback.
     */
    public String SLIDER_DELAY;
    public String SLIDER_RUNNING_TEXT;
    public String TAB_UI_AS_HOME;
    /**
     * TESTIMONIAL_DISPLAY, TESTIMONIAL_DISPLAY_IN_FINANCE, TESTIMONIAL_NEW_UI and
     * SHOW_TESTIMONIALS are four independent keys; no value here is derived from another.
     */
    public String TESTIMONIAL_DISPLAY;
    public String TESTIMONIAL_DISPLAY_IN_FINANCE;
    public String TESTIMONIAL_NEW_UI;
    public String TEST_PASS_TILE_AFTER_PURHCASE;
    public String TIMETABLE_IN_MY_ZONE;
    public String USE_GRID_IN_QUIZ_LIST;
    public String USE_GRID_LAYOUT_MANAGER;
    public String VIDEOS_IN_DOWNLOADS;
    public String VPN_CHECK;
    public String WATCH_APP_TUTORIAL_IN_HELP_FRAGMENT;
    public String WATER_MARK_FOR_VIDEOS;
    public String WEBSITE_DOMAIN_URL;
    public String WEBVIEW_IN_NOTIFICATION;
    public String WEB_CHAT_URL;
    public String YOUTUBE_PLAYER2_ORIGIN_CHANGE;

    /**
     * Leaves all fields null; a deserializer that builds through this constructor then assigns
     * only the keys the configuration contains.
     */
    public Basic() {
    }

    /**
     * The built-in fallback of AppConfig.defaultConfiguration() gives 198 values by position;
     * which key each stands for is not in the tree, so the fields stay unset (AppConfig answers
     * its own defaults until a configuration from the server is stored).
     */
    public Basic(String... values) {
    }

    /**
     * Getters return the field unchanged, with no default or trimming; since String is immutable,
     * handing out the reference gives no way to alter the stored value.
     */
    public String getAADHAAR_CHECK_ON_VIEW_COURSE() {
        return AADHAAR_CHECK_ON_VIEW_COURSE;
    }

    public String getAPP_CATEGORY_IN_HOME() {
        return APP_CATEGORY_IN_HOME;
    }

    public String getAPP_LOGO_FOR_SHARING() {
        return APP_LOGO_FOR_SHARING;
    }

    public String getBACKUP_API_URL() {
        return BACKUP_API_URL;
    }

    public String getCARD_TYPE_SLIDER() {
        return CARD_TYPE_SLIDER;
    }

    public String getCHROME_CLIENT_ID() {
        return CHROME_CLIENT_ID;
    }

    /**
     * Comparing with the constant first, as in "x".equals(value), gives false instead of a
     * NullPointerException when this key is missing.
     */
    public String getCHROME_GOOGLE_LOGIN() {
        return CHROME_GOOGLE_LOGIN;
    }

    public String getCUSTOM_TAB_LAYOUT_TYPE() {
        return CUSTOM_TAB_LAYOUT_TYPE;
    }

    public String getDISABLE_BUY_BUTTON() {
        return DISABLE_BUY_BUTTON;
    }

    public String getDISABLE_LIVECHAT_FALLBACK() {
        return DISABLE_LIVECHAT_FALLBACK;
    }

    public String getDISABLE_PDF_EXPORT_DOWNLOAD() {
        return DISABLE_PDF_EXPORT_DOWNLOAD;
    }

    public String getDISPLAY_POST_PURCHASE_DIALOG() {
        return DISPLAY_POST_PURCHASE_DIALOG;
    }

    public String getDISPLAY_PRE_PURCHASE_DIALOG() {
        return DISPLAY_PRE_PURCHASE_DIALOG;
    }

    public String getDISPLAY_VALIDITY_IN_FOLDER_COURSE() {
        return DISPLAY_VALIDITY_IN_FOLDER_COURSE;
    }

    public String getDOUBT_BUDDY_URL() {
        return DOUBT_BUDDY_URL;
    }

    public String getEMULATOR_SECURITY() {
        return EMULATOR_SECURITY;
    }

    public String getENABLE_APP_UI_REVAMP() {
        return ENABLE_APP_UI_REVAMP;
    }

    public String getENABLE_BOTTOM_IMAGE_PICKER() {
        return ENABLE_BOTTOM_IMAGE_PICKER;
    }

    public String getENABLE_BOTTOM_PDF_PICKER() {
        return ENABLE_BOTTOM_PDF_PICKER;
    }

    public String getENABLE_CONTACT_UPLOAD() {
        return ENABLE_CONTACT_UPLOAD;
    }

    public String getENABLE_COURSE_CHAT_ENQUIRY() {
        return ENABLE_COURSE_CHAT_ENQUIRY;
    }

    public String getENABLE_CUSTOM_TAB_LAYOUT() {
        return ENABLE_CUSTOM_TAB_LAYOUT;
    }

    public String getENABLE_FEEDS_SHARING() {
        return ENABLE_FEEDS_SHARING;
    }

    public String getENABLE_ITEM_LIKE() {
        return ENABLE_ITEM_LIKE;
    }

    public String getENABLE_LINKS_IN_LIVE_CHAT_MESSAGE() {
        return ENABLE_LINKS_IN_LIVE_CHAT_MESSAGE;
    }

    public String getENABLE_RECAPTCHA_ON_VIDEO() {
        return ENABLE_RECAPTCHA_ON_VIDEO;
    }

    public String getENABLE_TRENDING() {
        return ENABLE_TRENDING;
    }

    public String getFEATURED_FOLDER_COURSES_IN_HOME() {
        return FEATURED_FOLDER_COURSES_IN_HOME;
    }

    public String getFEATURED_NORMAL_COURSES_IN_HOME() {
        return FEATURED_NORMAL_COURSES_IN_HOME;
    }

    public String getFOLDER_FILTER_FOUR_IN_HOME() {
        return FOLDER_FILTER_FOUR_IN_HOME;
    }

    public String getFOLDER_FILTER_ONE_IN_HOME() {
        return FOLDER_FILTER_ONE_IN_HOME;
    }

    public String getFOLDER_FILTER_THREE_IN_HOME() {
        return FOLDER_FILTER_THREE_IN_HOME;
    }

    public String getFOLDER_FILTER_TWO_IN_HOME() {
        return FOLDER_FILTER_TWO_IN_HOME;
    }

    public String getGRID_IN_SYLLABUS_PDF() {
        return GRID_IN_SYLLABUS_PDF;
    }

    public String getGRID_SPAN_SYLLABUS_PDF_VIEW() {
        return GRID_SPAN_SYLLABUS_PDF_VIEW;
    }

    public String getHELPLINE_IN_HOME() {
        return HELPLINE_IN_HOME;
    }

    public String getHIDE_PROGRESS_DIALOG() {
        return HIDE_PROGRESS_DIALOG;
    }

    public String getHIDE_QR_PAYMENT() {
        return HIDE_QR_PAYMENT;
    }

    public String getHIDE_SLIDER() {
        return HIDE_SLIDER;
    }

    public String getHIDE_TEST_SERIES_NAME_HEADING() {
        return HIDE_TEST_SERIES_NAME_HEADING;
    }

    public String getHIDE_UPDATE_PROFILE() {
        return HIDE_UPDATE_PROFILE;
    }

    public String getHRANKAR_TYPE_UI() {
        return HRANKAR_TYPE_UI;
    }

    public String getINFO1_AS_WELCOME_TITLE() {
        return INFO1_AS_WELCOME_TITLE;
    }

    public String getINFO_IN_HOME() {
        return INFO_IN_HOME;
    }

    /**
     * Ids come back as text; matching one against a numeric id needs conversion, and "07" and "7"
     * are unequal as strings.
     */
    public String getLATENT_BONUS_COURSE_ID() {
        return LATENT_BONUS_COURSE_ID;
    }

    public String getLATENT_BONUS_PARENT_ID() {
        return LATENT_BONUS_PARENT_ID;
    }

    public String getLATENT_UI_CHANGES() {
        return LATENT_UI_CHANGES;
    }

    public String getMAIN_TILE_IN_HOME() {
        return MAIN_TILE_IN_HOME;
    }

    public String getMAIN_TILE_REDIRECTION() {
        return MAIN_TILE_REDIRECTION;
    }

    public String getMAIN_TILE_TITLE_IN_HOME() {
        return MAIN_TILE_TITLE_IN_HOME;
    }

    public String getMARKETING_NOTIFICATIONS() {
        return MARKETING_NOTIFICATIONS;
    }

    public String getMARKETING_NOTIFICATIONS_DELAY_IN_MINS() {
        return MARKETING_NOTIFICATIONS_DELAY_IN_MINS;
    }

    public String getMARKETING_NOTIFICATIONS_FREQUENCY() {
        return MARKETING_NOTIFICATIONS_FREQUENCY;
    }

    public String getMY_COURSE_IN_MY_ZONE() {
        return MY_COURSE_IN_MY_ZONE;
    }

    public String getNEW_UI_IN_FOLDER_COURSES() {
        return NEW_UI_IN_FOLDER_COURSES;
    }

    public String getNOTES_TITLE_SCROLLABLE() {
        return NOTES_TITLE_SCROLLABLE;
    }

    public String getOMR_SOLUTION_WITH_PDF() {
        return OMR_SOLUTION_WITH_PDF;
    }

    public String getOPEN_BLOGS_FROM_MAIN_TILE() {
        return OPEN_BLOGS_FROM_MAIN_TILE;
    }

    public String getOPEN_BLOGS_LINK_EXTERNAL() {
        return OPEN_BLOGS_LINK_EXTERNAL;
    }

    public String getOPEN_COUNSELLING_FROM_MAIN_TILE() {
        return OPEN_COUNSELLING_FROM_MAIN_TILE;
    }

    public String getOPEN_EMBEDS_FROM_SECONDARY_TILE() {
        return OPEN_EMBEDS_FROM_SECONDARY_TILE;
    }

    public String getOPEN_EXTERNAL_LINK_FROM_SLIDER() {
        return OPEN_EXTERNAL_LINK_FROM_SLIDER;
    }

    public String getOPEN_FEEDS_FROM_MAIN_TILE() {
        return OPEN_FEEDS_FROM_MAIN_TILE;
    }

    public String getOPEN_FEEDS_FROM_SECONDARY_MAIN_TILE() {
        return OPEN_FEEDS_FROM_SECONDARY_MAIN_TILE;
    }

    public String getOPEN_LIVE_CLASS_LINK_EXTERNAL() {
        return OPEN_LIVE_CLASS_LINK_EXTERNAL;
    }

    public String getOPEN_NOTIFICATION_WEB_TYPE_URL_EXTERNAL() {
        return OPEN_NOTIFICATION_WEB_TYPE_URL_EXTERNAL;
    }

    public String getOPEN_QUICK_LINKS_IN_EXTERNAL() {
        return OPEN_QUICK_LINKS_IN_EXTERNAL;
    }

    public String getOPEN_QUIZ_SERIES_FROM_MAIN_TILE() {
        return OPEN_QUIZ_SERIES_FROM_MAIN_TILE;
    }

    public String getOPEN_SAVED_TEST_FROM_MAIN_TILE() {
        return OPEN_SAVED_TEST_FROM_MAIN_TILE;
    }

    public String getOPEN_SHORTS_FROM_MAIN_TILE() {
        return OPEN_SHORTS_FROM_MAIN_TILE;
    }

    public String getOPEN_SHORTS_FROM_SECONDRY_TILE() {
        return OPEN_SHORTS_FROM_SECONDRY_TILE;
    }

    public String getOPEN_SUPER_TEST() {
        return OPEN_SUPER_TEST;
    }

    public String getOPEN_TILE_URL_IN_EXTERNAL() {
        return OPEN_TILE_URL_IN_EXTERNAL;
    }

    public String getPDF_IN_DOWNLOADS() {
        return PDF_IN_DOWNLOADS;
    }

    public String getPLAYER_REFERAL_CODE() {
        return PLAYER_REFERAL_CODE;
    }

    public String getPLAYER_ZOOM_IN_ZOOM_OUT() {
        return PLAYER_ZOOM_IN_ZOOM_OUT;
    }

    public String getPOWERED_BY_APPX() {
        return POWERED_BY_APPX;
    }

    public String getQUALITY_DIALOG_AS_SHEET() {
        return QUALITY_DIALOG_AS_SHEET;
    }

    public String getRATE_TEACHER() {
        return RATE_TEACHER;
    }

    public String getRAZORPAY_CHECKOUT_NAME() {
        return RAZORPAY_CHECKOUT_NAME;
    }

    public String getRAZORPAY_KEY() {
        return RAZORPAY_KEY;
    }

    public String getRECENT_CLASSES_IN_MY_ZONE() {
        return RECENT_CLASSES_IN_MY_ZONE;
    }

    public String getREFRESH_COMMENTS() {
        return REFRESH_COMMENTS;
    }

    public String getSAVE_WITH_PASSWORD_API_BASEURL() {
        return SAVE_WITH_PASSWORD_API_BASEURL;
    }

    public String getSECONDARY_MAIN_TILE_IN_HOME() {
        return SECONDARY_MAIN_TILE_IN_HOME;
    }

    public String getSECONDARY_MAIN_TILE_REDIRECTION() {
        return SECONDARY_MAIN_TILE_REDIRECTION;
    }

    public String getSECONDARY_MAIN_TILE_TITLE_IN_HOME() {
        return SECONDARY_MAIN_TILE_TITLE_IN_HOME;
    }

    public String getSEPARATE_PURCHASES_IN_MY_PURCHASES() {
        return SEPARATE_PURCHASES_IN_MY_PURCHASES;
    }

    public String getSET_PORTRAIT_ON_LANDSCAPE() {
        return SET_PORTRAIT_ON_LANDSCAPE;
    }

    public String getSHOW_BUY_IN_FOLDER_FILTER_COURSES() {
        return SHOW_BUY_IN_FOLDER_FILTER_COURSES;
    }

    public String getSHOW_DEFAULT_CHAT_ON_LIVECLASS() {
        return SHOW_DEFAULT_CHAT_ON_LIVECLASS;
    }

    public String getSHOW_EMBEDS_IN_HOME() {
        return SHOW_EMBEDS_IN_HOME;
    }

    public String getSHOW_FOLDER_DETAIL_TAB_ON_SLIDER() {
        return SHOW_FOLDER_DETAIL_TAB_ON_SLIDER;
    }

    public String getSHOW_OMR_TEST_TOP_SCORERS() {
        return SHOW_OMR_TEST_TOP_SCORERS;
    }

    public String getSHOW_PAYMENT_FORM() {
        return SHOW_PAYMENT_FORM;
    }

    public String getSHOW_QUICK_LINKS_IN_HOME() {
        return SHOW_QUICK_LINKS_IN_HOME;
    }

    public String getSHOW_SOCIALS_IN_HOME() {
        return SHOW_SOCIALS_IN_HOME;
    }

    public String getSHOW_SUBJECTIVE_TEST_TOP_SCORERS() {
        return SHOW_SUBJECTIVE_TEST_TOP_SCORERS;
    }

    public String getSHOW_TESTIMONIALS() {
        return SHOW_TESTIMONIALS;
    }

    public String getSHOW_TEST_SERIES_LISTING_IN_HOME() {
        return SHOW_TEST_SERIES_LISTING_IN_HOME;
    }

    public String getSHOW_UNPURCHASED_COURSES() {
        return SHOW_UNPURCHASED_COURSES;
    }

    public String getSHOW_YT_MEMBERSHIP_BADGE() {
        return SHOW_YT_MEMBERSHIP_BADGE;
    }

    public String getSIGNUP_NOTIFICATIONS() {
        return SIGNUP_NOTIFICATIONS;
    }

    /**
     * Parses nothing; a caller that needs the number on each use pays for parsing every time
     * unless it keeps the result.
     */
    public String getSLIDER_DELAY() {
        return SLIDER_DELAY;
    }

    public String getSLIDER_RUNNING_TEXT() {
        return SLIDER_RUNNING_TEXT;
    }

    public String getTAB_UI_AS_HOME() {
        return TAB_UI_AS_HOME;
    }

    public String getTESTIMONIAL_DISPLAY() {
        return TESTIMONIAL_DISPLAY;
    }

    public String getTESTIMONIAL_DISPLAY_IN_FINANCE() {
        return TESTIMONIAL_DISPLAY_IN_FINANCE;
    }

    public String getTESTIMONIAL_NEW_UI() {
        return TESTIMONIAL_NEW_UI;
    }

    public String getTEST_PASS_TILE_AFTER_PURHCASE() {
        return TEST_PASS_TILE_AFTER_PURHCASE;
    }

    public String getTIMETABLE_IN_MY_ZONE() {
        return TIMETABLE_IN_MY_ZONE;
    }

    public String getUSE_GRID_IN_QUIZ_LIST() {
        return USE_GRID_IN_QUIZ_LIST;
    }

    public String getUSE_GRID_LAYOUT_MANAGER() {
        return USE_GRID_LAYOUT_MANAGER;
    }

    public String getVIDEOS_IN_DOWNLOADS() {
        return VIDEOS_IN_DOWNLOADS;
    }

    public String getVPN_CHECK() {
        return VPN_CHECK;
    }

    public String getWATCH_APP_TUTORIAL_IN_HELP_FRAGMENT() {
        return WATCH_APP_TUTORIAL_IN_HELP_FRAGMENT;
    }

    public String getWATER_MARK_FOR_VIDEOS() {
        return WATER_MARK_FOR_VIDEOS;
    }

    /**
     * No trimming happens here, so stray spaces around the configured value reach the caller
     * unchanged.
     */
    public String getWEBSITE_DOMAIN_URL() {
        return WEBSITE_DOMAIN_URL;
    }

    public String getWEBVIEW_IN_NOTIFICATION() {
        return WEBVIEW_IN_NOTIFICATION;
    }

    public String getWEB_CHAT_URL() {
        return WEB_CHAT_URL;
    }

    /**
     * Like every getter above, reads the public field directly, so a value assigned to the field
     * after deserialization is what later calls return.
     */
    public String getYOUTUBE_PLAYER2_ORIGIN_CHANGE() {
        return YOUTUBE_PLAYER2_ORIGIN_CHANGE;
    }
}
