/*
 * Looks up each view of the chats-list layout by id under the given root and stores it in the
 * matching ChatsListFragment field, then attaches a debounced click listener that calls
 * onSearchClicked. The constructor binds everything in one pass, so the first missing id or wrong
 * view type throws from Utils and leaves the fragment partly bound. unbind() nulls every field the
 * constructor set and removes the listener, using the target field as a once-only marker. The
 * fragment reference and layoutSearchView are the only state shared between the two methods.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of a ChatsListFragment and the single search click handler; unbind() reverses it
 * once.
 */
public class ChatsListFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment from construction until unbind(), which sets it back to null.
     */
    public ChatsListFragment target;

    /**
     * Kept only so unbind() can remove the listener from the same view the constructor gave it to.
     */
    public View layoutSearchView;

    /**
     * The second parameter is the root of the fragment layout, and every lookup searches under it,
     * so that layout must contain every id used here.
     */
    public ChatsListFragment_ViewBinding(final ChatsListFragment chatsListFragment, View view) {
        // Set before any lookup, so target is already non-null if a later lookup throws.
        this.target = chatsListFragment;
        // The field is named ll_no_chat but is bound from the sv_no_chat id as a plain View.
        chatsListFragment.ll_no_chat = Utils.findRequiredView(view, R.id.sv_no_chat, "field 'll_no_chat'");
        // Typed lookups cast the found view, and a view of another class under the id fails with
        // an exception that names the field from the description string.
        chatsListFragment.recyclerViewConversations = Utils.findRequiredViewAsType(view, R.id.rv_Conversations, "field 'recyclerViewConversations'", RecyclerView.class);
        chatsListFragment.rvUnRepliedConversations = Utils.findRequiredViewAsType(view, R.id.rvUnRepliedConversations, "field 'rvUnRepliedConversations'", RecyclerView.class);
        chatsListFragment.llUnRepliedConversationContainer = Utils.findRequiredViewAsType(view, R.id.llUnRepliedConversationContainer, "field 'llUnRepliedConversationContainer'", LinearLayout.class);
        chatsListFragment.tvUnreadConversationTitle = Utils.findRequiredViewAsType(view, R.id.tvUnreadConversationTitle, "field 'tvUnreadConversationTitle'", TextView.class);
        chatsListFragment.tvDisappearingGroupTitle = Utils.findRequiredViewAsType(view, R.id.tvDisappearingGroupTitle, "field 'tvDisappearingGroupTitle'", TextView.class);
        chatsListFragment.rvDisappearingGroup = Utils.findRequiredViewAsType(view, R.id.rvDisappearingGroup, "field 'rvDisappearingGroup'", RecyclerView.class);
        chatsListFragment.llDisappearingGroupsContainer = Utils.findRequiredViewAsType(view, R.id.llDisappearingGroupsContainer, "field 'llDisappearingGroupsContainer'", LinearLayout.class);
        // co.valmera.app.R is the same class as the imported R, so the qualified form resolves to
        // the same id.
        chatsListFragment.swipe_refresh_layout = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        chatsListFragment.fabChat = Utils.findRequiredViewAsType(view, R.id.fabChat, "field 'fabChat'", FloatingActionButton.class);
        chatsListFragment.llHeader = Utils.findRequiredViewAsType(view, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
        chatsListFragment.tvHeaderTitle = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
        chatsListFragment.tvMessages = Utils.findRequiredViewAsType(view, R.id.tvMessages, "field 'tvMessages'", TextView.class);
        chatsListFragment.tvStudentGroups = Utils.findRequiredViewAsType(view, R.id.tvStudentGroups, "field 'tvStudentGroups'", TextView.class);
        chatsListFragment.ll_help_videos = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.ll_help_videos, "field 'll_help_videos'", LinearLayout.class);
        // svBatches is the SearchView with id search_view; the field name does not match the id.
        chatsListFragment.svBatches = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.search_view, "field 'svBatches'", SearchView.class);
        chatsListFragment.llSearchLayout = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.layout_search_container, "field 'llSearchLayout'", LinearLayout.class);
        chatsListFragment.tvSearch = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.tv_search, "field 'tvSearch'", TextView.class);
        // layout_search has a click method but no field, so only the View is kept here for
        // clearing the listener later.
        View layoutSearch = Utils.findRequiredView(view, co.valmera.app.R.id.layout_search, "method 'onSearchClicked'");
        this.layoutSearchView = layoutSearch;
        // Butter Knife's debouncing listener ignores a second tap that arrives before its reset is
        // posted to the main thread, so a quick double tap calls onSearchClicked once.
        layoutSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The anonymous listener captures the final fragment parameter, so the view keeps
                // the fragment reachable until unbind() removes the listener.
                chatsListFragment.onSearchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings were cleared already, and a repeat call throws.
        ChatsListFragment chatsListFragment = this.target;
        if (chatsListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared before the fields, a repeated call fails at the guard even if
        // a later step throws.
        this.target = null;
        // Each field is cleared on its own, so the order here carries no dependency.
        chatsListFragment.ll_no_chat = null;
        chatsListFragment.recyclerViewConversations = null;
        chatsListFragment.rvUnRepliedConversations = null;
        chatsListFragment.llUnRepliedConversationContainer = null;
        chatsListFragment.tvUnreadConversationTitle = null;
        chatsListFragment.tvDisappearingGroupTitle = null;
        chatsListFragment.rvDisappearingGroup = null;
        chatsListFragment.llDisappearingGroupsContainer = null;
        chatsListFragment.swipe_refresh_layout = null;
        chatsListFragment.fabChat = null;
        chatsListFragment.llHeader = null;
        chatsListFragment.tvHeaderTitle = null;
        chatsListFragment.tvMessages = null;
        chatsListFragment.tvStudentGroups = null;
        chatsListFragment.ll_help_videos = null;
        chatsListFragment.svBatches = null;
        chatsListFragment.llSearchLayout = null;
        chatsListFragment.tvSearch = null;
        // layoutSearchView is set in the constructor, so it is non-null whenever the guard above
        // passes.
        this.layoutSearchView.setOnClickListener(null);
        // After this the binding holds no view or fragment references.
        this.layoutSearchView = null;
    }
}
