/*
 * Adds nothing to ChatKit's incoming image holder: the constructor passes view and payload up, so
 * the superclass binds the image and time, typed to BroadcastAdapterModel.
 */
package com.tornevo.core.utils;

import android.view.View;

import com.tornevo.core.model.BroadcastAdapterModel;
import com.stfalcon.chatkit.messages.MessageHolders;

/** Shows a broadcast's image with its time (ChatKit's ids in item_broadcast_incoming_*_message). */
public class BroadcastCustomIncomingImageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<BroadcastAdapterModel> {
    public BroadcastCustomIncomingImageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }
}
