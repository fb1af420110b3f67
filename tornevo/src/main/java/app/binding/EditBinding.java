/*
 * Holds the root LinearLayout of an edit form with its input field and its cancel and save
 * buttons; the constructor stores each view as given and is the only way to build one.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class EditBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final Button saveButton;

  public EditBinding(@NonNull final LinearLayout rootView, @NonNull final Button cancelButton,
      @NonNull final EditText inputText, @NonNull final Button saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputText = inputText;
    this.saveButton = saveButton;
  }
}
