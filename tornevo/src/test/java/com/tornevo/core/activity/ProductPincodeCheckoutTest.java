/*
 * Builds StoreActivity and commits ProductPincodeCheckoutFragment into its fragment_container. The
 * one ProductDataItem is passed as both "order" and "originalProduct", and the form is then driven
 * by view id. The pincode lookup and ApiClient both reach the same backend fixture, one through
 * the pincode.url system property and the other through setBaseUrl. The flow is: typing a pincode
 * and tapping the lookup fills the office spinner, picking an office fills the city, and the
 * checkout button opens a dialog built from the product.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.ProductPincodeCheckoutFragment;
import com.tornevo.core.model.ProductDataItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A store product's pincode checkout (ProductPincodeCheckoutFragment, in the store): the pincode
 * lookup fills the post offices, the one picked fills city and state, and checkout opens the
 * product's pay sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPincodeCheckoutTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // A system property lasts for the whole JVM, so it is cleared here or later tests would
        // still send pincode lookups to this fixture.
        System.clearProperty("pincode.url");
    }

    private static void type(StoreActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void thePincodeLookupFillsTheAddressAndCheckoutOpensThePaySheet() throws Exception {
        String url = Backend.start("courses-store");
        ApiClient.setBaseUrl(url);
        System.setProperty("pincode.url", url);
        // The stored email goes into the default preferences before StoreActivity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("email", "asha@example.com").commit();
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)).setup().get();
        ProductDataItem product = new ProductDataItem();
        product.setId("7");
        product.setTitle("Polity book");
        product.setPrice("250");
        product.setStatus("1");
        Bundle args = new Bundle();
        args.putSerializable("order", product);
        args.putSerializable("originalProduct", product);
        ProductPincodeCheckoutFragment checkout = new ProductPincodeCheckoutFragment();
        checkout.setArguments(args);
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, checkout).commitNow();

        type(activity, R.id.product_checkout_edit_text_1, "110001");
        // Tapping image_view_4 starts the lookup for the pincode typed into edit_text_1 just
        // before.
        activity.findViewById(R.id.product_checkout_image_view_4).performClick();
        Spinner offices = activity.findViewById(R.id.product_checkout_edit_text_9);
        // The spinner gets an adapter only once the lookup reply arrives; the fixture's reply
        // yields 3 entries.
        Wait.until(() -> offices.getAdapter() != null);
        assertEquals(3, offices.getAdapter().getCount());
        // setSelection delivers its item-selected callback through the main looper, so the looper
        // is idled before the city field is read.
        offices.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("New Delhi", ((TextView) activity.findViewById(R.id.product_checkout_edit_text_4)).getText().toString());

        type(activity, R.id.product_checkout_edit_text_2, "1 Main Road");
        type(activity, R.id.product_checkout_edit_text_3, "Ravi");
        type(activity, R.id.product_checkout_edit_text_5, "Near the park");
        type(activity, R.id.product_checkout_edit_text_6, "Asha");
        type(activity, R.id.product_checkout_edit_text_7, "9876543210");
        // With every address field filled, button_1 opens a dialog. Its payment_title matching the
        // product's title shows the sheet was built from the passed product.
        activity.findViewById(R.id.product_checkout_button_1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Polity book", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
    }
}
