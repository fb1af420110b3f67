/*
 * Opens the faculty permission screen with a FacultyPermissionModel passed as the
 * param_faculty_permission extra and checks what it shows. The model's second text becomes the
 * screen's text. The title comes from a string resource rather than from the model's "View
 * permissions". The list holds the two allowed lines followed by the forbidden one.
 */
package co.valmera.app.ui.common.videostore.batchdetail.faculties.permissions;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.overview.faculty.FacultyPermissionModel;

@RunWith(RobolectricTestRunner.class)
public class StoreFacultyPermissionActivityTest {

    @Test
    public void showsTheHeadingAndAllowedThenForbiddenLines() {
        FacultyPermissionModel model = new FacultyPermissionModel("View permissions", "A faculty of this course can",
                new ArrayList<>(Arrays.asList("Add content", "Take live classes")),
                new ArrayList<>(Arrays.asList("Edit the price")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreFacultyPermissionActivity.class)
                .putExtra("param_faculty_permission", model);
        StoreFacultyPermissionActivity activity =
                Robolectric.buildActivity(StoreFacultyPermissionActivity.class, intent).setup().get();

        assertEquals("A faculty of this course can",
                ((TextView) activity.findViewById(R.id.tv_faculty_permission_text)).getText().toString());
        assertEquals(activity.getString(R.string.store_faculty_permission), activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rv_faculty_permission);
        // No window lays out the RecyclerView in this test, so measure and layout are called by
        // hand to create the rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Three rows: two allowed plus one forbidden, so index 2 holds the forbidden "Edit the
        // price".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Add content", ((TextView) list.getChildAt(0).findViewById(R.id.tv_permission_text)).getText().toString());
        assertEquals("Edit the price", ((TextView) list.getChildAt(2).findViewById(R.id.tv_permission_text)).getText().toString());
    }
}
