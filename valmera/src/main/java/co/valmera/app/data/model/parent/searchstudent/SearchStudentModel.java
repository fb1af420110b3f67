/*
 * Extends the base response with a list of StudentBaseModel that Gson fills from the JSON "data"
 * key.
 */
package co.valmera.app.data.model.parent.searchstudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

public class SearchStudentModel extends BaseResponseModel {

    /**
     * Has no initializer, so it stays null when the response lacks a data key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<StudentBaseModel> studentsList;

    public ArrayList<StudentBaseModel> getStudentsList() {
        return studentsList;
    }

    public void setStudentsList(ArrayList<StudentBaseModel> studentsList) {
        this.studentsList = studentsList;
    }
}
