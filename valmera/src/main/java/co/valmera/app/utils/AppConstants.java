/*
 * Gathers the fixed codes the app exchanges with its server or shows in its screens, mostly as
 * enums whose constants each carry the int or string the other side uses, read back through a
 * getter. The only shared mutable state is the static attendanceStatus, which every caller reads
 * and may change. A few enums map a server number back to a constant. UserType.fromValue returns
 * null for an unknown number, while TaxType, GstType and InstalmentStatus fall back to a default
 * constant. The class cannot be instantiated; callers use only its nested types and static
 * members.
 */
package co.valmera.app.utils;

/** Constant values the app and the server agree on. */
public final class AppConstants {
    /**
     * Private, so the class serves only as a holder of nested types and static members.
     */
    private AppConstants() {
    }

    /** The states a web page reports through the bridge's setTestState when it is done. */
    /** How a filter's options are picked: several (check) or one (radio). */
    public enum SelectionType {
        /**
         * Unlike most enums here it carries no value of its own, so only the constant, its name or
         * its ordinal identify a choice.
         */
        CHECK, RADIO
    }

    /**
     * Each value equals its constant's name, so getValue and name() return the same text; for
     * example, QUIT gives "QUIT".
     */
    public enum ExitEvent {
        QUIT("QUIT"), RELOAD_NATIVE_SCREEN("RELOAD_NATIVE_SCREEN");

        private final String value;

        ExitEvent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Server flags: 1 = yes, 0 = no, -1 = not set. */
    /** The screen the CMS web view ended on (the create-test wizard reads it back). */
    public enum TestScreen {
        /**
         * The value equals the constant's name, as in ExitEvent.
         */
        TEST_LISTING_SCREEN("TEST_LISTING_SCREEN");

        private final String value;

        TestScreen(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The states of a download the store web page is told of (values of ours). */
    public enum DownloadStatus {
        /**
         * States are numbered 1 to 6 in declaration order, so getState() is ordinal() + 1; for
         * example, DOWNLOAD_FAILED is 4. No lookup from a number back to a constant exists here.
         */
        DOWNLOAD_START(1), DOWNLOAD_IN_PROGRESS(2), DOWNLOAD_SUCCESS(3), DOWNLOAD_FAILED(4),
        FILE_ALREADY_DOWNLOADED(5), DOWNLOAD_ALREADY_IN_PROGRESS(6);

        private final int state;

        DownloadStatus(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /** Where a deeplink was followed from. */
    public enum ClickSource {
        /**
         * Only one source exists, COURSE, sent as 1.
         */
        COURSE(1);

        private final int value;

        ClickSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A batch test's kind (the test screens). */
    public enum TestType {
        /**
         * Numbered 1 to 4 in order; for example, Practice.getValue() is 3. The names mix case
         * (Offline, TESTBOOK), which matters to any code that calls valueOf on a name string.
         */
        Offline(1), Online(2), Practice(3), TESTBOOK(4); // TESTBOOK, a test made on Testbook (a value of ours)

        private final int value;

        TestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Where an online test is made (the free-test screens read its value). */
    public enum OnlineTestType {
        /**
         * Numbered 1 to 3; for example, TB_CMS is 3. The numbers are compared through getValue,
         * not the ordinal.
         */
        PRO_PROFS(1), CLP_CMS(2), TB_CMS(3);

        private final int value;

        OnlineTestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A chat message's kind: text alone, or with an attachment. */
    public enum MessageType {
        /**
         * WITHOUT_ATTACHMENT is 1 and WITH_ATTACHMENT is 2, each one more than its ordinal.
         */
        WITHOUT_ATTACHMENT(1), WITH_ATTACHMENT(2);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The kinds of a profile field (the edit screen checks each kind's value). */
    public enum FieldType {
        /**
         * Numbered 1 to 7 in order; for example, MOBILE is 5 and FILE is 7.
         */
        TEXT(1), EMAIL(2), NUMBER(3), PERCENT(4), MOBILE(5), URL_LINK(6), FILE(7);

        private final int value;

        FieldType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The keys of the profile fields the edit screen checks by name. */
    public enum InfoKey {
        /**
         * The keys are lower-case snake forms that differ from the constant names, so a field's
         * key must be matched with getValue, not name().
         */
        EMAIL("email"), AADHAR_NUMBER("aadhar_number"), PAN_NUMBER("pan_number");

        private final String value;

        InfoKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values do not follow declaration order. NO has ordinal 1 but value 0, and INVALID has value
     * -1, so the ordinal cannot stand in for the server number.
     */
    public enum YesNo {
        YES(1), NO(0), INVALID(-1);

        private final int value;

        YesNo(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A chat conversation's kind, as the server numbers it: 1 one-to-one, 2 group. */
    public enum ConversationType {
        /**
         * No number is stored; each constant has only its name and its ordinal, 0 for ONE_2_ONE
         * and 1 for GROUP.
         */
        ONE_2_ONE, GROUP
    }

    /** The tabs a batch screen can show, as the server's tab order names them by tabId. */
    public enum TabType2 {
        /**
         * Numbered 1 to 8 in declaration order; for example, TESTS is 5 and LIVE_VIDEOS is 8.
         */
        ATTENDANCE(1), ANNOUNCEMENTS(2), STUDENTS(3), ASSIGNMENTS(4), TESTS(5), VIDEOS(6), STUDY_MATERIAL(7), LIVE_VIDEOS(8);

        private final int value;

        TabType2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What a live session belongs to: one batch or several courses. */
    public enum CourseType {
        /**
         * Numbering starts at 3, not 1: BATCH is 3 and MULTIPLE_COURSE is 4, so the ordinal (0 or
         * 1) cannot be sent in its place.
         */
        BATCH(3), MULTIPLE_COURSE(4);

        private final int value;

        CourseType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The kinds of content kept for offline use. */
    public enum FILE_TYPE {
        /**
         * VIDEO is 1 and DOCUMENT is 2.
         */
        VIDEO(1), DOCUMENT(2);

        private final int value;

        FILE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The weekdays, numbered as the server numbers a timing's day. */
    public enum Day {
        /**
         * MONDAY is 1 and SUNDAY is 7. This matches java.time.DayOfWeek's getValue but not
         * java.util.Calendar, where SUNDAY is 1 and MONDAY is 2.
         */
        MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6), SUNDAY(7);

        private final int dayNumber;

        Day(int dayNumber) {
            this.dayNumber = dayNumber;
        }

        public int getDayNumber() {
            return dayNumber;
        }
    }

    /** The status every row of a fresh attendance list starts with. */
    public static YesNo attendanceStatus = YesNo.YES;

    /** Which retry message a failed request shows (the home's retry layout reads it as its error state). */
    public enum ErrorMessage {
        /**
         * Values are the lower-case snake forms of the names; for example, UPDATE_MODE gives
         * "update_mode".
         */
        SOMETHING_WENT_WRONG("something_went_wrong"), INTERRUPTION("interruption"), UPDATE_MODE("update_mode");

        private final String value;

        ErrorMessage(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The kind of screen a notification lands on: URL screens take a typed link as their parameter. */
    public enum ScreenType {
        /**
         * The single value equals its constant's name.
         */
        URL("URL");

        private final String value;

        ScreenType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Where an organization's help video shows. */
    public enum HelpVideoType {
        /**
         * Each value is the lower-case snake form of its constant's name, for example FEE_PAYMENT
         * gives "fee_payment".
         */
        MARK_ATTENDANCE("mark_attendance"), ADD_STUDENT("add_student"), NOTIFICATION_BOTTOM("notification_bottom"), CHAT("chat"), FEE_PAYMENT("fee_payment"), ENQUIRY("enquiry");

        private final String value;

        HelpVideoType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Which contact detail an organization keeps to identify a user. */
    public enum SaveUserInfoType {
        /**
         * Numbered 1 to 3; BOTH has its own value 3 rather than one computed from MOBILE and
         * EMAIL.
         */
        MOBILE(1), EMAIL(2), BOTH(3);

        private final int value;

        SaveUserInfoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The kind of user logged in, as the server numbers them. */
    public enum UserType {
        /**
         * Numbered 1 to 4 in declaration order; for example, PARENT is 3.
         */
        TUTOR(1), STUDENT(2), PARENT(3), GUEST(4);

        private final int value;

        UserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the four constants in order. It returns null, not a default, for any other number
         * such as 0 or 5, so callers must check for null before switching on the result, since a
         * switch on null throws.
         */
        public static UserType fromValue(int value) {
            for (UserType t : values()) if (t.value == value) return t;
            return null;
        }
    }

    /** Same numbering as UserType. */
    public enum UserType2 {
        /**
         * Uses the same numbers as UserType but has no fromValue. The enums are distinct types, so
         * a constant of one never equals a constant of the other even when their values match.
         */
        TUTOR(1), STUDENT(2), PARENT(3), GUEST(4);

        private final int value;

        UserType2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Whether the app is shown (analytics "app_state"). */
    public enum AppState {
        /**
         * The value is read through getType, not getValue, and is the lower-case form of the name.
         */
        FOREGROUND("foreground"), BACKGROUND("background");

        private final String type;

        AppState(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** The server's verdict on the device's attestation. */
    public enum DeviceVerificationStatus {
        /**
         * Starts at 0 and follows declaration order: PENDING is 0 and FAILED is 3.
         */
        PENDING(0), VERIFIED(1), EMULATOR(2), FAILED(3);

        private final int value;

        DeviceVerificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Where a new user's sign-up came from (sent with the "signed_up" event). */
    public enum SignupSource {
        /**
         * Values are lower-case: DEFAULT gives "default" and TRUECALLER gives "truecaller".
         */
        DEFAULT("default"), TRUECALLER("truecaller");

        private final String value;

        SignupSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The slides of the first onboarding screen, in order. */
    public static java.util.ArrayList<Integer> getOnboardingPages() {
        // A fresh list of drawable resource ids is built on each call, so one caller changing its
        // list does not affect another. Pages are in the order added.
        java.util.ArrayList<Integer> pages = new java.util.ArrayList<>();
        pages.add(co.valmera.app.R.drawable.consuming);
        pages.add(co.valmera.app.R.drawable.chatannouncements);
        pages.add(co.valmera.app.R.drawable.store);
        pages.add(co.valmera.app.R.drawable.testanalysis);
        return pages;
    }

    /** Why an OTP is asked for: to log in, or to link a child to a parent. */
    public enum OtpEventType {
        /**
         * The values differ from the names: LOGIN_EVENT gives "login" and LINK_STUDENT_EVENT gives
         * "link_student".
         */
        LOGIN_EVENT("login"), LINK_STUDENT_EVENT("link_student");

        private final String value;

        OtpEventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** How a survey question is answered. */
    public enum QuestionType {
        /**
         * Each value equals its constant's name.
         */
        SINGLE_SELECT("SINGLE_SELECT"), MULTI_SELECT("MULTI_SELECT"), TEXT("TEXT");

        private final String value;

        QuestionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Carries no value, so it is compared only as a constant.
     */
    public enum LoginMode {
        MODE_LOGGED_OUT, MODE_LOGGED_IN
    }

    /** Who bears the payment gateway's handling charge of an instalment, as the server numbers it. */
    public enum HandlingChargePayer {
        /**
         * index is the picker position and type is the server number, and they differ by one. For
         * example, BY_STUDENT sits at position 1 and is sent as 2.
         */
        BY_TUTOR(0, 1, "Institute"), BY_STUDENT(1, 2, "Student");

        private final int index;
        private final int type;
        private final String label;

        HandlingChargePayer(int index, int type, String label) {
            this.index = index;
            this.type = type;
            this.label = label;
        }

        /** The position in the payer picker. */
        public int getIndex() {
            return index;
        }

        public int getType() {
            return type;
        }

        /** The server's value for [payer]. */
        public static int findValueByType(HandlingChargePayer payer) {
            // Returns the same as payer.getType(), and throws NullPointerException when payer is
            // null.
            return payer.type;
        }

        @Override
        public String toString() {
            // Returns the label, so an ArrayAdapter or any other list that displays toString shows
            // "Institute" or "Student" rather than the constant name.
            return label;
        }
    }

    /** How a fee's tax is charged, as the server numbers it. */
    /** How a fee instalment was paid, as the backend names it (the paid fees tab's icon). */
    public enum PaymentMode {
        /**
         * Values are lower-case: CASH gives "cash" and CARD gives "card".
         */
        CASH("cash"), CARD("card");

        private final String value;

        PaymentMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values 0 to 2 equal the ordinals; the second argument is display text.
     */
    public enum TaxType {
        NO_TAX(0, "No tax"), FEES_EXCLUDING_TAX(1, "Fees excluding tax"), FEES_INCLUDING_TAX(2, "Fees including tax");

        private final int value;
        private final String name;

        TaxType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            // This is not Enum.name(): it returns the display text, for example "No tax", while
            // name() still returns "NO_TAX".
            return name;
        }

        /** The tax type the server's [value] names; an unknown value is no tax. */
        public static TaxType valueOfTax(int value) {
            // Any number outside 0 to 2, such as 7 or -1, ends the loop unmatched and yields
            // NO_TAX rather than null.
            for (TaxType type : values()) {
                if (type.value == value) return type;
            }
            return NO_TAX;
        }
    }

    /** The GST a taxed fee record is charged under (vfee: the fee record form). */
    public enum GstType {
        /**
         * S_C_GST is 0 and IGST is 1; the second argument is display text.
         */
        S_C_GST(0, "SGST + CGST"), IGST(1, "IGST");

        private final int value;
        private final String name;

        GstType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * Only 1 maps to IGST; 0 and every other number, for example 5, give S_C_GST, so the
         * result is never null.
         */
        public static GstType valueOfGST(int value) {
            for (GstType type : values()) {
                if (type.value == value) return type;
            }
            return S_C_GST;
        }
    }

    /** Whether a fee record's instalment is still to be paid (active) or set aside, as the server numbers it. */
    public enum InstalmentStatus {
        /**
         * index and value run in opposite directions. ACTIVE sits at picker position 0 but is sent
         * as 1, while INACTIVE sits at position 1 and is sent as 0, so mixing the two inverts the
         * status.
         */
        ACTIVE(0, 1, "Active"), INACTIVE(1, 0, "Inactive");

        private final int index;
        private final int value;
        private final String label;

        InstalmentStatus(int index, int value, String label) {
            this.index = index;
            this.value = value;
            this.label = label;
        }

        public String getName() {
            return label;
        }

        /** The position in the status picker. */
        public int getIndex() {
            return index;
        }

        public int getValue() {
            return value;
        }

        /** The status the server's [value] names; an unknown value is active. */
        public static InstalmentStatus findStatusByValue(int value) {
            // For example, 1 returns ACTIVE, 0 returns INACTIVE, and anything else, such as 2,
            // falls through to ACTIVE.
            for (InstalmentStatus status : values()) {
                if (status.value == value) return status;
            }
            return ACTIVE;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /** When a fee structure's instalment falls due, counted from the student's date of joining; each value is its
     *  constant's name, as FeeRecordActivity reads the stored trigger back with valueOf. */
    public enum InstalmentTrigger {
        /**
         * Because the value is the constant's name, renaming a constant also changes the text
         * stored for it, and triggers already stored under the old text would no longer resolve
         * with valueOf.
         */
        DATE_OF_JOINING("DATE_OF_JOINING", "On the date of joining"),
        NUMBER_OF_MONTHS_AFTER_DOJ("NUMBER_OF_MONTHS_AFTER_DOJ", "Months after the date of joining"),
        NUMBER_OF_DAYS_AFTER_DOJ("NUMBER_OF_DAYS_AFTER_DOJ", "Days after the date of joining");

        private final String value;
        private final String name;

        InstalmentTrigger(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /** The kinds of push notification the homes route by ("type" extra). */
    /** The kind of a push: the generic one (GenericPushModel) or any other, read by its own type. */
    public enum PushType {
        /**
         * The single value is "new_push".
         */
        NEW_PUSH("new_push");

        private final String value;

        PushType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each value is the lower-case snake form of its name; a push's type must be matched with
     * getValue, since name() returns the upper-case form.
     */
    public enum NotificationType {
        BATCH_REQUEST("batch_request"), SMS_REMINDER("sms_reminder"), FEES_PAID_ONLINE("fees_paid_online"),
        PREMIUM_EXPIRY_REMIND("premium_expiry_remind"), NEW_MESSAGE("new_message"), BATCH_ANNOUNCEMENT("batch_announcement"),
        BATCH_ATTENDANCE("batch_attendance"), BATCH_TEST("batch_test"), BATCH_TIMING("batch_timing"),
        CLASS_FEEDBACK("class_feedback"), OFFLINE_PAY("offline_pay"), RESOURCE_ADDED("resource_added"), TEST_MARKS("test_marks");

        private final String value;

        NotificationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Which students of a batch a list shows: the batch's own or those asking to join. */
    public enum PermissionLevel {
        /**
         * CURRENT gives "current" and REQUESTED gives "requested".
         */
        CURRENT("current"), REQUESTED("requested");

        private final String value;

        PermissionLevel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Chat notification kinds. */
    public enum ChatNotificationType {
        /**
         * The value is prefixed with chat_, so "chat_new_message" differs from
         * NotificationType.NEW_MESSAGE's "new_message", and the two are told apart by value.
         */
        NEW_MESSAGE("chat_new_message");

        private final String value;

        ChatNotificationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The home tabs' screens. */
    public enum TabType {
        /**
         * The value "SCREEN_CHATS" differs from the constant name CHATS.
         */
        CHATS("SCREEN_CHATS");

        private final String value;

        TabType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The server's error states shown on the retry layout. */
    public enum ErrorState {
        /**
         * Shares the strings "update_mode" and "interruption" with ErrorMessage, but the two are
         * separate enum types, so they can be matched only through getValue.
         */
        UPDATE_MODE("update_mode"), INTERRUPTION("interruption");

        private final String value;

        ErrorState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** What the homes tell a playing video to do. */
    public enum PlayerAction {
        /**
         * Carries no value, so it is compared only as a constant.
         */
        PLAYER_ACTION_PAUSE, PLAYER_ACTION_RESUME, PLAYER_ACTION_STOP
    }

    /** The payment gateways of the store checkout. */
    public enum PaymentGateway {
        /**
         * Values are the lower-case forms of the names.
         */
        RAZORPAY("razorpay"), RAPIDPAY("rapidpay"), TAZAPAY("tazapay");

        private final String value;

        PaymentGateway(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The sort orders of the study-material list, as the server names them. */
    /** What a selection screen picks, and may add (its value names it in the screen's texts). */
    public enum AddOptionType {
        /**
         * Each value equals its constant's name, for example Faculty gives "Faculty".
         */
        Category("Category"), Course("Course"), Subject("Subject"), Structure("Structure"), Faculty("Faculty");

        private final String value;

        AddOptionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Whether the org may offer EzCredit EMIs (its fee settings' orgEMIAllowed). */
    public static final class EmiAllowedState {
        /**
         * Plain int constants rather than an enum, so they compare directly against the int the
         * fee settings hold.
         */
        public static final int NOT_ALLOWED = 0;
        public static final int ALLOWED = 1;
    }

    /** The org's EzCredit state (its fee settings' ezEMIAvailable; -1 when not set up). */
    public static final class EzCredStatus {
        public static final int TURNED_OFF = 0;
        /**
         * DISABLED is another name for TURNED_OFF, and ENABLED for AVAILABLE, so each pair is the
         * same int. A switch cannot list both names of a pair, since duplicate case labels do not
         * compile.
         */
        public static final int DISABLED = TURNED_OFF;
        public static final int AVAILABLE = 1;
        public static final int ENABLED = AVAILABLE;
    }

    /** Which instalment a student joining later starts paying from, as the spinner lists them. */
    public enum InstalmentOption {
        /**
         * index is the spinner position, and toString returns the label, so an adapter shows the
         * label text.
         */
        FIRST(0, "From the first instalment"), LAST(1, "From the current instalment");

        private final int index;
        private final String label;

        InstalmentOption(int index, String label) {
            this.index = index;
            this.label = label;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum SortOption {
        /**
         * Values are the server's field names: CREATED_AT sends "createdAt", and NAME and TITLE
         * send "name" and "title".
         */
        CREATED_AT("createdAt"), NAME("name"), TITLE("title");

        private final String value;

        SortOption(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The tab keys ("tabName") of the user-profile screen. */
    public enum ProfileTab {
        /**
         * Values are the lower-case forms of the names, for example PERFORMANCE gives
         * "performance".
         */
        INFO("info"), BATCHES("batches"), COURSES("courses"), PERFORMANCE("performance"), PAYMENTS("payments"), ASSIGNMENTS("assignments");

        private final String value;

        ProfileTab(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** How the enquiry list is sorted: the label the sort sheet shows and the value the server takes. */
    public enum SortType {
        /**
         * getName gives the sheet label and getValue the server key; for example,
         * FOLLOWUP_DATE_TIME shows "Follow-up date and time" and sends "followup".
         */
        RECENTLY_ADDED("Recently added", "created"), LATEST_MODIFIED("Latest modified", "updated"), FOLLOWUP_DATE_TIME("Follow-up date and time", "followup");

        private final String name;
        private final String value;

        SortType(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** The kinds of validity a store course may be sold with, as the course editor lists them. */
    public enum ValidityType {
        /**
         * The values are display labels containing spaces, so valueOf on a value throws
         * IllegalArgumentException. Code matching a stored label must compare it with getValue
         * instead.
         */
        SINGLE_VALIDITY("Single validity"), COURSE_WITH_EXPIRY_DATE("Course with expiry date"),
        LIFETIME_VALIDITY("Lifetime validity"), MULTIPLE_VALIDITY("Multiple validity");

        private final String value;

        ValidityType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
