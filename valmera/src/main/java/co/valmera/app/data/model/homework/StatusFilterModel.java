/*
 * Pairs a key with a display name, both nullable strings that Gson fills and the getters return.
 */
package co.valmera.app.data.model.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A status the homework's student list can be filtered by; key is what the server filters on. */
public class StatusFilterModel {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("name")
    private String name;

    public String getKey() { return key; }

    public String getName() { return name; }
}
