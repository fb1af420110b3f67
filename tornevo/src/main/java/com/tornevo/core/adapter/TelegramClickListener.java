/*
 * Callback through which TelegramAdapter hands a tapped row's model to its owner.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.TelegramModel;

/** A tap on a Telegram/WhatsApp group of the list. */
public interface TelegramClickListener {
    void onClick(TelegramModel model);
}
