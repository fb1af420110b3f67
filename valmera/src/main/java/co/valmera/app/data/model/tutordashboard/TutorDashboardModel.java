/*
 * Gson fills tutorDashboard from the reply's data key, and its private fields are read only
 * through getters; nothing here sets or derives a value. The counts are primitive long, so an
 * absent key reads as 0 and looks the same as a real zero. The coin figures have mixed types:
 * totalCoins and lastMonthCoins are strings passed on as received, while projectedCoins is a
 * double.
 */
package co.valmera.app.data.model.tutordashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;

/**
 * The tutor's dashboard figures: batches, students (and how many signed up), classes held,
 * tests, SMS sent and left, coins, and live-class credit.
 */
public class TutorDashboardModel extends BaseResponseModel {

    @Expose
    @SerializedName("data")
    private TutorDashboard tutorDashboard;

    /**
     * Null when the reply has no data key, so callers check it before reading any figure.
     */
    public TutorDashboard getTutorDashboard() { return tutorDashboard; }

    public static class TutorDashboard {
        @Expose
        @SerializedName("batches")
        private long batches;
        @Expose
        @SerializedName("students")
        private long students;
        @Expose
        @SerializedName("signedUpStudents")
        private long signedUpStudents;
        @Expose
        @SerializedName("attendances")
        private long attendances;
        @Expose
        @SerializedName("classes")
        private long classes;
        @Expose
        @SerializedName("tests")
        private long tests;
        @Expose
        @SerializedName("sms")
        private long sms;
        /**
         * sms and totalSMS are separate counts, and nothing here computes one from the other.
         */
        @Expose
        @SerializedName("totalSMS")
        private long totalSMS;
        @Expose
        @SerializedName("totalCoins")
        private String totalCoins;
        @Expose
        @SerializedName("lastMonthCoins")
        private String lastMonthCoins;
        @Expose
        @SerializedName("projectedCoins")
        private double projectedCoins;
        /**
         * An int given as received; no mapping of its values lives here.
         */
        @Expose
        @SerializedName("projectedTrend")
        private int projectedTrend;
        /**
         * An int rather than a boolean, so callers compare it with a number; its getter keeps the
         * is prefix as getIsLiveClassEnabled.
         */
        @Expose
        @SerializedName("isLiveClassEnabled")
        private int isLiveClassEnabled;
        /**
         * A string, so any arithmetic on the credit needs parsing first.
         */
        @Expose
        @SerializedName("liveVideoCreditLeft")
        private String liveVideoCreditLeft;

        public long getBatches() { return batches; }

        public long getStudents() { return students; }

        public long getSignedUpStudents() { return signedUpStudents; }

        public long getAttendances() { return attendances; }

        public long getClasses() { return classes; }

        public long getTests() { return tests; }

        public long getSms() { return sms; }

        public long getTotalSMS() { return totalSMS; }

        public String getTotalCoins() { return totalCoins; }

        public String getLastMonthCoins() { return lastMonthCoins; }

        public double getProjectedCoins() { return projectedCoins; }

        public int getProjectedTrend() { return projectedTrend; }

        public int getIsLiveClassEnabled() { return isLiveClassEnabled; }

        public String getLiveVideoCreditLeft() { return liveVideoCreditLeft; }
    }
}
