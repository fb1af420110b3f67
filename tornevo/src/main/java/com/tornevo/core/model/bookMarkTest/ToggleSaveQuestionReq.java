/*
 * Request body that names a question, its test series and its test by string id. Gson writes these
 * under snake_case keys, and there are no getters.
 */
package com.tornevo.core.model.bookMarkTest;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"CanBeFinal"})
public class ToggleSaveQuestionReq {

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("test_series_id")
    private String testSeriesId;

    @SerializedName("test_id")
    private String testId;

    public ToggleSaveQuestionReq(String questionId, String testSeriesId, String testId) {
        this.questionId = questionId;
        this.testSeriesId = testSeriesId;
        this.testId = testId;
    }

}
