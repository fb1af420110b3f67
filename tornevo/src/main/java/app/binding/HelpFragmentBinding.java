/*
 * Inflates help_fragment and finds each form field and support button by id once, in the
 * constructor, so callers then read them as plain fields. Because the constructor is private,
 * inflate is the only way in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tornevo.core.R;

/** View binding of layout help_fragment: the help form, its image and the support buttons. */
public final class HelpFragmentBinding {
    private final LinearLayout rootView;
    public final TextView infoText;
    public final EditText name;
    public final EditText email;
    public final EditText phone;
    public final Spinner issueSpinner;
    public final EditText description;
    public final Button addImage;
    public final ImageView imageIcon;
    public final ImageView imagePreview;
    public final Button submit;
    public final Button whatsappSupport;
    public final Button telegramSupport;
    public final Button callUs;
    public final Button appTutorial;

    /**
     * Uses findViewById, which gives null for an id absent from the layout. No field is tested, so
     * a missing view shows up only when a caller uses that field.
     */
    private HelpFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.infoText = rootView.findViewById(R.id.help_info_text);
        this.name = rootView.findViewById(R.id.help_name);
        this.email = rootView.findViewById(R.id.help_email);
        this.phone = rootView.findViewById(R.id.help_phone);
        this.issueSpinner = rootView.findViewById(R.id.help_issue_spinner);
        this.description = rootView.findViewById(R.id.help_description);
        this.addImage = rootView.findViewById(R.id.help_add_image);
        this.imageIcon = rootView.findViewById(R.id.help_image_icon);
        this.imagePreview = rootView.findViewById(R.id.help_image_preview);
        this.submit = rootView.findViewById(R.id.help_submit);
        this.whatsappSupport = rootView.findViewById(R.id.help_whatsapp_support);
        this.telegramSupport = rootView.findViewById(R.id.help_telegram_support);
        this.callUs = rootView.findViewById(R.id.help_call_us);
        this.appTutorial = rootView.findViewById(R.id.help_app_tutorial);
    }

    public static HelpFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent's type without adding the view; the add is done just below, by hand.
        View root = inflater.inflate(R.layout.help_fragment, parent, false);
        // A null parent skips the add even when attachToParent is true, so a detached root is
        // returned.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new HelpFragmentBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
