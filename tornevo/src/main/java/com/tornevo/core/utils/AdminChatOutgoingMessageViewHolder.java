/*
 * Binds the user's own chat row: the chat library first fills the text and time, then
 * AdminChatMessages adds the image, the audio player and the tap handler that the two admin-chat
 * holders share.
 */
package com.tornevo.core.utils;

import android.view.View;

import com.tornevo.core.model.AUUIChatModel;
import com.stfalcon.chatkit.messages.MessageHolders;

import listeners.ChatItemClickListener;

/** The user's own message in the chat with the admin (see AdminChatMessages). */
public class AdminChatOutgoingMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<AUUIChatModel> {
    public AdminChatOutgoingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    public void onBind(AUUIChatModel message) {
        super.onBind(message);
        // The payload must be a ChatItemClickListener or null, or this cast fails.
        AdminChatMessages.bind(itemView, message, getImageLoader(), (ChatItemClickListener) payload);
    }
}
