/*
 * Connects a DeleteUserActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, and it sends clicks on the search area to
 * onSearchClicked. unbind clears those fields, removes that listener and can run only once.
 */
package co.valmera.app.ui.tutor.deleteuser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteUserActivity_ViewBinding implements Unbinder {
    public DeleteUserActivity target;

    /**
     * Kept only so unbind can remove the click listener from the search area.
     */
    public View searchLayoutView;

    public DeleteUserActivity_ViewBinding(final DeleteUserActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the layout_search field and the click handler, so both refer to
        // the same view.
        view = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
        target.layout_search = Utils.castView(view, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        searchLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one is
        // released, so a quick double tap calls onSearchClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClicked();
            }
        });
        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view has another type.
        target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llHeader, "field 'llHeader'", LinearLayout.class);
        target.tvUsersCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvUsersCount'", TextView.class);
        target.llDeleteUsers = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llDeleteUsers, "field 'llDeleteUsers'", LinearLayout.class);
        target.llFilters = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llFilters, "field 'llFilters'", LinearLayout.class);
        target.rv_users = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_users, "field 'rv_users'", RecyclerView.class);
        target.tv_no_users = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_no_users, "field 'tv_no_users'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteUserActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.layout_search = null;
        target.search_view = null;
        target.tv_search = null;
        target.llHeader = null;
        target.tvUsersCount = null;
        target.llDeleteUsers = null;
        target.llFilters = null;
        target.rv_users = null;
        target.tv_no_users = null;

        // Removing the listener stops the search area from calling into the activity after
        // unbinding.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
    }
}
