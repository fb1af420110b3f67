/*
 * Holds a parent's login data for Gson to read and write: the shared fields from UserLoginDetails,
 * plus the parent's linked student records and numeric id, through plain getters and setters.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

public class ParentLoginDetails extends UserLoginDetails {
    public static final String CHILDREN_KEY = "children";
    public static final String PARENT_ID_KEY = "parentId";

    /**
     * If the JSON has no "children" key, this list stays null rather than empty.
     */
    @Expose
    @SerializedName(CHILDREN_KEY)
    private ArrayList<StudentBaseModel> children;

    /**
     * A missing "parentId" leaves this at 0.
     */
    @Expose
    @SerializedName(PARENT_ID_KEY)
    private int parentId;

    public ArrayList<StudentBaseModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<StudentBaseModel> children) {
        this.children = children;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

}
