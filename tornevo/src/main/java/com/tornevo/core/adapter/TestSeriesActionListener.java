/*
 * Callback TestTitleAdapter makes before every attempts check it starts.
 */
package com.tornevo.core.adapter;

/** Told by the test list when a test is opened from it, so the list reloads when the user comes back. */
public interface TestSeriesActionListener {
    void mainOnClick();
}
