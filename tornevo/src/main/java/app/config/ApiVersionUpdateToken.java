package app.config;

import com.tornevo.core.model.ApiVersionModel;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for an ApiVersionModel, used by updateNewVersion.
 */
public final class ApiVersionUpdateToken extends TypeToken<ApiVersionModel> {
}
