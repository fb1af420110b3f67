/*
 * Holds a sign-ups response: the base response fields come from BaseResponseModel, and the JSON
 * "data" object fills a nested SignUps with a count and a list of SignUpsStudentModel entries.
 * Gson reads the keys named in each @SerializedName.
 */
package co.valmera.app.data.model.signups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;

import java.util.ArrayList;

public class SignUpsModel extends BaseResponseModel {

    @Expose
    @SerializedName("data")
    private SignUps signUps;

    public SignUps getSignUps() {
        return signUps;
    }

    public void setSignUps(SignUps signUps) {
        this.signUps = signUps;
    }

    /**
     * Inner holder for the "data" payload. count is kept as received, and nothing here keeps it
     * equal to the size of usersList. usersList has no initializer, so it is null when "users" is
     * absent.
     */
    public class SignUps {

        @Expose
        @SerializedName("count")
        private int count;

        @Expose
        @SerializedName("users")
        private ArrayList<SignUpsStudentModel> usersList;

        public int getCount() {
            return count;
        }

        public ArrayList<SignUpsStudentModel> getUsersList() {
            return usersList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUsersList(ArrayList<SignUpsStudentModel> usersList) {
            this.usersList = usersList;
        }
    }
}
