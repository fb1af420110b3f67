package com.tornevo.core.activity;

import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.model.CourseModel;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.fragment.HomeFragment;

/**
 * The home host. Its container (main_frame, 2131362302) holds the home: HomeFragment, the home
 * that QuizOverviewFragment also puts back into this container. (The tabbed home,
 * MainHomeTabFragment, and the home fragments it builds are not in the build yet.) It serves the
 * calls its fragments make on it.
 */
public class MainActivity extends CustomAppCompatActivity {
    public static String FACEBOOK_URL = "";
    public static String FACEBOOK_PAGE_ID = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new HomeFragment(), HomeFragment.TAG)
                    .commit();
        }
    }

    /** Shows the given screen in the container, above the home, so back returns to it. */
    public void moveToNextFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** The YouTube membership badge: shown for a membership duration above 0. */
    public void setBadgeUi(int membershipDuration) {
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
        CoursePayments.show(this, CoursePayments.selectedCourse(this), 0, 0, null);
    }
}
