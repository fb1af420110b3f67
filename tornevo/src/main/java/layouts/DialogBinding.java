/*
 * Inflates the enquiry card and finds its message and row views once, so callers get all three
 * references together.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tornevo.core.R;

/**
 * View binding of the course's enquiry card (layout course_enquiry_card), added to the given parent:
 * the card, its question and the tappable enquiry row.
 */
public final class DialogBinding {
    public final View rootLayout;
    public final View messageText;
    public final View enquiryLayout;

    /**
     * findViewById answers null for an id the layout lacks, so each field holds either its view or
     * null.
     */
    private DialogBinding(View root) {
        rootLayout = root;
        messageText = root.findViewById(R.id.course_enquiry_message);
        enquiryLayout = root.findViewById(R.id.course_enquiry_row);
    }

    /** The card is inflated against the parent without being attached; the caller adds it. */
    public static DialogBinding inflate(LayoutInflater inflater, LinearLayout parent) {
        // Passing the parent lets the card's XML layout parameters be resolved as LinearLayout
        // ones.
        return new DialogBinding(inflater.inflate(R.layout.course_enquiry_card, parent, false));
    }
}
