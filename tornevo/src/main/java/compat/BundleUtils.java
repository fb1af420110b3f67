/*
 * Wraps the typed Bundle.getSerializable overload, which exists only from API 33.
 */
package compat;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.tornevo.core.model.FeedDataModel;

/** Typed reads of bundle extras (the API 33 getSerializable with a class). */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** The post details under "post_details", or null when absent or of another type. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    public static Object getPostDetails(Bundle bundle) {
        // Callable only on API 33 or later, as RequiresApi marks. The value comes back as Object,
        // so callers cast it to FeedDataModel.
        return bundle.getSerializable("post_details", FeedDataModel.class);
    }
}
