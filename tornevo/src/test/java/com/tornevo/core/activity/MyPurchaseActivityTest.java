/*
 * Opens MyPurchaseActivity for user 7 against the "courses-store" backend, and checks the listed
 * purchases and the cancel flow. purchases stores the user id in the default shared preferences
 * before building the activity, then waits for at least two laid-out rows. Both tests work on the
 * second row. tearDown waits for replies and clears the base URL and LoginManager.shared.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's purchases from the backend; a course bought again makes the earlier purchase's extension unavailable;
 * an ACTIVE purchase's Cancel cancels its subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPurchaseActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    private static MyPurchaseActivity purchases() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        // commit makes the user id readable during the activity's startup. The request query is
        // later compared with exactly "userid=7".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userid", "7").commit();
        MyPurchaseActivity activity = Robolectric.buildActivity(MyPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPurchaseActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.tabBindingImplRecyclerView);
        Wait.until(() -> list.getChildCount() > 1);
        return activity;
    }

    @Test
    public void listsThePurchasesOfTheUser() throws Exception {
        MyPurchaseActivity activity = purchases();
        RecyclerView list = activity.findViewById(R.id.tabBindingImplRecyclerView);

        assertEquals("SSC CGL Pro 2027", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // The query must equal "userid=7" exactly, so any other parameter fails it.
        assertEquals("userid=7", Backend.last("/get/get_all_purchases").query);
        com.tornevo.core.adapter.MyPurchaseAdapter adapter = (com.tornevo.core.adapter.MyPurchaseAdapter) list.getAdapter();
        // The adapter's items field is read directly. "-1" on the first purchase's first course is
        // the value checked for an extension that is no longer available.
        assertEquals("-1", adapter.items.get(0).getCourse().get(0).getExtendedValidityPrice());
        // Only the activity's type is checked here, not how it uses the interface.
        assertTrue(activity instanceof listeners.TestTitleNavView);
    }

    @Test
    public void cancelsAnActiveSubscription() throws Exception {
        RecyclerView list = purchases().findViewById(R.id.tabBindingImplRecyclerView);
        list.getChildAt(1).findViewById(R.id.cancel).performClick();
        // The status in text2 changes after the cancel reply arrives, so the wait is on the text
        // becoming CANCELLED.
        Wait.until(() -> "CANCELLED".equals(((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString()));

        // The request body must match this JSON exactly, including key order, with item 11 and
        // type 1.
        assertEquals("{\"item_id\":\"11\",\"item_type\":\"1\"}", Backend.last("/ytsubscription/cancel-subscription").body);
        assertEquals(android.view.View.GONE, list.getChildAt(1).findViewById(R.id.cancel).getVisibility());
    }
}
