/*
 * Gson type token for an ApiVersionModel, used by resetVersion.
 */
package app.config;

import com.tornevo.core.model.ApiVersionModel;
import com.google.gson.reflect.TypeToken;

public final class ApiVersionResetToken extends TypeToken<ApiVersionModel> {
}
