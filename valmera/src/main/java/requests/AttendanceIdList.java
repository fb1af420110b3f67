/*
 * Being an ArrayList of Entry, the request is the list of rows itself; each Entry carries four
 * Gson-exposed fields written under the keys shown, one entry per student sent.
 */
package requests;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The rows of an attendance mark/update request: one entry per student sent. */
public class AttendanceIdList extends ArrayList<AttendanceIdList.Entry> {

    public static class Entry {
        @Expose @SerializedName("studentId") public int studentId;
        /**
         * Boxed, unlike the other numbers, so an entry may carry no attendanceId at all.
         */
        @Expose @SerializedName("attendanceId") public Integer attendanceId;
        @Expose @SerializedName("isPresent") public int isPresent;
        @Expose @SerializedName("remark") public String remark;

        public Entry(int studentId, Integer attendanceId, int isPresent, String remark) {
            this.studentId = studentId;
            this.attendanceId = attendanceId;
            this.isPresent = isPresent;
            this.remark = remark;
        }
    }
}
