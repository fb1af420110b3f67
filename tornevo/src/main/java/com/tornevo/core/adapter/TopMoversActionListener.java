/*
 * Two overloads let one screen take taps from both the gainers list and the losers list, and the
 * compile-time type of the argument picks which one runs.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.TopGainerX;
import com.tornevo.core.model.TopLooser;

/** A top gainer or loser tapped: its share's details. */
public interface TopMoversActionListener {
    void viewShareDetail(TopGainerX model);

    void viewShareDetail(TopLooser model);
}
