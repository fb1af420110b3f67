/*
 * Opens the category listing under the "store-live" scenario through its own createIntent with 5
 * and "store". It waits for two entries, then types into the search field to check that the list
 * filters by name and shows the empty view when nothing matches.
 */
package co.valmera.app.ui.common.videostore.categoryListing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CategoryListingActivityTest {

    @Test
    public void listsTheSubCategoriesAndFiltersThemByName() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = CategoryListingActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 5, "store");
        CategoryListingActivity activity = Robolectric.buildActivity(CategoryListingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_categories);
        CreditInfoActivityTest.await(() -> list.getChildCount() == 2);
        assertEquals("Physics", ((TextView) list.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText("chem");
        // "chem" leaves one item; the adapter count is checked, since filtering changes what the
        // adapter holds.
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) activity.findViewById(R.id.et_search)).setText("bio");
        // "bio" matches no entry, so the ll_no_data view is shown instead.
        CreditInfoActivityTest.await(() -> activity.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }
}
