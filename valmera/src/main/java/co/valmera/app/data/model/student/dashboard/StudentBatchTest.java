/*
 * Extends TestBaseModel with a test's type, percentage, scored marks and maximum marks as Gson
 * parses them for a student's batch. It only stores what is sent and derives nothing, so
 * percentage is not computed from the two marks fields.
 */
package co.valmera.app.data.model.student.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.TestBaseModel;

public class StudentBatchTest extends TestBaseModel {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("percentage")
    private float percentage;

    /**
     * A boxed Float, unlike the primitive percentage, so a missing or null scoredMarks stays null.
     * Callers must check for null before unboxing.
     */
    @Expose
    @SerializedName("scoredMarks")
    private Float scoredMarks;

    /**
     * Boxed as Double, so it can also be null. The two marks fields use different boxed types
     * (Float and Double).
     */
    @Expose
    @SerializedName("maxMarks")
    private Double maxMarks;

    public Double getMaxMarks() {
        return maxMarks;
    }

    public float getPercentage() {
        return percentage;
    }

    public Float getScoredMarks() {
        return scoredMarks;
    }

    public String getType() {
        return type;
    }

    public void setMaxMarks(Double maxMarks) {
        this.maxMarks = maxMarks;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setScoredMarks(Float scoredMarks) {
        this.scoredMarks = scoredMarks;
    }

    public void setType(String type) {
        this.type = type;
    }
}
