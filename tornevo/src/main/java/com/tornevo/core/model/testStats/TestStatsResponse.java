/*
 * Holds a status code, a message and a map from string keys to per-question statistics, all filled
 * by Gson.
 */
package com.tornevo.core.model.testStats;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@SuppressWarnings({"CanBeFinal"})
public class TestStatsResponse {

    @SerializedName("data")
    private Map<String, QuestionStat> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public Map<String, QuestionStat> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    // Each statistic carries only an integer correct percentage; if the key is absent from the
    // JSON the field stays 0.
    public static class QuestionStat {
        @SerializedName("correct_percentage")
        private int correctPercentage;

        public int getCorrectPercentage() {
            return correctPercentage;
        }
    }

}
