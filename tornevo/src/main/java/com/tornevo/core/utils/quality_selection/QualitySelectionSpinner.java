/*
 * A Spinner whose init only stores the track info, renderer index, overrides and listener it is
 * given. Until init runs, these fields hold null and the index is 0, and a later call replaces all
 * four.
 */
package com.tornevo.core.utils.quality_selection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import java.util.List;

/** The player's quality picker: the track info of a renderer, its current overrides and who hears a choice. */
public class QualitySelectionSpinner extends Spinner {
    private Object trackInfo;
    private int rendererIndex;
    private List<?> overrides;
    private Object listener;

    public QualitySelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Object trackInfo, int rendererIndex, List<?> overrides, Object listener) {
        this.trackInfo = trackInfo;
        this.rendererIndex = rendererIndex;
        this.overrides = overrides;
        this.listener = listener;
    }
}
