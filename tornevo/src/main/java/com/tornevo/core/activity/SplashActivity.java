/*
 * Runs two backend requests in a fixed chain, configuration first and then tiles, and always
 * continues to MainActivity, whatever either request returns. Each successful, non-empty answer
 * stores its first item as JSON in the shared preferences; a failed or empty answer leaves the
 * earlier stored value in place.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.model.ConfigurationResponseModel;
import com.tornevo.core.model.TilesResponse;

import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. The app starts here and comes back here when it restarts itself
 * (GeneralFragment, ProfileWithImageFragment). It stores the app's configuration
 * (CONFIGURATION_MODEL, read by AppConfig) and its tiles (TILES_CONFIG, read by the home) from
 * the backend, then goes on to the home, MainActivity. A failed request keeps what is stored.
 */
public class SplashActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Starts the chain; the callbacks, not onCreate, decide when the home opens.
        loadConfiguration();
    }

    private void loadConfiguration() {
        ApiClient.getInstance(this).getApi().getConfiguration().enqueue(new Callback<ConfigurationResponseModel>() {
            @Override
            public void onResponse(Call<ConfigurationResponseModel> call, Response<ConfigurationResponseModel> response) {
                ConfigurationResponseModel body = response.body();
                // Saves only when the response succeeded and its data list has at least one item;
                // only the first item is kept.
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    // Written with apply, which is asynchronous, so the home may start before the
                    // write reaches disk, though the in-memory preferences already hold the new
                    // value.
                    sharedpreferences.edit().putString("CONFIGURATION_MODEL", new Gson().toJson(body.getData().get(0))).apply();
                    // Appx.appState is reset only when a new configuration was stored.
                    Appx.appState.reset();
                }
                // The tiles are requested after the configuration in every case, so the two
                // requests never overlap.
                loadTiles();
            }

            @Override
            public void onFailure(Call<ConfigurationResponseModel> call, Throwable t) {
                // A network failure skips the configuration but still loads the tiles.
                loadTiles();
            }
        });
    }

    private void loadTiles() {
        ApiClient.getInstance(this).getApi().getAppSettings().enqueue(new Callback<TilesResponse>() {
            @Override
            public void onResponse(Call<TilesResponse> call, Response<TilesResponse> response) {
                TilesResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    // The same rule as the configuration: only a successful, non-empty answer
                    // replaces TILES_CONFIG.
                    sharedpreferences.edit().putString("TILES_CONFIG", new Gson().toJson(body.getData().get(0))).apply();
                }
                // The home opens on success and on failure alike, so the splash screen never
                // stalls.
                moveToMainActivity();
            }

            @Override
            public void onFailure(Call<TilesResponse> call, Throwable t) {
                moveToMainActivity();
            }
        });
    }

    public void moveToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so back from the home does not
        // return to it.
        finish();
    }
}
