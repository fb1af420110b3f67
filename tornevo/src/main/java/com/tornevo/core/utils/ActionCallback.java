/*
 * Callback with no arguments or result, run when a dialog button is chosen.
 */
package com.tornevo.core.utils;

/** An action a dialog runs when its button is chosen (AnswerKeyDialog's two answer keys). */
public interface ActionCallback {
    void invoke();
}
