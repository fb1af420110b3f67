/*
 * Inflates fragment_request_form, optionally attaches it to a parent, and looks up the four text
 * fields and the submit button once, in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tornevo.core.R;

/** View binding of layout fragment_request_form: the four fields of a class request and its submit button. */
public final class RequestFormBinding {
    private final LinearLayout rootView;
    public final EditText examField;
    public final EditText subjectField;
    public final EditText topicField;
    public final EditText commentField;
    public final Button submitButton;

    /**
     * Each field holds a plain findViewById result with no null check, so a field is null when its
     * id is absent from the layout.
     */
    private RequestFormBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.examField = rootView.findViewById(R.id.request_exam);
        this.subjectField = rootView.findViewById(R.id.request_subject);
        this.topicField = rootView.findViewById(R.id.request_topic);
        this.commentField = rootView.findViewById(R.id.request_comment);
        this.submitButton = rootView.findViewById(R.id.request_submit);
    }

    public static RequestFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the return value
        // as the inflated root; inflating with attach set to true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_request_form, parent, false);
        // A null parent turns the attach request into a no-op rather than an error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new RequestFormBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
