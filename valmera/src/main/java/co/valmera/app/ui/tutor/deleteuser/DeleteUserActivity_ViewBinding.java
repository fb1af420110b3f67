package co.valmera.app.ui.tutor.deleteuser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.pias.R;

import k4.b_2;
import k4.c_2;

/**
 * Binds the activity's views and the search row's click handler; the other fields are set by
 * lookup only.
 */
public class DeleteUserActivity_ViewBinding implements Unbinder {
    public DeleteUserActivity target;

    public View searchLayoutView;

    public DeleteUserActivity_ViewBinding(final DeleteUserActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The search row is both a field and the target of onSearchClicked, so it is found once
        // and then cast.
        view = c_2.c(source, R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
        target.layout_search = c_2.a(view, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        // Kept so unbind can remove the click listener that refers to the activity.
        searchLayoutView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onSearchClicked();
            }
        });
        target.search_view = c_2.d(source, R.id.search_view, "field 'search_view'", SearchView.class);
        target.tv_search = c_2.d(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.llHeader = c_2.d(source, co.valmera.app.R.id.llHeader, "field 'llHeader'", LinearLayout.class);
        target.tvUsersCount = c_2.d(source, R.id.tv_count, "field 'tvUsersCount'", TextView.class);
        target.llDeleteUsers = c_2.d(source, co.valmera.app.R.id.llDeleteUsers, "field 'llDeleteUsers'", LinearLayout.class);
        target.llFilters = c_2.d(source, co.valmera.app.R.id.llFilters, "field 'llFilters'", LinearLayout.class);
        target.rv_users = c_2.d(source, co.valmera.app.R.id.rv_users, "field 'rv_users'", RecyclerView.class);
        target.tv_no_users = c_2.d(source, co.valmera.app.R.id.tv_no_users, "field 'tv_no_users'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteUserActivity target = this.target;
        // Unbinding twice fails here, because the target was set to null on the first call.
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

        // Only the search row has a listener, so it is the only one removed.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
    }
}
