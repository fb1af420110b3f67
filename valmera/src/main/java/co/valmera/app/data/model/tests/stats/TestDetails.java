/*
 * Gson reads the test's figures into private fields that only getters expose, and there are no
 * setters, so callers cannot change a parsed object. The int and float fields are primitives, so
 * an absent key reads as 0 rather than null, while marks and practiceTestUrls stay null.
 */
package co.valmera.app.data.model.tests.stats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The test a batch's statistics belong to: its ids, question count, marking and paper links. */
public class TestDetails {

    @Expose
    @SerializedName("testId")
    private int testId;
    @Expose
    @SerializedName("batchId")
    private int batchId;
    @Expose
    @SerializedName("numberOfQuestions")
    private int numberOfQuestions;
    @Expose
    @SerializedName("marks")
    private Marks marks;
    @Expose
    @SerializedName("practiceTestUrls")
    private ArrayList<String> practiceTestUrls;

    public int getTestId() { return testId; }

    public int getBatchId() { return batchId; }

    public int getNumberOfQuestions() { return numberOfQuestions; }

    public Marks getMarks() { return marks; }

    public ArrayList<String> getPracticeTestUrls() { return practiceTestUrls; }

    /** Marks given for a right answer and taken for a wrong one. */
    public static class Marks {
        @Expose
        @SerializedName("positive")
        private float positive;
        @Expose
        @SerializedName("negative")
        private float negative;

        public float getPositive() { return positive; }

        public float getNegative() { return negative; }
    }
}
