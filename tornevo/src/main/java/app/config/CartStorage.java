/*
 * Reads the cart, a JSON list of DialogPaymentModel stored under CART_ITEMS in the app's private
 * SharedPreferences file, and decodes it with Gson.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.model.DialogPaymentModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class CartStorage {

    public final SharedPreferences prefs;

    public CartStorage(CustomAppCompatActivity activity) {
        super();
        prefs = activity.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE);
    }

    // -------------------------------------------------
    // GET CART ITEMS
    // -------------------------------------------------
    public final List<DialogPaymentModel> getCartItems() {
        // DialogPaymentListToken gives Gson the generic list type, so the elements are built as
        // DialogPaymentModel.
        Type type = new DialogPaymentListToken().getType();

        Gson gson = new Gson();
        String json = prefs.getString("CART_ITEMS", null);

        List<DialogPaymentModel> list = gson.fromJson(json, type);

        // When the key is missing, fromJson returns null, so callers get a new empty list instead
        // of null.
        return list != null
                ? list
                : new ArrayList<DialogPaymentModel>();
    }
}
