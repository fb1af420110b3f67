/*
 * Keeps, for each API name, a pair of old and new version strings, stored as Gson JSON in a
 * private SharedPreferences file, so callers can tell whether that API's data needs loading again.
 * updateNewVersion records a version from outside, hasVersionChanged compares the pair,
 * markSuccess copies new into old, and resetVersion sets old to "-1" to force a mismatch. Each
 * method reads the JSON stored under the API name as its key, changes the model and writes it back
 * with apply, which saves asynchronously.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornevo.core.model.ApiVersionModel;
import com.tornevo.core.utils.AppUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Objects;

import logging.ErrorLogger;

public final class ApiVersionStore {

    public final SharedPreferences prefs;

    public ApiVersionStore(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE);
        prefs = sharedPref;
    }

    // -------------------------------------------------
    // HAS THE STORED VERSION CHANGED?
    // -------------------------------------------------
    public final boolean hasVersionChanged(String apiName) {

        Type versionType = new ApiVersionCheckToken().getType();

        Gson gson = new Gson();
        ApiVersionModel model =
                gson.fromJson(prefs.getString(apiName, (String) null), versionType);

        // A missing record counts as changed, so an API that has never been stored is reported as
        // needing a load.
        if (model == null) {
            return true;
        }

        // Example: old "3" and new "4" return true; after markSuccess both are "4" and the method
        // returns false.
        return !Objects.equals(
                model.getOldVersion(),
                model.getNewVersion()
        );
    }

    // -------------------------------------------------
    // MARK SUCCESS (setOldVersion = getNewVersion)
    // -------------------------------------------------
    public final void markSuccess(String apiName) {

        Type versionType = new ApiVersionLoadToken().getType();

        Gson gson = new Gson();
        ApiVersionModel model =
                gson.fromJson(prefs.getString(apiName, (String) null), versionType);

        // Without a stored record there is nothing to mark, so nothing is written.
        if (model != null) {

            model.setOldVersion(model.getNewVersion());

            prefs.edit()
                    .putString(apiName, new Gson().toJson(model))
                    .apply();

            "Api Success - ".concat(apiName);
            ErrorLogger.log();
        }
    }

    // -------------------------------------------------
    // RESET API (old version = -1 for this API only)
    // -------------------------------------------------
    public final void resetVersion(String apiName) {

        Type versionType = new ApiVersionResetToken().getType();

        ApiVersionModel model =
                new Gson().fromJson(prefs.getString(apiName, (String) null), versionType);

        if (model == null) {
            model = new ApiVersionModel(apiName, "", "");
        }

        // Old "-1" makes hasVersionChanged return true unless the new version is also "-1"; a
        // freshly created record has new "", so it too reports a change.
        model.setOldVersion("-1");

        prefs.edit()
                .putString(apiName, new Gson().toJson(model))
                .apply();

        "Api Reset - ".concat(apiName);
        ErrorLogger.log();
    }

    // -------------------------------------------------
    // UPDATE NEW VERSION ONLY
    // -------------------------------------------------
    public final void updateNewVersion(String apiName, String newVersion) {

        Type versionType = new ApiVersionUpdateToken().getType();

        ApiVersionModel model =
                new Gson().fromJson(prefs.getString(apiName, (String) null), versionType);

        if (model == null) {
            model = new ApiVersionModel(apiName, "", "");
        }

        // A null or empty version is ignored, and a version equal to the old one is only logged,
        // not stored, so the new field keeps its earlier value.
        if (!AppUtils.isNullOrEmpty(newVersion)) {
            if (!Objects.equals(model.getOldVersion(), newVersion)) {
                model.setNewVersion(newVersion);
                prefs.edit()
                        .putString(apiName, new Gson().toJson(model))
                        .apply();
            } else {
                ErrorLogger.log();
            }
        }
    }
}
