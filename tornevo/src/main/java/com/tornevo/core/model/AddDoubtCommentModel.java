/*
 * Carries one comment on a doubt: the doubt it belongs to, the text, the commenting user, and an
 * image or audio address. Fields are set once through the full constructor and only read
 * afterwards, and the no-argument constructor leaves every field null.
 */
package com.tornevo.core.model;

/**
 * Server model AddDoubtCommentModel; fields named as the app reads them.
 */
public class AddDoubtCommentModel implements java.io.Serializable {
    private String doubtId;
    private String commentMsg;
    private String userId;
    private String userName;
    private String imageUrl;
    private String audioUrl;

    public AddDoubtCommentModel() {
    }

    /**
     * Stores each argument as given, with no checks, so a null image or audio address stays null.
     */
    public AddDoubtCommentModel(String doubtId, String commentMsg, String userId, String userName, String imageUrl, String audioUrl) {
        this.doubtId = doubtId;
        this.commentMsg = commentMsg;
        this.userId = userId;
        this.userName = userName;
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
    }

    public String getDoubtId() {
        return doubtId;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
