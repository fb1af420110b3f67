/*
 * Gson type token for decoding a JSON array into a List of CourseExpiryNotificationModel.
 */
package app.config;

import com.tornevo.core.model.CourseExpiryNotificationModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CourseExpiryListToken extends TypeToken<List<CourseExpiryNotificationModel>> {
}
