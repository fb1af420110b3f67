package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import network.NoNetworkLayoutBinding;
import emptystate.EmptyStateBinding;

/**
 * Binding for the search screen. Two of its fields are nested bindings built from included child
 * layouts; the rest are plain views found under the inflated root.
 */
public final class SearchFragmentBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EmptyStateBinding filterBinding;

    @NonNull
    public final NoNetworkLayoutBinding headerBinding;

    @NonNull
    public final ImageView clearButtonImage;

    @NonNull
    public final EditText queryInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RelativeLayout resultsContainer;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * rootLayout is expected to be the root of the inflated tree, which inflate supplies by
     * casting the root view itself.
     */
    public SearchFragmentBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull EmptyStateBinding filterBinding,
            @NonNull NoNetworkLayoutBinding headerBinding,
            @NonNull ImageView clearButtonImage,
            @NonNull EditText queryInput,
            @NonNull ImageView searchIcon,
            @NonNull RelativeLayout resultsContainer,
            @NonNull RecyclerView resultsList,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.filterBinding = filterBinding;
        this.headerBinding = headerBinding;
        this.clearButtonImage = clearButtonImage;
        this.queryInput = queryInput;
        this.searchIcon = searchIcon;
        this.resultsContainer = resultsContainer;
        this.resultsList = resultsList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflates the layout without a parent (null, false), so layout params from a container are
     * not applied here and the caller must attach the returned root itself.
     */
    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131559060, null, false);

        // viewId always holds the id of the child being looked up, so a missing one can be reported
        int viewId = 2131363504;
        // Each lookup is nested under the previous one's null check, so the first missing child
        // ends the chain and only its id reaches the error message; later children are never
        // searched for.
        View filterChild = ViewBindings.findChildViewById(rootView, 2131363504);
        if (filterChild != null) {
            EmptyStateBinding filterBinding = EmptyStateBinding.bind(filterChild);
            viewId = 2131363518;
            View headerChild = ViewBindings.findChildViewById(rootView, 2131363518);
            if (headerChild != null) {
                NoNetworkLayoutBinding headerBinding = NoNetworkLayoutBinding.bind(headerChild);
                viewId = 2131363756;
                ImageView clearButtonImage = ViewBindings.findChildViewById(rootView, 2131363756);
                if (clearButtonImage != null) {
                    viewId = 2131363762;
                    EditText queryInput = ViewBindings.findChildViewById(rootView, 2131363762);
                    if (queryInput != null) {
                        viewId = 2131363763;
                        ImageView searchIcon = ViewBindings.findChildViewById(rootView, 2131363763);
                        if (searchIcon != null) {
                            viewId = 2131364085;
                            RelativeLayout resultsContainer = ViewBindings.findChildViewById(rootView, 2131364085);
                            if (resultsContainer != null) {
                                viewId = 2131364093;
                                // This button and the container looked up below are required to
                                // exist but are not kept in the binding; their lookups only
                                // enforce that the layout contains them.
                                Button searchActionButton = ViewBindings.findChildViewById(rootView, 2131364093);
                                if (searchActionButton != null) {
                                    viewId = 2131364541;
                                    RecyclerView resultsList = ViewBindings.findChildViewById(rootView, 2131364541);
                                    if (resultsList != null) {
                                        viewId = 2131364543;
                                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131364543);
                                        if (refreshLayout != null) {
                                            viewId = 2131364592;
                                            RelativeLayout pagerContainer = ViewBindings.findChildViewById(rootView, 2131364592);
                                            if (pagerContainer != null) {
                                                // The root is cast to LinearLayout; if the layout's
                                                // root element is of another type this throws
                                                // ClassCastException instead of the missing-view
                                                // error below.
                                                return new SearchFragmentBinding(
                                                        (LinearLayout) rootView,
                                                        filterBinding,
                                                        headerBinding,
                                                        clearButtonImage,
                                                        queryInput,
                                                        searchIcon,
                                                        resultsContainer,
                                                        resultsList,
                                                        refreshLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. Turning the id into its resource name gives
        // a readable message, and getResourceName itself throws if the id is unknown to the
        // resources.
        String msg = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }
}
