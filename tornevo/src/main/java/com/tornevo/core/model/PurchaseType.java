/*
 * Each constant stores its backend number once at construction, and getKey reads it back.
 */
package com.tornevo.core.model;

/**
 * What a purchase, lead or payment is for; the key is the item type the backend uses (1 course,
 * 3 test series, 7 store, 10 folder course, as the feed and purchases screens read them).
 */
public enum PurchaseType {
    Course(1),
    TestSeries(3),
    Store(7),
    FolderCourse(10),
    /** The tree does not show this item type's number. */
    TestPass(-1),
    /** The tree does not show this item type's number. */
    LinkedCourse(-1);

    /**
     * TestPass and LinkedCourse both hold -1, so a key of -1 alone cannot tell them apart, and
     * this enum has no lookup from a key to a constant.
     */
    private final int key;

    PurchaseType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
