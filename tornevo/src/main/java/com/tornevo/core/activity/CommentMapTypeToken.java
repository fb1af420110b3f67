/*
 * Gives Gson the full generic type of a string-keyed comment map for deserialization.
 */
package com.tornevo.core.activity;

import com.tornevo.core.model.PostCommentModel;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class CommentMapTypeToken extends TypeToken<Map<String, ? extends PostCommentModel>> {
}
