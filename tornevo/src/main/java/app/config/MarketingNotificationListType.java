/*
 * Captures the generic type List<MarketingNotification> so Gson can deserialize a JSON array into
 * it.
 */
package app.config;

import com.tornevo.core.model.MarketingNotification;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MarketingNotificationListType extends TypeToken<List<MarketingNotification>> {
}
