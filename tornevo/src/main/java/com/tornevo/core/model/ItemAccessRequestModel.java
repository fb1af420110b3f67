/*
 * Packs a user id, an item id and an item type. With no getters, other code reads these values
 * only through serialization or reflection.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user's request for access to an item that is given on request (a course priced "-15").
 */
public class ItemAccessRequestModel implements java.io.Serializable {
    /**
     * Gson writes and reads these under user_id, item_id and item_type, not under the field names.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("item_type")
    private String itemType;

    public ItemAccessRequestModel(String userId, String itemId, String itemType) {
        this.userId = userId;
        this.itemId = itemId;
        this.itemType = itemType;
    }
}
