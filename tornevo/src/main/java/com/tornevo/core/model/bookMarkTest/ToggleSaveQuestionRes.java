/*
 * Holds a status code, a message and a data map from string keys to integers. Gson fills these
 * from the data, message and status keys, and no setters exist.
 */
package com.tornevo.core.model.bookMarkTest;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@SuppressWarnings({"CanBeFinal"})
public class ToggleSaveQuestionRes {

    @SerializedName("data")
    private Map<String, Integer> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public Map<String, Integer> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
