/*
 * Lists the three states of an OMR test in order; ordinal() follows this order.
 */
package com.tornevo.core.model;

/**
 * Where the user stands in an OMR test: not begun, begun and left, or submitted.
 */
public enum TestOmrTestStatus {
    START,
    RESUME,
    ENDED
}
