/*
 * Pairs an invite link with a PAN-verification flag kept as text, both filled and read through
 * plain accessors.
 */
package com.tornevo.core.model;

/**
 * Server model TelegramShare; fields named as the app reads them.
 */
public class TelegramShare implements java.io.Serializable {
    private String inviteLink;
    // A string: the invite dialog shows its PAN step only for the literal "false".
    private String isPanVerified;

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    /**
     * Named like a boolean accessor but returns the stored string unchanged, so null is possible.
     */
    public String isPanVerified() {
        return isPanVerified;
    }

    public void setPanVerified(String isPanVerified) {
        this.isPanVerified = isPanVerified;
    }
}
