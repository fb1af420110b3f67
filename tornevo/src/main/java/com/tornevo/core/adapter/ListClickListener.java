package com.tornevo.core.adapter;

/**
 * A role the OTT home takes for its lists; the callbacks it answers are declared by the view
 * interfaces it also implements.
 */
public interface ListClickListener {
}
