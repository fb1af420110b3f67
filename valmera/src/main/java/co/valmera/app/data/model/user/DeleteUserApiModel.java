/*
 * Gson reads the reply's data key into DeleteUsersData. count is the total across all pages, so it
 * can exceed the size of users, for example count 45 with 20 users on this page.
 */
package co.valmera.app.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import co.valmera.app.data.model.base.BaseResponseModel;

/** A page of the users the organization can remove, and how many match in all. */
public class DeleteUserApiModel extends BaseResponseModel {

    @Expose
    @SerializedName("data")
    private DeleteUsersData data;

    public DeleteUsersData getData() { return data; }

    public static class DeleteUsersData {
        @Expose
        @SerializedName("count")
        private int count;
        /**
         * Starts as an empty list, so a reply without a users key yields an empty list instead of
         * null.
         */
        @Expose
        @SerializedName("users")
        private ArrayList<DeleteUserModel> users = new ArrayList<>();

        public int getCount() { return count; }

        public ArrayList<DeleteUserModel> getUsers() { return users; }
    }
}
