/*
 * Inflates fragment_dance_classes and finds each child view once by id, so a fragment can use
 * typed fields instead of repeated lookups. inflate is the only way to build it: it creates the
 * tree, and the private constructor then searches that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;

/** View binding of layout fragment_dance_classes: the title, the refreshable list and its empty and offline states. */
public final class FragmentDanceClassesBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final LinearLayout noConnectionLayout;

    /**
     * Nothing here is checked; findViewById returns null for an id absent from the tree, so a
     * missing view shows up later as a null field.
     */
    private FragmentDanceClassesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.titleText);
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
        this.noConnectionLayout = rootView.findViewById(R.id.noConnectionLayout);
    }

    public static FragmentDanceClassesBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached
        // until the caller adds or returns it.
        View root = inflater.inflate(R.layout.fragment_dance_classes, null, false);
        return new FragmentDanceClassesBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
