/*
 * The constants are lowercase, so name() and valueOf() work with lowercase text only.
 */
package com.tornevo.core.model;

/**
 * The kinds of a quiz attempt's answers, the keys of its attemptResponses map.
 */
public enum AttemptType {
    correct, wrong, unattempted, combined
}
