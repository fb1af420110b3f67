/*
 * Gson reads each field from either its capitalised key or its lower-case alternate and writes the
 * capitalised key; a field found under neither stays null.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post office of a pincode lookup's "PostOffice" array; the checkout forms read its fields.
 */
public class PostOffice implements java.io.Serializable {
    @SerializedName(value = "District", alternate = "district")
    public String district;
    @SerializedName(value = "Name", alternate = "name")
    public String name;
    @SerializedName(value = "State", alternate = "state")
    public String state;
}
