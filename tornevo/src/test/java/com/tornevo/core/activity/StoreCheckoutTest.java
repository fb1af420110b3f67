/*
 * Walks one store purchase against the courses-store data set. Tapping the first product shows its
 * info, including the MRP, in the same StoreActivity. Its action button opens the checkout form.
 * The pincode check goes to verify_pincode, and submitting the filled form opens the pay sheet as
 * a dialog. Pressing pay must not end in the purchase-verified toast, since no payment is made
 * under test.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A store product shows its info from the backend; its checkout opens the pay sheet, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class StoreCheckoutTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Types into the EditText with the given id in the activity's current layout.
     */
    private static void type(StoreActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void productInfoLeadsToAnUnpaidPaySheet() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        // An explicit intent with no extras opens the store's default product list.
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.store_item_list);
        Wait.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The product info takes over the same activity, so the wait is for its title view to
        // exist.
        Wait.until(() -> activity.findViewById(R.id.titleView) != null);
        assertEquals("Polity book", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        // The MRP view is shown for this product, which the data set gives a list price.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mrpView).getVisibility());

        activity.findViewById(R.id.actionButton).performClick();
        // The checkout form is built after the click, so its fields are looked up only once its
        // submit button exists.
        Wait.until(() -> activity.findViewById(R.id.product_checkout_button_1) != null);
        type(activity, R.id.product_checkout_edit_text_1, "110001");
        // This image view starts the pincode check; the wait is for the reply's text to be filled
        // in.
        activity.findViewById(R.id.product_checkout_image_view_4).performClick();
        Wait.until(() -> ((TextView) activity.findViewById(R.id.product_checkout_text_view_2)).getText().length() > 0);
        assertEquals("pincode=110001", Backend.last("/get/verify_pincode").query);
        type(activity, R.id.product_checkout_edit_text_2, "1 Main Road");
        type(activity, R.id.product_checkout_edit_text_3, "Ravi");
        type(activity, R.id.product_checkout_edit_text_4, "Delhi");
        type(activity, R.id.product_checkout_edit_text_5, "Near the park");
        type(activity, R.id.product_checkout_edit_text_6, "Asha");
        type(activity, R.id.product_checkout_edit_text_7, "9876543210");
        type(activity, R.id.product_checkout_edit_text_9, "Central");
        ((Spinner) activity.findViewById(R.id.product_checkout_spinner_1)).setSelection(1);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.product_checkout_button_1).performClick();

        // The submit opens the pay sheet as the most recent dialog, titled with the product's
        // name.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Polity book", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
        sheet.findViewById(R.id.payment_pay_button).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing pay starts no real payment here, so the purchase-verified toast must not be the
        // latest one.
        assertNotEquals("Your purchase will be verified soon and contents will be added to your library", ShadowToast.getTextOfLatestToast());
    }
}
