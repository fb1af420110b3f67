package listeners;

/** The two answers of a text-entry dialog. */
public interface DialogListener {
    void onCancel(String text);

    void onDone(String text);
}
