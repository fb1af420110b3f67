/*
 * Inflates the search_fragment layout and collects its views: a query input with search and clear
 * icons, a results list, a swipe-to-refresh layout, a results container, and two nested bindings
 * built from included children. inflate builds the tree with no parent, then looks up each
 * required child in a fixed order, wrapping two of them in their own binding classes along the
 * way. The first lookup that returns null ends the chain with a NullPointerException naming that
 * id; otherwise the root, cast to LinearLayout, and the found views go to the constructor.
 */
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

import com.tornevo.core.R;
import network.NoNetworkLayoutBinding;
import emptystate.EmptyStateBinding;

public final class SearchFragmentBinding {
    /**
     * The inflated root itself, cast in inflate, rather than a child found by id.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Built by EmptyStateBinding.bind from the child with id relativeLayout, not from an id named
     * after this field.
     */
    @NonNull
    public final EmptyStateBinding filterBinding;

    /**
     * Built by NoNetworkLayoutBinding.bind from the child with id footerBar, after filterBinding
     * and before any of the plain view lookups.
     */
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
     * Stores the given references without checks; arguments are positional, so clearButtonImage
     * and searchIcon, both ImageView, can be swapped without a compile error.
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
     * Takes only a LayoutInflater, so the tree never gets a parent here; a caller that needs it
     * inside a container must add rootLayout to it.
     */
    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater does not apply the layout_width and layout_height of
        // the layout's root element, and with attachToRoot false it returns that root itself.
        View rootView = inflater.inflate(R.layout.search_fragment, null, false);

        // viewId always holds the id of the child being looked up, so a missing one can be reported
        int viewId = R.id.relativeLayout;
        View filterChild = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
        if (filterChild != null) {
            // The nested binding is built as soon as its child is found, before any later id is
            // checked, so its work runs even when a later lookup then fails.
            EmptyStateBinding filterBinding = EmptyStateBinding.bind(filterChild);
            viewId = R.id.footerBar;
            View headerChild = ViewBindings.findChildViewById(rootView, R.id.footerBar);
            if (headerChild != null) {
                NoNetworkLayoutBinding headerBinding = NoNetworkLayoutBinding.bind(headerChild);
                viewId = R.id.clearButtonImage;
                ImageView clearButtonImage = ViewBindings.findChildViewById(rootView, R.id.clearButtonImage);
                if (clearButtonImage != null) {
                    viewId = R.id.queryInput;
                    EditText queryInput = ViewBindings.findChildViewById(rootView, R.id.queryInput);
                    if (queryInput != null) {
                        viewId = R.id.searchIcon;
                        ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.searchIcon);
                        if (searchIcon != null) {
                            viewId = R.id.resultsContainer;
                            RelativeLayout resultsContainer = ViewBindings.findChildViewById(rootView, R.id.resultsContainer);
                            if (resultsContainer != null) {
                                viewId = R.id.searchActionButton;
                                Button searchActionButton = ViewBindings.findChildViewById(rootView, R.id.searchActionButton);
                                if (searchActionButton != null) {
                                    viewId = R.id.resultsList;
                                    RecyclerView resultsList = ViewBindings.findChildViewById(rootView, R.id.resultsList);
                                    if (resultsList != null) {
                                        viewId = R.id.searchFragmentRefreshLayout;
                                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.searchFragmentRefreshLayout);
                                        if (refreshLayout != null) {
                                            viewId = R.id.pagerContainer;
                                            RelativeLayout pagerContainer = ViewBindings.findChildViewById(rootView, R.id.pagerContainer);
                                            if (pagerContainer != null) {
                                                // Reached only when every lookup succeeded; the cast
                                                // throws ClassCastException if the layout's root
                                                // element is not a LinearLayout.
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

        // viewId names the first lookup that came back null; if the results list is absent it is
        // R.id.resultsList, and getResourceName turns that into a package:id/resultsList string
        // for the message.
        String msg = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }
}
