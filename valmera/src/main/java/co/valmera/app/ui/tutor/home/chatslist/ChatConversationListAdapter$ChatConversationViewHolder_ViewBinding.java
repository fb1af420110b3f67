/*
 * Binds a chat conversation row holder by looking up its user-name text view inside the row's
 * view, and its unbind throws IllegalStateException on every call.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

public class ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding implements Unbinder {
    public ChatConversationListAdapter$ChatConversationViewHolder_ViewBinding(ChatConversationListAdapter$ChatConversationViewHolder target, View source) {
        // This lookup throws if the row layout has no view with that id.
        TextView userNameView = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
        // Binding this holder always ends in a NullPointerException.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
