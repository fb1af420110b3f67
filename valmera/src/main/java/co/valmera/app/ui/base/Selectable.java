/*
 * Pick-list items implement this contract. Being Parcelable, they can travel in intents and
 * bundles, and setItemId does nothing unless overridden.
 */
package co.valmera.app.ui.base;

import android.os.Parcelable;

/**
 * An item of the pick lists: it carries an id and a name to show, and whether it is picked.
 */
public interface Selectable extends Parcelable {

    boolean isSelected();

    void setIsSelected(boolean isSelected);

    String getItemId();

    String getItemName();

    default void setItemId(String itemId) {
    }
}
