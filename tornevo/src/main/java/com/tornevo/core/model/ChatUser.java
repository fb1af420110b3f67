/*
 * Serves as ChatKit's IUser through id, name and the avatar in value3, and also holds a second,
 * separate set of fields: userId, userName, profilePicture and value4.
 */
package com.tornevo.core.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Server model ChatUser; fields named as the app reads them. As a chat's author: id, name and
 * avatar (the third value).
 */
public class ChatUser implements java.io.Serializable, IUser {
    private String id;
    private String name;
    private String value3;
    private String userId;
    private String userName;
    private String profilePicture;
    private String value4;

    public ChatUser() {
    }

    /**
     * Fills only the first set; userId, userName, profilePicture and value4 stay null.
     */
    public ChatUser(String id, String name, String value3) {
        this.id = id;
        this.name = name;
        this.value3 = value3;
    }

    /**
     * Fills only the second set; id, name and value3 stay null, so a user built this way gives
     * null to getId, getName and getAvatar.
     */
    public ChatUser(String userId, String userName, String profilePicture, String value4) {
        this.userId = userId;
        this.userName = userName;
        this.profilePicture = profilePicture;
        this.value4 = value4;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue3() {
        return value3;
    }

    @Override
    public String getAvatar() {
        return value3;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getValue4() {
        return value4;
    }
}
