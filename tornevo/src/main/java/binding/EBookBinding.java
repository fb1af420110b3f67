/*
 * Keeps direct references to the views of the e-book layout so the screen can switch between the
 * list and its two message states without repeated lookups. inflate is the only way to build one:
 * it inflates the layout and resolves each id once, grouping each state's container with its text
 * in a StateBinding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

/**
 * Binding of the e-books screen (fragment_e_book): the list, and the included "no data" and "no
 * internet" states, each a container with its message text.
 */
public final class EBookBinding {
    /** An included state layout: its container and its message. */
    public static final class StateBinding {
        @NonNull
        public final View container;

        @NonNull
        public final View text;

        /**
         * Package-private, so only inflate creates state bindings.
         */
        StateBinding(@NonNull View container, @NonNull View text) {
            this.container = container;
            this.text = text;
        }
    }

    @NonNull
    public final View rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateBinding noData;

    @NonNull
    public final StateBinding noInternet;

    private EBookBinding(@NonNull View rootLayout, @NonNull RecyclerView recyclerView,
            @NonNull StateBinding noData, @NonNull StateBinding noInternet) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.noData = noData;
        this.noInternet = noInternet;
    }

    @NonNull
    public static EBookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the root to its parent itself; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_e_book, parent, false);
        // The list view is assigned to a RecyclerView parameter, so a view of another type throws
        // ClassCastException here.
        return new EBookBinding(root, root.findViewById(R.id.e_book_list),
                new StateBinding(root.findViewById(R.id.e_book_no_data), root.findViewById(R.id.e_book_no_data_text)),
                new StateBinding(root.findViewById(R.id.e_book_no_internet), root.findViewById(R.id.e_book_no_internet_text)));
    }
}
