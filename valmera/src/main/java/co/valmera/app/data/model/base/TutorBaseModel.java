/*
 * Adds the tutor id and premium status to the inherited user fields; Gson fills both, and both
 * stay 0 when the reply leaves them out.
 */
package co.valmera.app.data.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tutor (owner, co-owner or faculty) as lists name it.
 */
public class TutorBaseModel extends UserBaseModel {

    @Expose
    @SerializedName("tutorId")
    private int tutorId;
    @Expose
    @SerializedName("premiumStatus")
    private int premiumStatus;

    public int getTutorId() { return tutorId; }

    public void setTutorId(int tutorId) { this.tutorId = tutorId; }

    public int getPremiumStatus() { return premiumStatus; }

    public void setPremiumStatus(int premiumStatus) { this.premiumStatus = premiumStatus; }
}
