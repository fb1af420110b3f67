/*
 * Hosts the home in main_frame and lets its fragments drive the app through public methods. Deeper
 * screens go onto the same frame with a back stack, and course lists and course payments open as
 * other screens or through CoursePayments. The age gate's answer is either stored or closes the
 * app.
 */
package com.tornevo.core.activity;

import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.model.CourseModel;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.fragment.MainHomeTabFragment;

/**
 * The home host. Its container (main_frame, 2131362302) holds the home: MainHomeTabFragment, the
 * home tabs (QuizOverviewFragment puts HomeFragment back into this container). It serves the
 * calls its fragments make on it.
 */
public class MainActivity extends CustomAppCompatActivity implements com.tornevo.core.fragment.AgeConfirmationListener {
    /**
     * Static, so one value is shared across the process; both start empty.
     */
    public static String FACEBOOK_URL = "";
    public static String FACEBOOK_PAGE_ID = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the current fragment and the back stack, so
        // the home is added only once.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, createHome())
                    .commit();
        }
    }

    /** The home this host shows. */
    protected Fragment createHome() {
        return new MainHomeTabFragment();
    }

    /** Shows the given screen in the container, above the home, so back returns to it. */
    public void moveToNextFragment(Fragment fragment) {
        // Each call adds one back stack entry; back pops it and brings the replaced fragment back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** All the courses of an exam category: the course list filtered by it, under its name. */
    public void showAllCourses(String category) {
        // The category string serves as both the list's filter and its title.
        startActivity(new android.content.Intent(this, CourseActivity.class).putExtra("filter", category).putExtra("title", category));
    }

    /** The YouTube membership badge: shown for a membership duration above 0. */
    public void setBadgeUi(int membershipDuration) {
        // For example, a duration of 30 shows the badge, while 0 or a negative duration hides it
        // and frees its space.
        findViewById(R.id.membership_badge).setVisibility(membershipDuration > 0 ? View.VISIBLE : View.GONE);
    }

    /** The course's pay sheet, with its study material and book as chosen and the book's order. */
    public void showBottomPaymentDialog(CourseModel courseModel, int isStudyMaterialSelected, int isBookSelected, StoreOrderModel storeOrderModel) {
        CoursePayments.show(this, courseModel, isStudyMaterialSelected, isBookSelected, storeOrderModel);
    }

    /** A bought course opens as the course lists open it. */
    public void nextActivity(CourseModel courseModel) {
        CoursePayments.openPurchased(this, courseModel);
    }

    /** Extending a bought course's validity: the pay sheet of the course picked in the list. */
    public void showBottomPaymentDialog(com.tornevo.core.model.PurchasedCourseModel purchasedCourseModel) {
        // The sheet uses CoursePayments.selectedCourse, with study material and book both unchosen
        // and no order.
        CoursePayments.show(this, CoursePayments.selectedCourse(this), 0, 0, null);
    }

    /** The notification list was opened: this home shows no unread count (the tabbed home's bell is not in the build). */
    public void DisableNotificationCount() {
    }

    /** The user declared to be 18 or above (the OTT home's age gate): not asked again. */
    @Override
    public void onAgeConfirmed(androidx.appcompat.app.AlertDialog dialog) {
        // Stored as the string "true", not as a boolean.
        com.tornevo.core.utils.AppUtils.getPrefs(this).edit().putString("CHECK_18_PLUS", "true").apply();
    }

    /** The user is under 18: the app closes. */
    @Override
    public void onAgeDeclined(androidx.appcompat.app.AlertDialog dialog) {
        // The dialog is dismissed before finishAffinity closes this screen and those below it in
        // the task.
        dialog.dismiss();
        finishAffinity();
    }
}
