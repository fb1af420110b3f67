/*
 * Builds a DialogPaymentModel from a course and the buyer's choices, then shows it through a
 * PaymentHandler tied to a new PlayBillingManager. Play's messages and payment results reach the
 * user only as short toasts on the host screen. A second entry point opens a course already
 * bought. The class is package-private and has only static methods, so only the hosts in this
 * package can call it.
 */
package com.tornevo.core.activity;

import android.widget.Toast;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.StoreOrderModel;

import androidx.lifecycle.ViewModelProvider;

import app.binding.PaymentsBinding;
import app.config.PaymentHandler;
import app.config.PlayBillingManager;
import com.tornevo.core.viewmodel.CourseViewModel;
import listeners.BillingView;

/**
 * The pay sheet that the course screens' hosts open for a course, with its study material and book
 * as chosen and the book's delivery order: bought through Play Billing only, so it stays unpaid
 * unless Play answers otherwise.
 */
final class CoursePayments {
    private CoursePayments() {
    }

    /** The course the course screens last picked. */
    static CourseModel selectedCourse(CustomAppCompatActivity host) {
        // ViewModelProvider(host) returns the host's existing CourseViewModel, creating it if
        // absent. The result is whatever was last selected within this activity.
        return new ViewModelProvider(host).get(CourseViewModel.class).getSelectedCourseModel();
    }

    static DialogPaymentModel model(CourseModel course, int isStudyMaterialSelected, int isBookSelected) {
        // A missing book, or a missing price or kicker, becomes "" so the sheet gets empty strings
        // instead of null. For example, a book priced "299" with no kicker gives "299" and "".
        String bookPrice = course.getBookModel() == null || course.getBookModel().getPrice() == null ? "" : course.getBookModel().getPrice();
        String bookKicker = course.getBookModel() == null || course.getBookModel().getPriceKicker() == null ? "" : course.getBookModel().getPriceKicker();
        // The price loses its "EMI - " text: "EMI - 1500" gives "1500". replace removes every
        // occurrence, not only a leading one, and a null price becomes "".
        return new DialogPaymentModel(course.getId(), PurchaseType.Course, course.getCourseName(), course.getCourseThumbnail(),
                course.getPrice() == null ? "" : course.getPrice().replace("EMI - ", ""), course.getPriceWithoutGst(), course.getMrp(),
                course.getPriceKicker(), isStudyMaterialSelected, isBookSelected, course.getTest_series_id(), null, "", null, false,
                null, null, "", course.getUhsPrice(), 0, course.getTestPassCompulsory(), course.getDisableDiscountCode(), bookPrice,
                bookKicker, course.getEnableInternationPricing(), course.getCurrency(), course.getFolderWiseCourse());
    }

    static void show(CustomAppCompatActivity host, DialogPaymentModel model, StoreOrderModel order) {
        // Both callbacks only show Play's message. A successful payment triggers nothing more
        // here.
        BillingView billing = new BillingView() {
            @Override
            public void playBillingMessage(String message) {
                Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void playBillingPaymentStatus(boolean isSuccess, String message) {
                Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
            }
        };
        // Each call inflates a new PaymentsBinding and makes a new billing manager, so two sheets
        // share no billing connection.
        new PaymentHandler(host, new PlayBillingManager(host, billing))
                .showPaymentDialog(PaymentsBinding.inflate(host.getLayoutInflater()), model, null, null, null, order);
    }

    static void show(CustomAppCompatActivity host, CourseModel course, int isStudyMaterialSelected, int isBookSelected, StoreOrderModel order) {
        // Builds the model first, so a null course throws NullPointerException before any sheet
        // appears.
        show(host, model(course, isStudyMaterialSelected, isBookSelected), order);
    }

    /** A bought course: its screen (MyCourseActivity) with its id and test series. */
    static void openPurchased(android.app.Activity host, CourseModel course) {
        // isPurchased travels as the string "1", not a boolean, so readers must compare it as a
        // string.
        host.startActivity(new android.content.Intent(host, MyCourseActivity.class).putExtra("courseid", course.getId())
                .putExtra("testid", course.getTest_series_id()).putExtra("isPurchased", "1"));
    }
}
