/*
 * Fetches a video's player config from Vimeo and passes its stream links to the screen. Free
 * classes use the model's id, and class videos use the id at the end of their file link. player
 * builds a one-off Retrofit service whose base address already ends in the video id, so
 * getVimeoConfig needs no id of its own. Both fetches close the wait dialog in each callback and
 * leave the view untouched when the body or its request is null.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.VimeoVideoRequestResponse;

import app.api.AppApiService;
import listeners.FreeClassView;
import listeners.VideoLinksView;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks Vimeo's player for a class video's stream links ("config" under the video's player
 * address, AppApiService.getVimeoConfig) and hands them to the screen. The player's address is a
 * setting: the system property "vimeo.url".
 */
public class VimeoVideoViewModel extends CustomViewModel {

    /**
     * Public so other code can set the player address with System.setProperty before a fetch; it
     * is read again on every call.
     */
    public static final String PLAYER_URL_PROPERTY = "vimeo.url";

    public VimeoVideoViewModel(Application application) {
        super(application);
    }

    /**
     * A new Retrofit and OkHttpClient are built per call, and their callbacks are posted to the
     * main looper, so the view methods in them run on the main thread.
     */
    private static AppApiService player(String videoId) {
        // A setting without a final slash gets one, so the base for id 42 is ".../video/42/"
        // either way; Retrofit requires a base URL that ends in a slash.
        String url = System.getProperty(PLAYER_URL_PROPERTY, "https://player.vimeo.com/video/");
        return new Retrofit.Builder()
                .baseUrl((url.endsWith("/") ? url : url + "/") + videoId + "/")
                .client(new OkHttpClient())
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppApiService.class);
    }

    public void fetchVideoLinks(FreeClassView view, FreeClassModel model) {
        view.showPleaseWaitDialog();
        player(model.getId()).getVimeoConfig().enqueue(new Callback<VimeoVideoRequestResponse>() {
            @Override
            public void onResponse(Call<VimeoVideoRequestResponse> call, Response<VimeoVideoRequestResponse> response) {
                view.dismissPleaseWaitDialog();
                VimeoVideoRequestResponse body = response.body();
                if (body != null && body.getRequest() != null) {
                    view.setVideoLinks(model, body.getRequest());
                }
            }

            @Override
            public void onFailure(Call<VimeoVideoRequestResponse> call, Throwable t) {
                view.dismissPleaseWaitDialog();
            }
        });
    }

    /**
     * A class video's links: its Vimeo id is the last part of its file link. A live class (live
     * true, with a wait dialog) gets the whole request, for its HLS stream; a recorded one gets
     * the progressive links.
     */
    public void fetchVideoLinks(VideoLinksView view, AllRecordModel model, boolean live) {
        String link = model.getFileLink() == null ? "" : model.getFileLink();
        // lastIndexOf gives -1 when there is no slash, so the whole link becomes the id. A link
        // ".../v/777" gives "777", and a null link or one ending in a slash gives an empty id.
        String videoId = link.substring(link.lastIndexOf('/') + 1);
        if (live) {
            view.showPleaseWaitDialog();
        }
        player(videoId).getVimeoConfig().enqueue(new Callback<VimeoVideoRequestResponse>() {
            @Override
            public void onResponse(Call<VimeoVideoRequestResponse> call, Response<VimeoVideoRequestResponse> response) {
                view.dismissPleaseWaitDialog();
                VimeoVideoRequestResponse body = response.body();
                if (body != null && body.getRequest() != null) {
                    if (live) {
                        view.setVideoLinks(model, body.getRequest());
                    } else {
                        view.setVideoLinks(model, body.getRequest().getFiles().getProgressive());
                    }
                }
            }

            @Override
            public void onFailure(Call<VimeoVideoRequestResponse> call, Throwable t) {
                view.dismissPleaseWaitDialog();
            }
        });
    }
}
