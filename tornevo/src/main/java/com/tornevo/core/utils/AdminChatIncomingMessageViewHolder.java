/*
 * Binds an incoming chat row: the chat library first fills the text and time, then
 * AdminChatMessages adds the image, the audio player and the tap handler that the two admin-chat
 * holders share.
 */
package com.tornevo.core.utils;

import android.view.View;

import com.tornevo.core.model.AUUIChatModel;
import com.stfalcon.chatkit.messages.MessageHolders;

import listeners.ChatItemClickListener;

/** An admin's message in the user's chat with the admin (see AdminChatMessages). */
public class AdminChatIncomingMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<AUUIChatModel> {
    public AdminChatIncomingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    public void onBind(AUUIChatModel message) {
        super.onBind(message);
        // The payload must be a ChatItemClickListener or null, or this cast fails.
        AdminChatMessages.bind(itemView, message, getImageLoader(), (ChatItemClickListener) payload);
    }
}
