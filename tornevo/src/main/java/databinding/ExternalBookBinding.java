/*
 * Inflates the external books layout and gathers its views, grouping the error and progress views
 * into their own holder objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

/**
 * Binding of the external books screen (fragment_external_book): the list, the included error
 * state (its layout and text) and progress state (its layout).
 */
public final class ExternalBookBinding {
    /** The included error state. */
    public static final class ErrorState {
        @NonNull
        public final View errorLayout;

        @NonNull
        public final View errorText;

        /**
         * Package-private, so only this binding builds the holders.
         */
        ErrorState(@NonNull View errorLayout, @NonNull View errorText) {
            this.errorLayout = errorLayout;
            this.errorText = errorText;
        }
    }

    /** The included progress state. */
    public static final class ProgressState {
        @NonNull
        public final View progressLayout;

        ProgressState(@NonNull View progressLayout) {
            this.progressLayout = progressLayout;
        }
    }

    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ErrorState errorState;

    @NonNull
    public final ProgressState progressState;

    private ExternalBookBinding(@NonNull View root, @NonNull RecyclerView itemList,
            @NonNull ErrorState errorState, @NonNull ProgressState progressState) {
        this.root = root;
        this.itemList = itemList;
        this.errorState = errorState;
        this.progressState = progressState;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ExternalBookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and may be null. The
        // caller must add the returned root to a parent itself.
        View root = inflater.inflate(R.layout.fragment_external_book, parent, false);
        // All views are found from the inflated root, and findViewById returns null for an id that
        // is missing; nothing here checks for that null.
        return new ExternalBookBinding(root, root.findViewById(R.id.external_book_list),
                new ErrorState(root.findViewById(R.id.external_book_error), root.findViewById(R.id.external_book_error_text)),
                new ProgressState(root.findViewById(R.id.external_book_progress)));
    }
}
