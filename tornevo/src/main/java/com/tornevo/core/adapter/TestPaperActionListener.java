/*
 * Callback TestPaperAdapter makes on each row tap, before the paper's attempts are counted.
 */
package com.tornevo.core.adapter;

/** The owner of a test-paper list: told when a paper's attempt starts. */
public interface TestPaperActionListener {
    void mainOnClick();
}
