package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User record for the login and signup flow. Unlike the detail classes, every numeric field here
 * is boxed, so any of them can be null and must be checked before unboxing to int.
 */
public class User {

    @Expose
    @SerializedName("bio")
    private Object bio;
    @Expose
    @SerializedName("dob")
    private Object dob;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("emailVerified")
    private Integer emailVerified;
    @Expose
    @SerializedName("exist")
    private Integer exist;
    @Expose
    @SerializedName("gender")
    private Object gender;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Object rather than String, so the value may not be text. Check or convert it before using it
     * as a URL.
     */
    @Expose
    @SerializedName("imageUrl")
    private Object imageUrl;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("signedUp")
    private Integer signedUp;
    @Expose
    @SerializedName("type")
    private Integer type;

    /**
     * @return The bio
     */
    public Object getBio() {
        return bio;
    }

    /**
     * @return The dob
     */
    public Object getDob() {
        return dob;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @return The emailVerified
     */
    public Integer getEmailVerified() {
        return emailVerified;
    }

    /**
     * @return The exist
     */
    public Integer getExist() {
        return exist;
    }

    /**
     * @return The gender
     */
    public Object getGender() {
        return gender;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return The imageUrl
     */
    public Object getImageUrl() {
        return imageUrl;
    }

    /**
     * @return The mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The signedUp
     */
    public Integer getSignedUp() {
        return signedUp;
    }

    /**
     * @return The type
     */
    public Integer getType() {
        return type;
    }

    /**
     * @param bio The bio
     */
    public void setBio(Object bio) {
        this.bio = bio;
    }

    /**
     * @param dob The dob
     */
    public void setDob(Object dob) {
        this.dob = dob;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param emailVerified The emailVerified
     */
    public void setEmailVerified(Integer emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * @param exist The exist
     */
    public void setExist(Integer exist) {
        this.exist = exist;
    }

    /**
     * @param gender The gender
     */
    public void setGender(Object gender) {
        this.gender = gender;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param imageUrl The imageUrl
     */
    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @param mobile The mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param signedUp The signedUp
     */
    public void setSignedUp(Integer signedUp) {
        this.signedUp = signedUp;
    }

    /**
     * @param type The type
     */
    public void setType(Integer type) {
        this.type = type;
    }

}
