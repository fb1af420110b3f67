/*
 * Robolectric tests for PickContactActivity, with Contacts registered as the provider for
 * ContactsContract.AUTHORITY so the activity's contact query returns one row. One test grants
 * READ_CONTACTS first, picks the row and checks the returned name and digits-only number. The
 * other leaves the permission out, answers the recorded permission request, and checks that the
 * list then fills. ShadowLooper.idleMainLooper runs the queued main-thread work after each step.
 */
package co.valmera.app.ui.common.pickcontact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.contact.ContactModel;

@RunWith(RobolectricTestRunner.class)
public class PickContactActivityTest {

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * MatrixCursor.addRow throws unless the projection has exactly two columns, and the values
         * are placed by position. The activity therefore has to ask for the name column first and
         * the number column second.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Meera Iyer", "(98) 765-43210"});
            return cursor;
        }
        /**
         * getType, insert, delete and update only fill in the abstract ContentProvider methods,
         * returning null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void thePickedContactComesBackWithACleanNumber() {
        // Granting before the activity is built lets it read contacts at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // setupContentProvider creates Contacts and registers it under the contacts authority, so
        // ContactsContract URIs resolve to this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity activity = Robolectric.buildActivity(PickContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PickContactActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.rv_contacts);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Clicking the row's layout_add_from_contacts picks the contact; idling lets that change
        // settle before done is pressed.
        list.getChildAt(0).findViewById(R.id.layout_add_from_contacts).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.b_done).performClick();

        ArrayList<ContactModel> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("param_selected_contacts");
        assertEquals("Meera Iyer", picked.get(0).getName());
        // The stored "(98) 765-43210" comes back with its brackets, space and dash removed,
        // leaving only the ten digits.
        assertEquals("9876543210", picked.get(0).getMobile());
    }

    /** Opened without the contacts permission, the list fills once the user grants it. */
    @Test
    public void theContactsAppearOnceThePermissionIsGranted() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity activity = Robolectric.buildActivity(PickContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PickContactActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The activity asked for the permission while being created; the recorded request supplies
        // the code and permission names to answer with.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Granting at the application shadow too makes any later permission check agree with the
        // granted result passed to the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        // One item means the single provider row was loaded after the grant.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_contacts)).getAdapter().getItemCount());
    }
}
