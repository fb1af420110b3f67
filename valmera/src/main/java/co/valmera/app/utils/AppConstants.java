package co.valmera.app.utils;

/** Constant values the app and the server agree on. */
public final class AppConstants {
    private AppConstants() {
    }

    /** Server flags: 1 = yes, 0 = no, -1 = not set. */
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

    /** The weekdays, numbered as the server numbers a timing's day. */
    public enum Day {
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

    /** Where an organization's help video shows. */
    public enum HelpVideoType {
        MARK_ATTENDANCE("mark_attendance"), ADD_STUDENT("add_student"), NOTIFICATION_BOTTOM("notification_bottom");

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
        TUTOR(1), STUDENT(2), PARENT(3), GUEST(4);

        private final int value;

        UserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static UserType fromValue(int value) {
            for (UserType t : values()) if (t.value == value) return t;
            return null;
        }
    }

    /** Same numbering as UserType. */
    public enum UserType2 {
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
        PENDING(0), VERIFIED(1), EMULATOR(2), FAILED(3);

        private final int value;

        DeviceVerificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Why an OTP is asked for: to log in, or to link a child to a parent. */
    public enum OtpEventType {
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
        SINGLE_SELECT("SINGLE_SELECT"), MULTI_SELECT("MULTI_SELECT"), TEXT("TEXT");

        private final String value;

        QuestionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum LoginMode {
        MODE_LOGGED_OUT, MODE_LOGGED_IN
    }
}
