/*
 * Keeps download records as Gson-encoded JSON strings in the app's preferences, one list per key.
 * Every operation reads the whole list, changes it and writes it all back, so nothing is cached
 * and each method sees the last write. Unlike the other view models here, it extends
 * AndroidViewModel directly.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads the user asked for, kept as lists in the app's preferences under a list key
 * ("PDF_DOWNLOAD_LIST", "VIDEO_DOWNLOAD_LIST"), and the latest file or video a screen asked to
 * download ("LATEST_PDF_DOWNLOAD", "LATEST_VIDEO_DOWNLOAD"), which the downloads screen enqueues.
 */
public class NewDownloadViewModel extends AndroidViewModel {
    private static final String LATEST_PDF = "LATEST_PDF_DOWNLOAD";
    private static final String LATEST_VIDEO = "LATEST_VIDEO_DOWNLOAD";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public NewDownloadViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    public List<NewDownloadModel> getNewDownloadModelList(String key) {
        // Gson gives null for a missing key, so a list never saved reads as a new empty ArrayList
        // that the caller may change.
        List<NewDownloadModel> list = gson.fromJson(preferences.getString(key, null),
                new TypeToken<List<NewDownloadModel>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void save(String key, List<NewDownloadModel> list) {
        // Replaces the whole stored list. apply makes the new value visible to the next read at
        // once while the disk write happens later.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public void addToDownloadList(NewDownloadModel model, String key) {
        List<NewDownloadModel> list = getNewDownloadModelList(key);
        // Adds the entry without checking for an existing one; isDownloadAlreadyPresent is the
        // check for that.
        list.add(model);
        save(key, list);
    }

    public boolean isDownloadAlreadyPresentUsingURL(String url, String key) {
        return getNewDownloadModelByUrl(url, key) != null;
    }

    public boolean isDownloadAlreadyPresent(String id, String url, String key) {
        for (NewDownloadModel model : getNewDownloadModelList(key)) {
            // A match on either id or link is enough. String.valueOf turns a null argument into
            // the text "null", so a null compares without throwing.
            if (String.valueOf(id).equals(model.getId()) || String.valueOf(url).equals(model.getDownloadLink())) return true;
        }
        return false;
    }

    public NewDownloadModel getNewDownloadModelByUrl(String url, String key) {
        for (NewDownloadModel model : getNewDownloadModelList(key)) {
            if (String.valueOf(url).equals(model.getDownloadLink())) return model;
        }
        return null;
    }

    public void deleteFileFromDownloadList(String url, String key) {
        List<NewDownloadModel> list = getNewDownloadModelList(key);
        // Removes every entry with that link, not only the first.
        list.removeIf(model -> String.valueOf(url).equals(model.getDownloadLink()));
        save(key, list);
    }

    /** Marks the download of the URL as encrypted ("1"). */
    public void setEncryptFile(String url, String key) {
        List<NewDownloadModel> list = getNewDownloadModelList(key);
        for (NewDownloadModel model : list) {
            // Every entry with that link is marked, and the list is saved even when none matched.
            if (String.valueOf(url).equals(model.getDownloadLink())) model.setEncryption("1");
        }
        save(key, list);
    }

    public NewDownloadModel getLatestPdfDownloadModel() {
        return gson.fromJson(preferences.getString(LATEST_PDF, null), NewDownloadModel.class);
    }

    public void setLatestPdfDownloadModel(NewDownloadModel model) {
        // A null model stores a null string, which removes the key, so the getter then returns
        // null.
        preferences.edit().putString(LATEST_PDF, model == null ? null : gson.toJson(model)).apply();
    }

    public NewDownloadModel getLatestVideoDownloadModel() {
        return gson.fromJson(preferences.getString(LATEST_VIDEO, null), NewDownloadModel.class);
    }

    public void setLatestVideoDownloadModel(NewDownloadModel model) {
        preferences.edit().putString(LATEST_VIDEO, model == null ? null : gson.toJson(model)).apply();
    }
}
