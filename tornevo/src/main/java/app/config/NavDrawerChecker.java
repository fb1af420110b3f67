/*
 * Reads the tile configuration stored as JSON in shared preferences and reports whether its nav
 * drawer list holds more than one entry.
 */
package app.config;

import android.content.SharedPreferences;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.TilesModel;
import com.tornevo.core.utils.AppUtils;
import com.google.gson.Gson;

public final class NavDrawerChecker {
    public final MainActivity activity;

    public NavDrawerChecker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static boolean hasMultipleNavDrawerItems(SharedPreferences sharedPreferences) {
        // A missing TILES_CONFIG key gives null JSON, which Gson turns into a null model, so the
        // method returns false.
        TilesModel tilesModel = new Gson().fromJson(sharedPreferences.getString("TILES_CONFIG", null), TilesModel.class);
        return tilesModel != null && !AppUtils.isNullOrEmpty(tilesModel.getNavDrawer()) && tilesModel.getNavDrawer().size() > 1;
    }
}
