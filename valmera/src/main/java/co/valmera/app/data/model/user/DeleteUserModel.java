/*
 * Each user's id, name, mobile, image and type come from the JSON by name and are read-only
 * through getters. selected is local state that the list toggles through setSelected.
 */
package co.valmera.app.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A user the organization can remove: who it is, and whether it is ticked in the list. */
public class DeleteUserModel {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * An int, so an absent type reads as 0.
     */
    @Expose
    @SerializedName("type")
    private int type;

    private boolean selected;

    public int getId() { return id; }

    public String getName() { return name; }

    public String getMobile() { return mobile; }

    public String getImageUrl() { return imageUrl; }

    public int getType() { return type; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
