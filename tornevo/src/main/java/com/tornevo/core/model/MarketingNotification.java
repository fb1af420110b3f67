/*
 * Describes one offer to notify the user about: its id, title, image, list and selling prices,
 * purchase type, when to notify, whether a notification has gone out, and an expiry. Prices are
 * kept as text. Among the scheduling fields, only the notified flag has a setter.
 */
package com.tornevo.core.model;

/**
 * Server model MarketingNotification; fields named as the app reads them.
 */
public class MarketingNotification implements java.io.Serializable {
    private String id;
    private String title;
    private String image;
    private String mrp;
    private String price;
    private PurchaseType type;
    /**
     * Read-only from Java, and 0 until deserialized. Its unit is not fixed by any code here.
     */
    private long notifyWhen;
    /**
     * Starts false. setNotified is the only way Java code can change it, so callers must flip it
     * themselves after showing the notification.
     */
    private boolean notified;
    /**
     * Has a getter but no setter, so nothing here increments it. It stays 0 unless deserialized.
     */
    private int noOfNotifications;
    /**
     * Kept as text, so it has to be parsed into a number before it can be compared with a clock
     * value.
     */
    private String expiryOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getMrp() { return mrp; }
    public void setMrp(String mrp) { this.mrp = mrp; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public PurchaseType getType() { return type; }
    public long getNotifyWhen() { return notifyWhen; }
    public boolean isNotified() { return notified; }
    public void setNotified(boolean notified) { this.notified = notified; }
    public int getNoOfNotifications() { return noOfNotifications; }

    /** When the offer ends, in epoch milliseconds. */
    public String getExpiryOn() { return expiryOn; }
}
