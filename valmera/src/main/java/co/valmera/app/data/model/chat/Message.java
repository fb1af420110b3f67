/*
 * Holds a chat message that Gson decodes, keeping messageType as a raw string. MESSAGE_TYPE
 * supplies the expected strings through getName, so MULTIMEDIA.getName() returns "multimedia", in
 * lower case, while the enum's built-in name() still returns "MULTIMEDIA".
 */
package co.valmera.app.data.model.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat or broadcast message as sent and received: its text, its kind and an attachment URL.
 */
public class Message {

    public enum MESSAGE_TYPE {
        TEXT("text"), MULTIMEDIA("multimedia");

        private final String name;

        MESSAGE_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Expose
    @SerializedName("messageId")
    private String messageId;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Stored as a String rather than MESSAGE_TYPE, so a value outside the enum still decodes;
     * compare it with TEXT.getName() or MULTIMEDIA.getName().
     */
    @Expose
    @SerializedName("messageType")
    private String messageType;
    @Expose
    @SerializedName("attachmentUrl")
    private String attachmentUrl;
    /**
     * Kept as the server's string; no date parsing happens here.
     */
    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    public String getMessageId() { return messageId; }

    public void setMessageId(String messageId) { this.messageId = messageId; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getMessageType() { return messageType; }

    public void setMessageType(String messageType) { this.messageType = messageType; }

    public String getAttachmentUrl() { return attachmentUrl; }

    public void setAttachmentUrl(String attachmentUrl) { this.attachmentUrl = attachmentUrl; }

    public String getCreatedAt() { return createdAt; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
}
