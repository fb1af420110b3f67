/*
 * Serves three uses through one class. m builds a binding over the testimonials slider, A shows a
 * confirm dialog that runs a callback, and z updates a paid-status map. Each z call reads the
 * whole map for one source from shared preferences, sets one id and writes the map back as JSON.
 * Which constructor made the instance decides which of these fields are filled.
 */
package com.facebook.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.github.islamkhsh.CardSliderViewPager;
import com.tornevo.core.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.config.PurchaseSource;
import helper.PaidStatusTypeToken;

/**
 * The app's own store of paid statuses (obfuscated name): an opened item's paid flag is kept under
 * "PAID_STATUS_" + its source, as a map from the item's id, for the screens it opens to read.
 * Bound by m to the home's testimonials slider (layout_testimonials_slider): b its root, c its pager.
 */
public class D_2 {
    private final Context context;
    private final int kind;
    /**
     * Both stay null on instances not made by m.
     */
    public Object b;
    public Object c;

    public D_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * Set only by the Runnable constructor; the plain constructor leaves it null.
     */
    private Runnable onConfirm;

    /** The pre-purchase dialog of a course screen; onConfirm runs when the user goes on to buy. */
    public D_2(Context context, Runnable onConfirm) {
        // The kind passed is 0, the same value m uses.
        this(context, 0);
        this.onConfirm = onConfirm;
    }

    /** Shows the pre-purchase dialog. */
    public void A() {
        // The positive button runs onConfirm. Cancel passes a null listener, which only closes the
        // dialog.
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(R.string.pre_purchase_fold)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static D_2 m(View view) {
        // Searches only the descendants of view, so the pager must sit below the given root.
        CardSliderViewPager pager = ViewBindings.findChildViewById(view, R.id.testimonials_pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.testimonials_pager)));
        }
        D_2 binding = new D_2(view.getContext(), 0);
        // The cast throws ClassCastException unless the given view is a RelativeLayout.
        binding.b = (RelativeLayout) view;
        binding.c = pager;
        return binding;
    }

    /** Keeps isPaid as the paid status of the source's item id. */
    public void z(String isPaid, PurchaseSource source, String id) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("perfection_iasacademy", 0);
        // The source's string form makes the key, so each source keeps its own map. A null source
        // gives the key PAID_STATUS_null.
        String key = "PAID_STATUS_" + source;
        // A missing key reads as "{}", an empty map. Gson gives null for stored JSON null, and the
        // next check covers that case.
        Map<String, String> statuses = new Gson().fromJson(prefs.getString(key, "{}"), new PaidStatusTypeToken().getType());
        if (statuses == null) {
            statuses = new HashMap<>();
        }
        // A repeated id overwrites its earlier status. The whole map is then written back under
        // the same key.
        statuses.put(id, isPaid);
        prefs.edit().putString(key, new Gson().toJson(statuses)).apply();
    }
}
