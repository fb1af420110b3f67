/*
 * Built up through its setters as the user works through the create-coupon steps, then written by
 * Gson under the key in each SerializedName. Gson reads fields, not getters, so a JSON key comes
 * only from its annotation: isVisible() and setVisible() still map to "isVisible". Primitive
 * fields that are never set go out as their Java defaults (false, 0, 0.0). String and array fields
 * that are never set are null.
 */
package co.valmera.app.data.model.coupon;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * The coupon the create-coupon steps fill in and send: its name and code, who and which courses it
 * applies to, its limits, the discount and when it is valid.
 */
public class CouponCreateModel {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("couponType")
    private String couponType;
    /**
     * These two flags are sent alongside appliedFiltersUsers and appliedFiltersCourses. Nothing
     * here keeps a flag and its list consistent, so the caller must set both.
     */
    @Expose
    @SerializedName("isApplicableToAllStudents")
    private boolean isApplicableToAllStudents;
    @Expose
    @SerializedName("isApplicableToAllCourses")
    private boolean isApplicableToAllCourses;
    /**
     * Ints with no bounds checked here; a limit that is never set goes out as 0.
     */
    @Expose
    @SerializedName("totalLimit")
    private int totalLimit;
    @Expose
    @SerializedName("userLimit")
    private int userLimit;
    @Expose
    @SerializedName("isVisible")
    private boolean isVisible;
    /**
     * A JsonArray built by the caller and written verbatim, with no conversion in this class.
     */
    @Expose
    @SerializedName("appliedFiltersUsers")
    private JsonArray appliedFiltersUsers;
    @Expose
    @SerializedName("appliedFiltersCourses")
    // The course picker's id list (its own type), written as it stands.
    private Object appliedFiltersCourses;
    /**
     * discountType and creditMode are free strings. This class does not check their values, so
     * callers must send values the server accepts.
     */
    @Expose
    @SerializedName("discountType")
    private String discountType;
    @Expose
    @SerializedName("creditMode")
    private String creditMode;
    /**
     * amount, maxAmount and minimumCartValueAllowed are floats, so a whole amount such as 500 is
     * written to the JSON as 500.0.
     */
    @Expose
    @SerializedName("amount")
    private float amount;
    @Expose
    @SerializedName("maxAmount")
    private float maxAmount;
    @Expose
    @SerializedName("minimumCartValueAllowed")
    private float minimumCartValueAllowed;
    /**
     * Dates travel as strings. This class checks neither their format nor whether the start comes
     * before the end.
     */
    @Expose
    @SerializedName("startDateTime")
    private String startDateTime;
    @Expose
    @SerializedName("endDateTime")
    private String endDateTime;
    /**
     * Like the other booleans, this stays false unless setActive(true) is called.
     */
    @Expose
    @SerializedName("active")
    private boolean active;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getCouponType() { return couponType; }

    public void setCouponType(String couponType) { this.couponType = couponType; }

    public boolean isApplicableToAllStudents() { return isApplicableToAllStudents; }

    public void setApplicableToAllStudents(boolean applicableToAllStudents) { isApplicableToAllStudents = applicableToAllStudents; }

    public boolean isApplicableToAllCourses() { return isApplicableToAllCourses; }

    public void setApplicableToAllCourses(boolean applicableToAllCourses) { isApplicableToAllCourses = applicableToAllCourses; }

    public int getTotalLimit() { return totalLimit; }

    public void setTotalLimit(int totalLimit) { this.totalLimit = totalLimit; }

    public int getUserLimit() { return userLimit; }

    public void setUserLimit(int userLimit) { this.userLimit = userLimit; }

    public boolean isVisible() { return isVisible; }

    public void setVisible(boolean visible) { isVisible = visible; }

    public JsonArray getAppliedFiltersUsers() { return appliedFiltersUsers; }

    public void setAppliedFiltersUsers(JsonArray appliedFiltersUsers) { this.appliedFiltersUsers = appliedFiltersUsers; }

    public Object getAppliedFiltersCourses() { return appliedFiltersCourses; }

    public void setAppliedFiltersCourses(Object appliedFiltersCourses) { this.appliedFiltersCourses = appliedFiltersCourses; }

    public String getDiscountType() { return discountType; }

    public void setDiscountType(String discountType) { this.discountType = discountType; }

    public String getCreditMode() { return creditMode; }

    public void setCreditMode(String creditMode) { this.creditMode = creditMode; }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }

    public float getMaxAmount() { return maxAmount; }

    public void setMaxAmount(float maxAmount) { this.maxAmount = maxAmount; }

    public float getMinimumCartValueAllowed() { return minimumCartValueAllowed; }

    public void setMinimumCartValueAllowed(float minimumCartValueAllowed) { this.minimumCartValueAllowed = minimumCartValueAllowed; }

    public String getStartDateTime() { return startDateTime; }

    public void setStartDateTime(String startDateTime) { this.startDateTime = startDateTime; }

    public String getEndDateTime() { return endDateTime; }

    public void setEndDateTime(String endDateTime) { this.endDateTime = endDateTime; }

    public boolean isActive() { return active; }

    public void setActive(boolean active) { this.active = active; }
}
