/*
 * Tests the resell permission screen, built through
 * CourseResellPermissionsActivity.Companion.createIntent, in the two modes its last argument
 * selects. Mode 1 opens it for editing with a Done button; mode 0 opens it for viewing only. Both
 * use the same two permissions from permissions(), and laidOut forces layout so the rows exist.
 * The edit test toggles Price and reads the returned list, while the view test taps a row and
 * expects a disclaimer toast instead of a change.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel;

@RunWith(RobolectricTestRunner.class)
public class CourseResellPermissionsActivityTest {

    /**
     * Status 0 is off and 1 is on, as the switch checks show: Price starts unchecked, Content
     * checked.
     */
    private static ArrayList<ResellPermissionModel> permissions() {
        ArrayList<ResellPermissionModel> list = new ArrayList<>();
        list.add(new ResellPermissionModel("price", "Price", 0));
        list.add(new ResellPermissionModel("content", "Content", 1));
        return list;
    }

    /**
     * Measures and lays out the list by hand, since no window does it here; without this the
     * RecyclerView has no child rows to read.
     */
    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_course_permissions);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void editModeReturnsTheChangedPermissions() {
        Intent intent = CourseResellPermissionsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                5, "Physics", "Reseller permissions", permissions(), 1);
        CourseResellPermissionsActivity activity =
                Robolectric.buildActivity(CourseResellPermissionsActivity.class, intent).setup().get();

        assertEquals("Reseller permissions", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = laidOut(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        View done = activity.findViewById(R.id.btn_done);
        // In mode 1 the Done button is visible; mode 0 below hides it.
        assertEquals(View.VISIBLE, done.getVisibility());

        CompoundButton priceSwitch = list.getChildAt(0).findViewById(R.id.sw_permission_status);
        assertFalse(priceSwitch.isChecked());
        // Price is switched on, then Done returns the list and finishes the screen.
        priceSwitch.performClick();
        done.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<ResellPermissionModel> result =
                shadow.getResultIntent().getParcelableArrayListExtra(CourseResellPermissionsActivity.PARAM_PERMISSIONS_LIST);
        // Price went from 0 to 1 with the click and Content stayed 1, so both come back as 1 in
        // the list under PARAM_PERMISSIONS_LIST.
        assertEquals(1, result.get(0).getStatus());
        assertEquals(1, result.get(1).getStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewModeOnlyWarnsOnATap() {
        // An empty title in mode 0: the action bar then shows the edit_permissions string instead.
        Intent intent = CourseResellPermissionsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                5, "Physics", "", permissions(), 0);
        CourseResellPermissionsActivity activity =
                Robolectric.buildActivity(CourseResellPermissionsActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.edit_permissions), activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_done).getVisibility());
        RecyclerView list = laidOut(activity);
        // Tapping the Content row in view mode shows the owner disclaimer and leaves its switch
        // disabled.
        list.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.owner_change_permission_disclaimer), ShadowToast.getTextOfLatestToast());
        assertFalse(((CompoundButton) list.getChildAt(1).findViewById(R.id.sw_permission_status)).isEnabled());
    }
}
