/*
 * Gson type token for decoding JSON into a String-keyed map of CoursePricingPlansModel.
 */
package app.config;

import com.tornevo.core.model.CoursePricingPlansModel;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class CoursePricingMapToken extends TypeToken<Map<String, CoursePricingPlansModel>> {
}
