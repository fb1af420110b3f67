/*
 * Gson type token for a list of DialogPaymentModel; CartStorage decodes the cart with it.
 */
package app.config;

import com.tornevo.core.model.DialogPaymentModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DialogPaymentListToken extends TypeToken<List<? extends DialogPaymentModel>> {
}
