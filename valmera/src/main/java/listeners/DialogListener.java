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
    }

    default void onPositiveClicked(String text) {
    }
}
