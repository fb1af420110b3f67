/*
 * Inflates layout quiz_popup without a parent and resolves its four views by id in the private
 * constructor, so inflate is the only entry point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.R;

/** Binding of the quiz result's promo pop-up (layout quiz_popup): title, image, close and action buttons. */
public final class QuizPopupBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView popupTitle;
    @NonNull
    public final ImageView popupImage;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button actionButton;

    private QuizPopupBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.popupTitle = rootView.findViewById(R.id.popup_title);
        this.popupImage = rootView.findViewById(R.id.popup_image);
        this.closeButton = rootView.findViewById(R.id.popup_close_button);
        this.actionButton = rootView.findViewById(R.id.popup_action_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuizPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes give no LayoutParams, so whoever shows
        // getRoot() sets them; the layout's top view must be a LinearLayout for the cast.
        return new QuizPopupBinding((LinearLayout) inflater.inflate(R.layout.quiz_popup, null, false));
    }
}
