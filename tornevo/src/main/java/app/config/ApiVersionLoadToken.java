/*
 * Gson type token for an ApiVersionModel, used by markSuccess.
 */
package app.config;

import com.tornevo.core.model.ApiVersionModel;
import com.google.gson.reflect.TypeToken;

public final class ApiVersionLoadToken extends TypeToken<ApiVersionModel> {
}
