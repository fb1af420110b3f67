/*
 * Inflates course_enquiry_fold and finds its enquiry button and text by id, handing all three to
 * the private constructor. inflate is the only way to get one.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevo.core.R;

/** View binding of layout course_enquiry_fold: the course enquiry block (its text and its button). */
public final class DialogBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout enquiryButton;
    public final TextView enquiryText;

    private DialogBinding(LinearLayout rootLayout, LinearLayout enquiryButton, TextView enquiryText) {
        this.rootLayout = rootLayout;
        this.enquiryButton = enquiryButton;
        this.enquiryText = enquiryText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the view comes back detached and the caller must add getRoot
        // to a container; the parent only shapes its layout params.
        View view = inflater.inflate(R.layout.course_enquiry_fold, parent, false);
        return new DialogBinding((LinearLayout) view, view.findViewById(R.id.enquiry_button_fold),
                view.findViewById(R.id.enquiry_text_fold));
    }
}
