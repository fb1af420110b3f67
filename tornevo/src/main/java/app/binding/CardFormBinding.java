/*
 * Holds a card-style form's widgets in public final fields, so callers reach them without repeated
 * lookups: a list, a card, an edit field with its label, hint, error and count texts, an action
 * row with a save button, a footer text, and two nested bindings, one for an empty state and one
 * for a progress header.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import progress.ProgressStateBinding;
import emptystate.EmptyStateBinding;

public final class CardFormBinding {
    public final LinearLayout actionRow;
    public final MaterialCardView cardView;
    public final TextView countText;
    public final EditText editField;
    public final TextView errorText;
    public final TextView footerText;
    public final EmptyStateBinding formHolder;
    public final ProgressStateBinding headerHolder;
    public final TextView hintText;
    public final TextView labelText;
    public final RecyclerView listView;
    public final Button saveButton;

    /**
     * Each argument is stored exactly as given, with no null or type check. The fields are final,
     * so the widget set is fixed once construction returns.
     */
    public CardFormBinding(LinearLayout rootView, RecyclerView listView, MaterialCardView cardView, EditText editField, TextView labelText, EmptyStateBinding formHolder, TextView hintText, LinearLayout actionRow, Button saveButton, TextView errorText, TextView countText, ProgressStateBinding headerHolder, TextView footerText) {
        this.listView = listView;
        this.cardView = cardView;
        this.editField = editField;
        this.labelText = labelText;
        this.formHolder = formHolder;
        this.hintText = hintText;
        this.actionRow = actionRow;
        this.saveButton = saveButton;
        this.errorText = errorText;
        this.countText = countText;
        this.headerHolder = headerHolder;
        this.footerText = footerText;
    }
}
