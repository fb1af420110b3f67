/*
 * Sets the parts of a chat-with-admin row that the incoming and outgoing view holders share. Each
 * holder calls bind from its onBind, after the library's own binding, on every rebind of a
 * recycled row.
 */
package com.tornevo.core.utils;

import android.view.View;
import android.widget.ImageView;

import com.tornevo.core.R;
import com.tornevo.core.model.AUUIChatModel;
import com.stfalcon.chatkit.commons.ImageLoader;

import listeners.ChatItemClickListener;

/**
 * What the chat-with-admin rows show besides the text and time: the message's image when it has
 * one, the audio player for an audio message; a tap on the row goes to the chat's press listener.
 */
final class AdminChatMessages {
    private AdminChatMessages() {
    }

    static void bind(View row, AUUIChatModel message, ImageLoader imageLoader, ChatItemClickListener listener) {
        ImageView image = row.findViewById(R.id.image);
        boolean hasImage = !AppUtils.isEmptyString(message.getImage());
        image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        // With no image loader, the image view stays visible but empty.
        if (hasImage && imageLoader != null) {
            imageLoader.loadImage(image, message.getImage(), null);
        }
        // An audio row needs both the type "audio", in any case, and a non-empty url; if either is
        // missing, the player is hidden.
        boolean isAudio = "audio".equalsIgnoreCase(message.getType()) && !AppUtils.isEmptyString(message.getUrl());
        row.findViewById(R.id.audio).setVisibility(isAudio ? View.VISIBLE : View.GONE);
        // Set on every bind, so null clears a listener left over from a recycled row.
        row.setOnClickListener(listener == null ? null : v -> listener.onChatClick(v, message));
    }
}
