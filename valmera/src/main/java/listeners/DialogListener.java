/*
 * The three pairs are one chain: onCancel and onDone call the Clicked pair, which call the
 * ButtonClick pair, whose defaults do nothing.
 */
package listeners;

/** The two answers of a text-entry dialog. */
public interface DialogListener {
    default void onCancel(String text) {
        onNegativeClicked(text);
    }

    default void onDone(String text) {
        onPositiveClicked(text);
    }

    /** The same answers under the names the announcement preview uses. */
    default void onNegativeClicked(String text) {
        onNegativeButtonClick(text);
    }

    default void onPositiveClicked(String text) {
        onPositiveButtonClick(text);
    }

    /** The same answers under the names the course editor's sub-category picker uses. */
    default void onNegativeButtonClick(String text) {
    }

    /**
     * A screen that overrides only this lowest level still receives calls made at the two higher
     * levels.
     */
    default void onPositiveButtonClick(String text) {
    }
}
