/*
 * Holds the views of an answer-sheet upload form, each found once by id under a LinearLayout root.
 * The only way to build it is bind, and callers then read the public fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevo.core.R;

/** View binding of test_subjective_upload: the answer sheet's upload form, and the sheet once uploaded. */
public final class TestSubjectiveUploadBinding {
    private final LinearLayout root;
    public final TextView uploadTitle;
    public final LinearLayout uploadLayout;
    public final Button chooseFile;
    public final TextView fileName;
    public final EditText remarksInput;
    public final Button submit;
    public final LinearLayout uploadedLayout;
    public final Button viewResponse;
    public final Button reupload;

    /**
     * Each lookup runs once, here. findViewById returns null for an id the layout lacks, so that
     * field stays null and the failure only shows later, where a caller uses it.
     */
    private TestSubjectiveUploadBinding(LinearLayout root) {
        this.root = root;
        uploadTitle = root.findViewById(R.id.uploadTitle);
        uploadLayout = root.findViewById(R.id.uploadLayout);
        chooseFile = root.findViewById(R.id.chooseFile);
        fileName = root.findViewById(R.id.fileName);
        remarksInput = root.findViewById(R.id.remarksInput);
        submit = root.findViewById(R.id.submit);
        uploadedLayout = root.findViewById(R.id.uploadedLayout);
        viewResponse = root.findViewById(R.id.viewResponse);
        reupload = root.findViewById(R.id.reupload);
    }

    /**
     * The cast means the view handed in must be the layout's LinearLayout root; any other view
     * type throws ClassCastException before any lookup runs.
     */
    public static TestSubjectiveUploadBinding bind(View root) {
        return new TestSubjectiveUploadBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
