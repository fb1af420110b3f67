/*
 * Keeps the fifteen views of the subjective upload tab as public final fields, all handed in
 * positionally by the caller; nothing is inflated or looked up here. Field a holds the root
 * ScrollView; the rest cover picking and reuploading a file with its name, the message and
 * response inputs, the response text and its toggle, and the layouts for the upload, PDF, text,
 * response and result sections.
 */
package bindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** View binding of fragment_test_subjective_upload (the old subjective screen's upload tab), fields in its generated order. */
public final class FragmentTestSubjectiveUploadBinding {
    public final ScrollView a;
    public final TextView fileNameText;
    public final TextView uploadTitleText;
    /**
     * reuploadButton, selectFileButton, formInputFirstButton and toggleResponseButton are
     * TextViews, not Buttons; they act as buttons only through the click listeners set on them.
     */
    public final TextView reuploadButton;
    public final EditText messageInput;
    public final EditText responseInput;
    public final TextView responseTextView;
    public final LinearLayout testSubjectiveUploadPdfLayout;
    public final LinearLayout textLayout;
    public final LinearLayout responseLayout;
    public final TextView formInputFirstButton;
    public final LinearLayout resultLayout;
    public final TextView selectFileButton;
    public final LinearLayout uploadLayout;
    public final TextView toggleResponseButton;

    /**
     * Fifteen positional parameters, mostly TextView or LinearLayout, so a swap compiles
     * unnoticed; keep the order.
     */
    public FragmentTestSubjectiveUploadBinding(ScrollView root, TextView fileNameText, TextView uploadTitleText, TextView reuploadButton, EditText messageInput, EditText responseInput, TextView responseTextView, LinearLayout testSubjectiveUploadPdfLayout, LinearLayout textLayout, LinearLayout responseLayout, TextView formInputFirstButton, LinearLayout resultLayout, TextView selectFileButton, LinearLayout uploadLayout, TextView toggleResponseButton) {
        this.a = root;
        this.fileNameText = fileNameText;
        this.uploadTitleText = uploadTitleText;
        this.reuploadButton = reuploadButton;
        this.messageInput = messageInput;
        this.responseInput = responseInput;
        this.responseTextView = responseTextView;
        this.testSubjectiveUploadPdfLayout = testSubjectiveUploadPdfLayout;
        this.textLayout = textLayout;
        this.responseLayout = responseLayout;
        this.formInputFirstButton = formInputFirstButton;
        this.resultLayout = resultLayout;
        this.selectFileButton = selectFileButton;
        this.uploadLayout = uploadLayout;
        this.toggleResponseButton = toggleResponseButton;
    }
}
