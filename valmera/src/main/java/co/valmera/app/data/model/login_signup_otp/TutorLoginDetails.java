/*
 * Carries the tutor fields of a user record as a Gson-mapped object: experience, qualification,
 * premium status, type and expiry, tutor id, and a nested UpgradeToProModel. Each field is tied to
 * a JSON key held in a public constant. The getters and setters read and replace fields with no
 * checks.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TutorLoginDetails extends UserLoginDetails {

    /**
     * Shared constants for the JSON keys, so the annotations and any code that names these keys by
     * hand use the same strings.
     */
    public static final String EXPERIENCE_KEY = "experience";
    public static final String PREMIUM_EXPIRY_KEY = "premiumExpiry";
    public static final String PREMIUM_STATUS_KEY = "premiumStatus";
    public static final String PREMIUM_TYPE_KEY = "premiumType";
    public static final String QUALIFICATION_KEY = "qualification";
    public static final String TUTOR_ID_KEY = "tutorId";
    public static final String UPGRADE_TO_PRO = "upgradeToPro";

    /**
     * Experience, premium status and tutor id are primitive ints, so an absent key reads as 0 and
     * cannot be told apart from a sent 0.
     */
    @Expose
    @SerializedName(EXPERIENCE_KEY)
    private int experience;
    /**
     * Boxed Long, unlike the int fields, so a missing or JSON-null expiry stays null and callers
     * must check for null before unboxing.
     */
    @Expose
    @SerializedName(PREMIUM_EXPIRY_KEY)
    private Long premiumExpiry;
    @Expose
    @SerializedName(PREMIUM_STATUS_KEY)
    private int premiumStatus;
    @Expose
    @SerializedName(PREMIUM_TYPE_KEY)
    private String premiumType;
    @Expose
    @SerializedName(QUALIFICATION_KEY)
    private String qualification;
    @Expose
    @SerializedName(TUTOR_ID_KEY)
    private int tutorId;
    /**
     * The nested JSON object under this key is parsed into an UpgradeToProModel; if the key is
     * absent, the field stays null.
     */
    @Expose
    @SerializedName(UPGRADE_TO_PRO)
    private UpgradeToProModel upgradeToProModel;

    /**
     * @return The experience
     */
    public int getExperience() {
        return experience;
    }

    /**
     * @return The premiumExpiry
     */
    public Long getPremiumExpiry() {
        // May return null when no expiry was sent; assigning it straight to a long throws
        // NullPointerException in that case.
        return premiumExpiry;
    }

    /**
     * @return The premiumStatus
     */
    public int getPremiumStatus() {
        return premiumStatus;
    }

    /**
     * @return The premiumType
     */
    public String getPremiumType() {
        return premiumType;
    }

    /**
     * @return The qualification
     */
    public String getQualification() {
        return qualification;
    }

    /**
     * @return The tutorId
     */
    public int getTutorId() {
        return tutorId;
    }

    /**
     * @return The upgradeToPro
     */
    public UpgradeToProModel getUpgradeToProModel() {
        // Returns the stored nested object itself, so changes made through it show up in this
        // object.
        return upgradeToProModel;
    }

    /**
     * @param experience The experience
     */
    public void setExperience(int experience) {
        this.experience = experience;
    }

    /**
     * @param premiumExpiry The premiumExpiry
     */
    public void setPremiumExpiry(Long premiumExpiry) {
        this.premiumExpiry = premiumExpiry;
    }

    /**
     * @param premiumStatus The premiumStatus
     */
    public void setPremiumStatus(int premiumStatus) {
        this.premiumStatus = premiumStatus;
    }

    /**
     * @param premiumType The premiumType
     */
    public void setPremiumType(String premiumType) {
        this.premiumType = premiumType;
    }

    /**
     * @param qualification The qualification
     */
    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    /**
     * @param tutorId The tutorId
     */
    public void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }

    /**
     * @param upgradeToPro The upgradeToPro
     */
    public void setUpgradeToProModel(UpgradeToProModel upgradeToPro) {
        // Stores the given reference as is, null included, replacing any earlier upgrade model.
        this.upgradeToProModel = upgradeToPro;
    }

}
