/*
 * Starts the "courses-store" backend fixture, points ApiClient at it, and puts ProductNavFragment
 * into MainActivity through moveToNextFragment. It then checks the request the fragment made and
 * the grid it filled. tearDown waits for pending replies before clearing the base URL, so later
 * tests are not left pointed at this backend.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.ProductNavFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product home in MainActivity's frame (nothing in the first commit starts it): the backend's products in a two-column grid. */
@RunWith(RobolectricTestRunner.class)
public class ProductNavFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheBackendsProducts() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(new ProductNavFragment());
        // executePendingTransactions makes the fragment's views exist before
        // product_nav_recycler_view is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = activity.findViewById(R.id.product_nav_recycler_view);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The regex keeps only the value of start= from the last /get/productlist query; "0" means
        // the first page was asked for.
        assertEquals("0", Backend.last("/get/productlist").query.replaceAll(".*start=([^&]*).*", "$1"));
        assertEquals(2, list.getAdapter().getItemCount());
        // A holder is created and bound to position 1 directly, so no layout pass is needed. The
        // second product's title lands in android.R.id.text1.
        RecyclerView.ViewHolder cell = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(cell, 1);
        assertEquals("Maths book", ((TextView) cell.itemView.findViewById(android.R.id.text1)).getText().toString());
    }
}
