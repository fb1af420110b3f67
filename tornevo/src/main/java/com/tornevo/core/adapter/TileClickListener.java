/*
 * A screen implements this so that a tile adapter can hand back the tapped Tile without knowing
 * the screen.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.Tile;

/** A home whose tiles come from the TILES_CONFIG model: a tap hands it the tile itself. */
public interface TileClickListener {
    void tileOnClick(Tile tile);
}
