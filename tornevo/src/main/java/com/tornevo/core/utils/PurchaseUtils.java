/*
 * Holds one static check that compares the model's paid flag with the string "1". Any other value,
 * null included, counts as not bought.
 */
package com.tornevo.core.utils;

import com.tornevo.core.model.TestSeriesModel;

/** Purchase checks of the buy buttons. */
public final class PurchaseUtils {
    private PurchaseUtils() {
    }

    /** A test series the user has bought (the server marks it paid, "1"). */
    public static boolean isAlreadyPurchased(TestSeriesModel model) {
        return "1".equals(model.getIsPaid());
    }
}
