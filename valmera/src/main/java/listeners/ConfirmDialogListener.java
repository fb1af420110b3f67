/*
 * Every callback has a default empty body, so an implementer overrides only the ones it needs and
 * the rest are silently ignored. With no abstract method, the interface cannot be implemented with
 * a Java lambda.
 */
package listeners;

/**
 * Told which button of a confirmation dialog was pressed. Screens override the callbacks they
 * use; the others do nothing.
 */
public interface ConfirmDialogListener {
    default void onPositiveClick() {
    }

    default void onConfirm() {
    }

    default void onRemoveConfirmed() {
    }

    default void onNegativeClick() {
    }

    default void onExitConfirmed() {
    }

    default void onStayClicked() {
    }

    default void onCancel() {
    }

    /** The right-hand (confirming) option of a two-option dialog (the live room's dialogs). */
    default void onRightOptionClicked() {
    }

    default void onRemoveCancelled() {
    }

    default void onPositiveClicked() {
    }

    default void onNegativeClicked() {
    }
}
