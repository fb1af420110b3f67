/*
 * Gson fills the exposed fields, and the Parcel constructor with writeToParcel carries the test
 * between screens, adding isAllSelected and userId at the end. clone makes the copy that the
 * create-test steps edit, so edits to the copy leave the original as it was. The getters and
 * setters are the only way in; the two setIsAllSelected overloads take either a boolean or a 1/0
 * flag.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A test of a batch as the API sends it: its kind, schedule, subject and chapter. The create-test
 * screens edit a clone of it step by step.
 */
public class TestBaseModel implements Parcelable, Cloneable {

    @Expose
    @SerializedName("batchTestId")
    private int batchTestId;
    @Expose
    @SerializedName("testName")
    private String testName;
    @Expose
    @SerializedName("testType")
    private int testType;
    @Expose
    @SerializedName("onlineTestType")
    private int onlineTestType;
    /**
     * Times stay strings as the reply sends them; any parsing is left to callers.
     */
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("resultTime")
    private String resultTime;
    @Expose
    @SerializedName("resultCheck")
    private int resultCheck;
    @Expose
    @SerializedName("resultSMS")
    private int resultSMS;
    @Expose
    @SerializedName("sendSMS")
    private int sendSMS;
    @Expose
    @SerializedName("batchCode")
    private String batchCode;
    @Expose
    @SerializedName("batchName")
    private String batchName;
    @Expose
    @SerializedName("batchId")
    private int batchId;
    @Expose
    @SerializedName("subjectId")
    private int subjectId;
    @Expose
    @SerializedName("subjectName")
    private String subjectName;
    @Expose
    @SerializedName("chapterId")
    private int chapterId;
    @Expose
    @SerializedName("chapterName")
    private String chapterName;
    @Expose
    @SerializedName("tutorName")
    private String tutorName;
    @Expose
    @SerializedName("cmsTestId")
    private String cmsTestId;
    @Expose
    @SerializedName("numberOfAttempts")
    private Long numberOfAttempts;
    @Expose
    @SerializedName("isAttempted")
    private int isAttempted;
    /**
     * Set through either setIsAllSelected overload; travels in the parcel as one byte.
     */
    private boolean isAllSelected;

    public TestBaseModel() {
    }

    /**
     * Reads in the same order writeToParcel writes, field by field, ending with the selected byte
     * and userId; adding a field to one method without the other shifts every value after it.
     */
    protected TestBaseModel(Parcel in) {
        batchTestId = in.readInt();
        testName = in.readString();
        testType = in.readInt();
        onlineTestType = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        resultTime = in.readString();
        resultCheck = in.readInt();
        resultSMS = in.readInt();
        sendSMS = in.readInt();
        batchCode = in.readString();
        batchName = in.readString();
        batchId = in.readInt();
        subjectId = in.readInt();
        subjectName = in.readString();
        chapterId = in.readInt();
        chapterName = in.readString();
        tutorName = in.readString();
        cmsTestId = in.readString();
        // readValue pairs with writeValue, so a null numberOfAttempts survives the parcel as null,
        // not 0.
        numberOfAttempts = (Long) in.readValue(Long.class.getClassLoader());
        isAttempted = in.readInt();
        isAllSelected = in.readByte() != 0;
        // userId is read last, though declared near the end of the class; its place here, not in
        // the field list, sets the parcel order.
        userId = in.readInt();
    }

    /**
     * Factory the parcel system uses to rebuild a test from a Parcel or make an array of them.
     */
    public static final Creator<TestBaseModel> CREATOR = new Creator<TestBaseModel>() {
        @Override
        public TestBaseModel createFromParcel(Parcel in) {
            return new TestBaseModel(in);
        }

        @Override
        public TestBaseModel[] newArray(int size) {
            return new TestBaseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(batchTestId);
        dest.writeString(testName);
        dest.writeInt(testType);
        dest.writeInt(onlineTestType);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(resultTime);
        dest.writeInt(resultCheck);
        dest.writeInt(resultSMS);
        dest.writeInt(sendSMS);
        dest.writeString(batchCode);
        dest.writeString(batchName);
        dest.writeInt(batchId);
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
        dest.writeInt(chapterId);
        dest.writeString(chapterName);
        dest.writeString(tutorName);
        dest.writeString(cmsTestId);
        // writeValue records a type tag first, so a null count is written without failing and the
        // constructor's readValue restores it.
        dest.writeValue(numberOfAttempts);
        dest.writeInt(isAttempted);
        // 1 or 0, turned back into the boolean by readByte() != 0 in the constructor.
        dest.writeByte((byte) (isAllSelected ? 1 : 0));
        // Last in the parcel, after the selected byte; keep it matched with the final read in the
        // constructor.
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Object.clone copies every field one level deep; that is enough here because each field is a
     * primitive, String or Long, all immutable, so the copy and the original share nothing that
     * can change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cannot fail here since the class implements Cloneable, though callers must still catch
        // the checked exception.
        return super.clone();
    }

    public int getBatchTestId() { return batchTestId; }

    public void setBatchTestId(int batchTestId) { this.batchTestId = batchTestId; }

    public String getTestName() { return testName; }

    public void setTestName(String testName) { this.testName = testName; }

    public int getTestType() { return testType; }

    public void setTestType(int testType) { this.testType = testType; }

    public int getOnlineTestType() { return onlineTestType; }

    public void setOnlineTestType(int onlineTestType) { this.onlineTestType = onlineTestType; }

    public String getStartTime() { return startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getEndTime() { return endTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public String getResultTime() { return resultTime; }

    public void setResultTime(String resultTime) { this.resultTime = resultTime; }

    public int getResultCheck() { return resultCheck; }

    public void setResultCheck(int resultCheck) { this.resultCheck = resultCheck; }

    public int getResultSMS() { return resultSMS; }

    public void setResultSMS(int resultSMS) { this.resultSMS = resultSMS; }

    public int getSendSMS() { return sendSMS; }

    public void setSendSMS(int sendSMS) { this.sendSMS = sendSMS; }

    public String getBatchCode() { return batchCode; }

    public void setBatchCode(String batchCode) { this.batchCode = batchCode; }

    public String getBatchName() { return batchName; }

    public void setBatchName(String batchName) { this.batchName = batchName; }

    public int getBatchId() { return batchId; }

    public void setBatchId(int batchId) { this.batchId = batchId; }

    public int getSubjectId() { return subjectId; }

    public void setSubjectId(int subjectId) { this.subjectId = subjectId; }

    public String getSubjectName() { return subjectName; }

    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }

    public int getChapterId() { return chapterId; }

    public void setChapterId(int chapterId) { this.chapterId = chapterId; }

    public String getChapterName() { return chapterName; }

    public void setChapterName(String chapterName) { this.chapterName = chapterName; }

    public String getTutorName() { return tutorName; }

    public void setTutorName(String tutorName) { this.tutorName = tutorName; }

    public String getCmsTestId() { return cmsTestId; }

    public void setCmsTestId(String cmsTestId) { this.cmsTestId = cmsTestId; }

    /**
     * Boxed, so it is null when the reply had no count, and callers unboxing it must check first.
     */
    public Long getNumberOfAttempts() { return numberOfAttempts; }

    public void setNumberOfAttempts(Long numberOfAttempts) { this.numberOfAttempts = numberOfAttempts; }

    public int getIsAttempted() { return isAttempted; }

    public void setIsAttempted(int isAttempted) { this.isAttempted = isAttempted; }

    public boolean getIsAllSelected() { return isAllSelected; }

    public void setIsAllSelected(boolean isAllSelected) { this.isAllSelected = isAllSelected; }

    /** The stats send the flag as a YesNo value. */
    /** The tutor who makes the test (the create-test wizard). */
    @SerializedName("userId")
    private int userId;

    public int getUserId() { return userId; }

    public void setUserId(int userId) { this.userId = userId; }

    /**
     * Turns the flag into the boolean: 1 gives true, and 0 or any other number, such as 2, gives
     * false.
     */
    public void setIsAllSelected(int isAllSelected) { this.isAllSelected = isAllSelected == 1; }

}
