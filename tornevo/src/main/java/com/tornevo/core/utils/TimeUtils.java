/*
 * Formats epoch milliseconds with a new SimpleDateFormat on each call, in the device's default
 * time zone with English month and AM/PM names.
 */
package com.tornevo.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the chats show them. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The time in milliseconds as date and time of day, e.g. "05 Mar 2021, 04:30 PM". */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }
}
