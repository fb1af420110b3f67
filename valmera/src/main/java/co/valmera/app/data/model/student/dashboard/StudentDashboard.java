/*
 * Holds a student's dashboard as Gson parses it: the list of batches plus two totals. The class
 * only stores data, and neither total is computed from batchList.
 */
package co.valmera.app.data.model.student.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BatchBaseModel;

import java.util.ArrayList;

public class StudentDashboard {

    /**
     * Has no initializer, so it is null when the JSON carries no batchList.
     */
    @Expose
    @SerializedName("batchList")
    private ArrayList<BatchBaseModel> batchList;

    /**
     * Stored as a String, unlike the int totalTests, so any arithmetic needs a parse by the
     * caller.
     */
    @Expose
    @SerializedName("totalCredits")
    private String totalCredits;

    @Expose
    @SerializedName("totalTests")
    private int totalTests;


    public ArrayList<BatchBaseModel> getBatchList() {
        return batchList;
    }

    public String getTotalCredits() {
        return totalCredits;
    }

    public int getTotalTests() {
        return totalTests;
    }

    public void setBatchList(ArrayList<BatchBaseModel> batchList) {
        this.batchList = batchList;
    }

    public void setTotalCredits(String totalCredits) {
        this.totalCredits = totalCredits;
    }

    public void setTotalTests(int totalTests) {
        this.totalTests = totalTests;
    }
}
