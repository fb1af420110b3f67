/*
 * One callback, tileOnClick, carrying the tapped tile's position as an int.
 */
package com.tornevo.core.adapter;

/** The home's tile grid (HomeTilesAdapter) hands a tapped tile's number to its home fragment. */
public interface LiveClassListener {
    void tileOnClick(int tilePos);
}
