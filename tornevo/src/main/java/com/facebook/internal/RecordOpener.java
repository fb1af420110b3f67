/*
 * Opens the player for a chosen class video. The record is first written as JSON into the app
 * preferences, then StreamingActivity is started. Writing before starting means the stored record
 * is already the new one when the player screen opens.
 */
package com.facebook.internal;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.utils.AppUtils;

/**
 * The app's own opener of a class video whose details have arrived: openVideo(record) keeps
 * the record as the video chosen (where VideoRecordViewModel keeps it) and opens the player
 * screen, as DoubtFragment does for a chosen record.
 */
public final class RecordOpener {
    private final Context context;
    private final Object host;
    /** A value that its readers cast to what they need: DialogClickListener dismisses it as a dialog. */
    public Object d;

    public RecordOpener(Context context, Object host) {
        this.context = context;
        this.host = host;
    }

    public void openVideo(AllRecordModel record) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read made
        // right after this call already sees the new record.
        AppUtils.getPrefs(context).edit().putString("SELECTED_RECORD_VIDEO", new Gson().toJson(record)).apply();
        context.startActivity(new Intent(context, StreamingActivity.class));
    }
}
