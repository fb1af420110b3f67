/*
 * Gson type token for an ApiVersionModel, used by hasVersionChanged.
 */
package app.config;

import com.tornevo.core.model.ApiVersionModel;
import com.google.gson.reflect.TypeToken;

public final class ApiVersionCheckToken extends TypeToken<ApiVersionModel> {
}
