/*
 * Implemented by whatever handles replies; its only method receives the chosen comment's map.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.PostCommentModel;

import java.util.Map;

/** Told which comment (its key and model) the user chose to reply to. */
public interface ReplyListener {
    void reply(Map<String, ? extends PostCommentModel> parentComment);
}
