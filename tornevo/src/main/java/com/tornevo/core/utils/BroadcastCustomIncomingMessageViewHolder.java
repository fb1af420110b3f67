/*
 * Adds nothing to ChatKit's incoming text holder: the constructor passes view and payload up, so
 * the superclass binds the text and time, typed to BroadcastAdapterModel.
 */
package com.tornevo.core.utils;

import android.view.View;

import com.tornevo.core.model.BroadcastAdapterModel;
import com.stfalcon.chatkit.messages.MessageHolders;

/** Shows a broadcast's text with its time (ChatKit's ids in item_broadcast_incoming_*_message). */
public class BroadcastCustomIncomingMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<BroadcastAdapterModel> {
    public BroadcastCustomIncomingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }
}
