/*
 * Declares a single operation that builds a SettingsSnapshot from a JSONObject, given a time
 * provider.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

import time.CurrentTimeProvider;

public interface SettingsParser {
   SettingsSnapshot parseSettings(CurrentTimeProvider timeProvider, JSONObject json) throws JSONException;
}
