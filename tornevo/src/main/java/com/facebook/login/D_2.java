package com.facebook.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.config.PurchaseSource;
import helper.PaidStatusTypeToken;

/**
 * The app's own store of paid statuses (obfuscated name): an opened item's paid flag is kept under
 * "PAID_STATUS_" + its source, as a map from the item's id, for the screens it opens to read.
 */
public class D_2 {
    private final Context context;
    private final int kind;

    public D_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Keeps isPaid as the paid status of the source's item id. */
    public void z(String isPaid, PurchaseSource source, String id) {
        SharedPreferences prefs = context.getSharedPreferences("perfection_iasacademy", 0);
        String key = "PAID_STATUS_" + source;
        Map<String, String> statuses = new Gson().fromJson(prefs.getString(key, "{}"), new PaidStatusTypeToken().getType());
        if (statuses == null) {
            statuses = new HashMap<>();
        }
        statuses.put(id, isPaid);
        prefs.edit().putString(key, new Gson().toJson(statuses)).apply();
    }
}
