package com.tornevo.core.model;

/**
 * Server model TelegramShare; fields named as the app reads them.
 */
public class TelegramShare implements java.io.Serializable {
    private String inviteLink;
    private boolean isPanVerified;

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public boolean isPanVerified() {
        return isPanVerified;
    }

    public void setPanVerified(boolean isPanVerified) {
        this.isPanVerified = isPanVerified;
    }
}
