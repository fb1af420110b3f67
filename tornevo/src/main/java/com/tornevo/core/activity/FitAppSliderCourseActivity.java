/*
 * Title-only screen that, for a book order, builds a course payment model and opens
 * CoursePayments' sheet with it.
 */
package com.tornevo.core.activity;

import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.PurchaseType;

/**
 * A screen the first commit names (a course opened from a slider in the fit-app style) but does not
 * hold: it shows its title. A book order made in it opens the course's pay sheet.
 */
public class FitAppSliderCourseActivity extends TitleScreenActivity {
    public void showBottomPaymentDialog(int itemId, int itemType, String title, int price, int isStudyMaterialSelected,
            int isBookSelected, PaymentDetailsModel details) {
        // The id and the price become strings, and the same price string fills two slots. The type
        // is always PurchaseType.Course, and the remaining values come from details, which must
        // not be null.
        DialogPaymentModel model = new DialogPaymentModel(String.valueOf(itemId), PurchaseType.Course, title,
                details.getCourseThumbnail(), String.valueOf(price), details.getPriceWithoutGst(), String.valueOf(price),
                details.getPriceKicker(), isStudyMaterialSelected, isBookSelected, "", null, "", null, false, null, null, "",
                details.getUhsPrice(), 0, "", "", "", "", "", "", "");
        CoursePayments.show(this, model, null);
    }
}
