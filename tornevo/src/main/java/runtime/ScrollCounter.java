/*
 * Mutable public int holder that outlives each run; starts at zero.
 */
package runtime;

/** A counter a scrolling runnable keeps between its runs: the position it scrolls to next. */
public final class ScrollCounter {
    public int count;
}
