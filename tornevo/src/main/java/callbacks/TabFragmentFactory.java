/*
 * One method with no arguments and no result, so a lambda can implement it.
 */
package callbacks;

/**
 * An action run without arguments (the click action of DebouncedClickListener).
 */
public interface TabFragmentFactory {
    void invoke();
}
