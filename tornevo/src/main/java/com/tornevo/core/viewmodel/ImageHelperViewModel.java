package com.tornevo.core.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;

import app.api.ApiClient;
import listeners.UploadView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picked file (an image, or audio) to the backend and hands the screen the address it
 * is kept at, or says that the upload failed. The first commit names no upload path; the backend's "post/upload_file" (a path of
 * ours) takes the file as the multipart part "file" and answers {"url": ...}.
 */
public class ImageHelperViewModel extends CustomViewModel {

    public ImageHelperViewModel(Application application) {
        super(application);
    }

    public void uploadByApi(UploadView view, String extension, Uri uri, String folderId) {
        view.showPleaseWaitDialog();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String url = null;
            try (InputStream in = getApplication().getContentResolver().openInputStream(uri)) {
                byte[] bytes = in.readAllBytes();
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", "upload" + extension, RequestBody.create(bytes, MediaType.parse("application/octet-stream")));
                if (folderId != null) {
                    body.addFormDataPart("folder_id", folderId);
                }
                Request request = new Request.Builder().url(ApiClient.getBaseUrl() + "post/upload_file").post(body.build()).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        url = json.has("url") ? json.get("url").getAsString() : null;
                    }
                }
            } catch (Exception e) {
                url = null;
            }
            String uploaded = url;
            main.post(() -> {
                view.dismissPleaseWaitDialog();
                if (uploaded != null) {
                    view.uploadedSuccessfully(uploaded);
                } else {
                    Toast.makeText(getApplication(), "Upload failed", Toast.LENGTH_SHORT).show();
                    view.uploadFailed();
                }
            });
        }).start();
    }
}
